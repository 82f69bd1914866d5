/*
 * Binds the views of the coin activity's layout to that activity's fields and routes clicks on
 * eight of them to its single onViewClicked handler. The constructor looks up every view by id
 * under a source view, casts it to the field's type and assigns it onto the activity. It keeps its
 * own references to the eight clickable views. unbind() later nulls the activity's fields first
 * and then uses those kept references to detach the click listeners. An instance must be built
 * once the activity's layout is in place and unbound at most once.
 */
package com.cyverel.mixiong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixiong.R;
import com.cyverel.mixiong.view.CircleImageView;
import com.cyverel.mixiong.view.DmTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Holds the bound activity plus one reference per clickable view, because unbind() clears the
 * activity's fields before it removes listeners and would otherwise have no way to reach those
 * views.
 */
public class CoinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private CoinActivity target;

  /**
   * Like the seven fields below it, this is kept only so unbind() can clear the listener set in
   * the constructor.
   */
  private View ivBackView;

  private View layoutPlayerActorView;

  private View ivShareView;

  private View btnLookShapeView;

  private View btnLookGameView;

  private View ivSendView;

  private View btnGrabShapeView;

  private View btnGrabCoinnowView;

  @UiThread
  public CoinActivity_ViewBinding(CoinActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // window's hierarchy, i.e. the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinActivity_ViewBinding(final CoinActivity target, View source) {
    // Stored before any lookup, but if a later lookup throws, the instance is abandoned, and the
    // fields assigned so far stay set on the activity.
    this.target = target;

    // One local reused for each clickable view, holding it just long enough to cast it, store it
    // and attach its listener.
    View view;
    // A required lookup throws if the id is missing under source or the view is not of the
    // requested class, naming the field from the description string in the message.
    target.mGridVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.grid_video_view_container, "field 'mGridVideoViewContainer'", LinearLayout.class);
    // The video surface is bound like any other view here; no listener or setup is attached in
    // this class.
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mPlayerLayout'", TXCloudVideoView.class);
    target.mDanmakuview = Utils.findRequiredViewAsType(source, R.id.danmakuview, "field 'mDanmakuview'", DanmakuView.class);
    target.mTvStarGame = Utils.findRequiredViewAsType(source, R.id.tv_star_game, "field 'mTvStarGame'", DmTextView.class);
    target.mTvDeviceStateLook = Utils.findRequiredViewAsType(source, R.id.tv_device_state_look, "field 'mTvDeviceStateLook'", TextView.class);
    target.mLayoutLookBody = Utils.findRequiredViewAsType(source, R.id.layout_look_body, "field 'mLayoutLookBody'", RelativeLayout.class);
    target.mTvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mTvNetwork'", TextView.class);
    target.mIvNetwork = Utils.findRequiredViewAsType(source, R.id.iv_network, "field 'mIvNetwork'", ImageView.class);
    target.mPbNetwork = Utils.findRequiredViewAsType(source, R.id.pb_network, "field 'mPbNetwork'", ProgressBar.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", LinearLayout.class);
    target.mTvDeviceStateGrab = Utils.findRequiredViewAsType(source, R.id.tv_device_state_grab, "field 'mTvDeviceStateGrab'", DmTextView.class);
    target.mLayoutGrabBody = Utils.findRequiredViewAsType(source, R.id.layout_grab_body, "field 'mLayoutGrabBody'", RelativeLayout.class);
    // This view is found once and then cast, not looked up by type. The same instance must go to
    // the field, the listener and ivBackView so unbind() clears the listener it set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, and doClick
    // passes the clicked view through, so the activity's handler must branch on the view's id to
    // tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mTvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'mTvCashNum'", TextView.class);
    target.mTvGamesNumber = Utils.findRequiredViewAsType(source, R.id.tv_games_number, "field 'mTvGamesNumber'", TextView.class);
    target.mTvGamesNumberTag = Utils.findRequiredViewAsType(source, R.id.tv_games_number_tag, "field 'mTvGamesNumberTag'", TextView.class);
    target.mLayoutNavPrizeFrame = Utils.findRequiredViewAsType(source, R.id.layout_nav_prize_frame, "field 'mLayoutNavPrizeFrame'", ImageView.class);
    target.mLayoutTopNormal = Utils.findRequiredViewAsType(source, R.id.layout_top_normal, "field 'mLayoutTopNormal'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    // Unlike the other seven click targets, this one is a FrameLayout, so the whole container
    // receives the click rather than an image inside it.
    view = Utils.findRequiredView(source, R.id.layout_player_actor, "field 'mLayoutPlayerActor' and method 'onViewClicked'");
    target.mLayoutPlayerActor = Utils.castView(view, R.id.layout_player_actor, "field 'mLayoutPlayerActor'", FrameLayout.class);
    layoutPlayerActorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutHeadPlayer = Utils.findRequiredViewAsType(source, R.id.layout_head_player, "field 'mLayoutHeadPlayer'", FrameLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", FrameLayout.class);
    // The share control is clickable, but the icon bound just after it has no listener of its own.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'mIvShareIcon'", ImageView.class);
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvChat'", RecyclerView.class);
    // The look-mode buttons here and the grab-mode buttons further down are wired identically,
    // each forwarding to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_look_shape, "field 'mBtnLookShape' and method 'onViewClicked'");
    target.mBtnLookShape = Utils.castView(view, R.id.btn_look_shape, "field 'mBtnLookShape'", ImageView.class);
    btnLookShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_game, "field 'mBtnLookGame' and method 'onViewClicked'");
    target.mBtnLookGame = Utils.castView(view, R.id.btn_look_game, "field 'mBtnLookGame'", ImageView.class);
    btnLookGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLookNo = Utils.findRequiredViewAsType(source, R.id.tv_look_no, "field 'mTvLookNo'", TextView.class);
    target.mTvLookOnece = Utils.findRequiredViewAsType(source, R.id.tv_look_onece, "field 'mTvLookOnece'", TextView.class);
    // The text input gets only a field, with no listener; send is triggered through the separate
    // clickable view bound next.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'mIvSend' and method 'onViewClicked'");
    target.mIvSend = Utils.castView(view, R.id.iv_send, "field 'mIvSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", FrameLayout.class);
    target.mLayoutLookBottom = Utils.findRequiredViewAsType(source, R.id.layout_look_bottom, "field 'mLayoutLookBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_grab_shape, "field 'mBtnGrabShape' and method 'onViewClicked'");
    target.mBtnGrabShape = Utils.castView(view, R.id.btn_grab_shape, "field 'mBtnGrabShape'", ImageView.class);
    btnGrabShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the eighth and last view with a click listener; the bindings after it are plain
    // field assignments.
    view = Utils.findRequiredView(source, R.id.btn_grab_coinnow, "field 'mBtnGrabCoinnow' and method 'onViewClicked'");
    target.mBtnGrabCoinnow = Utils.castView(view, R.id.btn_grab_coinnow, "field 'mBtnGrabCoinnow'", ImageView.class);
    btnGrabCoinnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLogNo = Utils.findRequiredViewAsType(source, R.id.tv_log_no, "field 'mTvLogNo'", TextView.class);
    target.mTvLogOnece = Utils.findRequiredViewAsType(source, R.id.tv_log_onece, "field 'mTvLogOnece'", TextView.class);
    target.mTvLogTowce = Utils.findRequiredViewAsType(source, R.id.tv_log_towce, "field 'mTvLogTowce'", TextView.class);
    target.mLayoutGrabBottom = Utils.findRequiredViewAsType(source, R.id.layout_grab_bottom, "field 'mLayoutGrabBottom'", RelativeLayout.class);
    target.mTvProtection = Utils.findRequiredViewAsType(source, R.id.tv_protection, "field 'mTvProtection'", TextView.class);
    target.mTvProtectionTime = Utils.findRequiredViewAsType(source, R.id.tv_protection_time, "field 'mTvProtectionTime'", TextView.class);
    target.mLayoutProtection = Utils.findRequiredViewAsType(source, R.id.layout_protection, "field 'mLayoutProtection'", RelativeLayout.class);
    target.mTvProtectionCur = Utils.findRequiredViewAsType(source, R.id.tv_protection_cur, "field 'mTvProtectionCur'", TextView.class);
    target.mTvProtectionCurTime = Utils.findRequiredViewAsType(source, R.id.tv_protection_cur_time, "field 'mTvProtectionCurTime'", TextView.class);
    target.mLayoutProtectionCur = Utils.findRequiredViewAsType(source, R.id.layout_protection_cur, "field 'mLayoutProtectionCur'", RelativeLayout.class);
    target.mTvMaintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'mTvMaintain'", TextView.class);
    target.mTvMaintainExit = Utils.findRequiredViewAsType(source, R.id.tv_maintain_exit, "field 'mTvMaintainExit'", TextView.class);
    target.mLayoutMaintain = Utils.findRequiredViewAsType(source, R.id.layout_maintain, "field 'mLayoutMaintain'", RelativeLayout.class);
    target.mHeadGamingLayout = Utils.findRequiredViewAsType(source, R.id.head_gaming_layout, "field 'mHeadGamingLayout'", LinearLayout.class);
    target.mHeadGamingCimg = Utils.findRequiredViewAsType(source, R.id.head_gaming_cimg, "field 'mHeadGamingCimg'", CircleImageView.class);
    target.mHeadGamingTv = Utils.findRequiredViewAsType(source, R.id.head_gaming_tv, "field 'mHeadGamingTv'", TextView.class);
    target.mCoinGamingLayout = Utils.findRequiredViewAsType(source, R.id.coin_gaming_layout, "field 'mCoinGamingLayout'", LinearLayout.class);
    target.mCoinGamingTv = Utils.findRequiredViewAsType(source, R.id.coin_gaming_tv, "field 'mCoinGamingTv'", TextView.class);
    target.mTimingLayout = Utils.findRequiredViewAsType(source, R.id.timing_layout, "field 'mTimingLayout'", RelativeLayout.class);
    target.mTvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'mTvTiming'", TextView.class);
    // Reaching this line means every required id was found with the right type, so the activity's
    // bound fields are all non-null from here until unbind().
    target.mBgScrollview = Utils.findRequiredViewAsType(source, R.id.bg_scrollview, "field 'mBgScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinActivity target = this.target;
    // Unbinding twice is treated as an error rather than ignored, so callers must make sure
    // unbind() runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the next call is still
    // rejected.
    this.target = null;

    // All 58 fields bound in the constructor are nulled, so the activity must not read any of them
    // after unbind() returns.
    target.mGridVideoViewContainer = null;
    target.mPlayerLayout = null;
    target.mDanmakuview = null;
    target.mTvStarGame = null;
    target.mTvDeviceStateLook = null;
    target.mLayoutLookBody = null;
    target.mTvNetwork = null;
    target.mIvNetwork = null;
    target.mPbNetwork = null;
    target.mTvCountDown = null;
    target.mLayoutCountDown = null;
    target.mTvDeviceStateGrab = null;
    target.mLayoutGrabBody = null;
    target.mIvBack = null;
    target.mTvPeopleNum = null;
    target.mTvCashNum = null;
    target.mTvGamesNumber = null;
    target.mTvGamesNumberTag = null;
    target.mLayoutNavPrizeFrame = null;
    target.mLayoutTopNormal = null;
    target.mIvHead = null;
    target.mLayoutPlayerActor = null;
    target.mLayoutHeadPlayer = null;
    target.mLayoutTop = null;
    target.mIvShare = null;
    target.mIvShareIcon = null;
    target.mRvChat = null;
    target.mBtnLookShape = null;
    target.mBtnLookGame = null;
    target.mTvLookNo = null;
    target.mTvLookOnece = null;
    target.mEtInput = null;
    target.mIvSend = null;
    target.mLayoutInput = null;
    target.mLayoutLookBottom = null;
    target.mBtnGrabShape = null;
    target.mBtnGrabCoinnow = null;
    target.mTvLogNo = null;
    target.mTvLogOnece = null;
    target.mTvLogTowce = null;
    target.mLayoutGrabBottom = null;
    target.mTvProtection = null;
    target.mTvProtectionTime = null;
    target.mLayoutProtection = null;
    target.mTvProtectionCur = null;
    target.mTvProtectionCurTime = null;
    target.mLayoutProtectionCur = null;
    target.mTvMaintain = null;
    target.mTvMaintainExit = null;
    target.mLayoutMaintain = null;
    target.mHeadGamingLayout = null;
    target.mHeadGamingCimg = null;
    target.mHeadGamingTv = null;
    target.mCoinGamingLayout = null;
    target.mCoinGamingTv = null;
    target.mTimingLayout = null;
    target.mTvTiming = null;
    target.mBgScrollview = null;

    // The listener removal uses the references kept on this object, because the matching activity
    // fields such as mIvBack were already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutPlayerActorView.setOnClickListener(null);
    layoutPlayerActorView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnLookShapeView.setOnClickListener(null);
    btnLookShapeView = null;
    btnLookGameView.setOnClickListener(null);
    btnLookGameView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    btnGrabShapeView.setOnClickListener(null);
    btnGrabShapeView = null;
    btnGrabCoinnowView.setOnClickListener(null);
    // After this line the binding holds no views and no activity, so it can be dropped safely; a
    // new binding is needed to reattach.
    btnGrabCoinnowView = null;
  }
}
