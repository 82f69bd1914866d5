/*
 * Binds ShareActivity's layout views into its fields and sends clicks on the back button and the
 * five share icons to its onViewClicked, following ButterKnife's Unbinder contract. The
 * constructor looks up each view under the given root and stores it on the activity. It also keeps
 * its own reference to each clickable view so that unbind can later remove the listeners. unbind
 * may run only once after binding: it clears the activity fields and the listeners, then marks the
 * binding as spent by nulling target.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected and
   * rejected.
   */
  private ShareActivity target;

  /**
   * Each of the six views below gets a click listener and is kept here only so that unbind can
   * remove it.
   */
  private View titleBackView;

  private View qqView;

  private View qzoneView;

  private View wechatView;

  private View wechatTimelineView;

  private View sinaView;

  /**
   * Binds against the activity's decor view, so every id looked up below must exist somewhere in
   * the activity's window when this runs.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, if the id is absent or the view is not an ImageView. A layout mismatch therefore
    // fails here rather than later with a null field.
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap reaches onViewClicked only once. All six listeners pass the
    // clicked view along, and onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'mIvShareQq' and method 'onViewClicked'");
    target.mIvShareQq = Utils.castView(view, R.id.iv_share_qq, "field 'mIvShareQq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qzone, "field 'mIvShareQzone' and method 'onViewClicked'");
    target.mIvShareQzone = Utils.castView(view, R.id.iv_share_qzone, "field 'mIvShareQzone'", ImageView.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "field 'mIvShareWechat' and method 'onViewClicked'");
    target.mIvShareWechat = Utils.castView(view, R.id.iv_share_wechat, "field 'mIvShareWechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechattimeline, "field 'mIvShareWechattimeline' and method 'onViewClicked'");
    target.mIvShareWechattimeline = Utils.castView(view, R.id.iv_share_wechattimeline, "field 'mIvShareWechattimeline'", ImageView.class);
    wechatTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "field 'mIvShareSina' and method 'onViewClicked'");
    target.mIvShareSina = Utils.castView(view, R.id.iv_share_sina, "field 'mIvShareSina'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutShareIv = Utils.findRequiredViewAsType(source, R.id.layout_share_iv, "field 'mLayoutShareIv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so that the activity's fields can still be
    // cleared below.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShare = null;
    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mIvShareQq = null;
    target.mIvShareQzone = null;
    target.mIvShareWechat = null;
    target.mIvShareWechattimeline = null;
    target.mIvShareSina = null;
    target.mLayoutShareIv = null;

    // Removing the listeners stops the views from holding the anonymous listener classes, which
    // reference the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatTimelineView.setOnClickListener(null);
    wechatTimelineView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
  }
}
