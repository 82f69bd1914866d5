/*
 * Binds PopcornActivity's view fields from the layout, and wires five views to the activity's
 * onViewClicked. Each field is found by id under the given root and cast to its declared type.
 * Clickable views are also kept in private fields so unbind can detach their debouncing listeners.
 * unbind runs once: it clears the target's fields, removes the listeners and drops the stored
 * views.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.CircleImageView;

public class PopcornActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here means the bindings were already cleared.
   */
  private PopcornActivity target;

  /**
   * This and the other stored view fields exist only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View ivNavPrizeView;

  private View layoutPlayerActorView;

  private View ivShareView;

  private View ivRecordView;

  public PopcornActivity_ViewBinding(PopcornActivity target) {
    // The window's decor view serves as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PopcornActivity_ViewBinding(final PopcornActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    // mLine is declared as a plain View, so no cast step is needed.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'mTvCashNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_prize, "field 'mIvNavPrize' and method 'onViewClicked'");
    target.mIvNavPrize = Utils.castView(view, R.id.iv_nav_prize, "field 'mIvNavPrize'", ImageView.class);
    ivNavPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutNavPrizeFrame = Utils.findRequiredViewAsType(source, R.id.layout_nav_prize_frame, "field 'mLayoutNavPrizeFrame'", RelativeLayout.class);
    target.mLayoutTopNormal = Utils.findRequiredViewAsType(source, R.id.layout_top_normal, "field 'mLayoutTopNormal'", RelativeLayout.class);
    target.mTvPortNum = Utils.findRequiredViewAsType(source, R.id.tv_port_num, "field 'mTvPortNum'", TextView.class);
    target.mTvPortStar = Utils.findRequiredViewAsType(source, R.id.tv_port_star, "field 'mTvPortStar'", TextView.class);
    target.mIvMatch = Utils.findRequiredViewAsType(source, R.id.iv_match, "field 'mIvMatch'", ImageView.class);
    target.mLayoutTopMatch = Utils.findRequiredViewAsType(source, R.id.layout_top_match, "field 'mLayoutTopMatch'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_player_actor, "field 'mLayoutPlayerActor' and method 'onViewClicked'");
    target.mLayoutPlayerActor = Utils.castView(view, R.id.layout_player_actor, "field 'mLayoutPlayerActor'", FrameLayout.class);
    layoutPlayerActorView = view;
    // Taps on the player container reach onViewClicked, which toggles the player between small and
    // full width.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutHeadPlayer = Utils.findRequiredViewAsType(source, R.id.layout_head_player, "field 'mLayoutHeadPlayer'", FrameLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLookNormal = Utils.findRequiredViewAsType(source, R.id.layout_look_normal, "field 'mLayoutLookNormal'", RelativeLayout.class);
    // The WebView must exist before onStart, because initWv configures and loads it through this
    // field.
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
    // iv_record has no matching field, so its description names only the method and unbind clears
    // no field for it.
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClicked'");
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopcornActivity target = this.target;
    // A second unbind call fails here instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvPeopleNum = null;
    target.mLine = null;
    target.mTvCashNum = null;
    target.mIvNavPrize = null;
    target.mLayoutNavPrizeFrame = null;
    target.mLayoutTopNormal = null;
    target.mTvPortNum = null;
    target.mTvPortStar = null;
    target.mIvMatch = null;
    target.mLayoutTopMatch = null;
    target.mIvHead = null;
    target.mLayoutPlayerActor = null;
    target.mLayoutHeadPlayer = null;
    target.mLayoutTop = null;
    target.mIvShare = null;
    target.mLayoutLookNormal = null;
    target.mWv = null;

    // Detaching the listeners drops the references from these views to the activity captured by
    // the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNavPrizeView.setOnClickListener(null);
    ivNavPrizeView = null;
    layoutPlayerActorView.setOnClickListener(null);
    layoutPlayerActorView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
  }
}
