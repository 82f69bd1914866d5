/*
 * Connects a CoinActivity to the views of its layout and sends clicks from eight of those views to
 * its onViewClicked method, then undoes both steps in unbind. The two-argument constructor looks
 * up each view by id under a root view, checks its type and stores it in the matching field on the
 * activity. For each clickable view it also keeps its own reference, so that unbind can later
 * remove the click listener. Call unbind once, after the constructor. It clears every field it set
 * and detaches the listeners, and a second call throws.
 */
package com.cyverel.mixboom.ui.activity;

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

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.CircleImageView;
import com.cyverel.mixboom.view.DmTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Acts as the Unbinder for one CoinActivity. The bound views are held in fields on the activity,
 * and the eight click targets are held here.
 */
public class CoinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is what marks the bindings as
   * cleared, and a later unbind call checks for that.
   */
  private CoinActivity target;

  /**
   * Keeps a reference to each view that has a click listener, separate from the activity's field,
   * so unbind can reach the view after the activity field has been nulled.
   */
  private View ivBackView;
  private View layoutPlayerActorView;
  private View ivShareView;
  private View btnLookShapeView;
  private View btnLookGameView;
  private View ivSendView;
  private View btnGrabShapeView;
  private View btnGrabCoinnowView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity window. This requires that the content view has already been set.
   */
  public CoinActivity_ViewBinding(CoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing under source, or the view found is not of
   * the stated class, the ButterKnife helper throws. The quoted string only names the field in
   * that error message. Binding stops at the first failure, so any fields after it are left unset.
   */
  public CoinActivity_ViewBinding(final CoinActivity target, View source) {
    this.target = target;

    // One temporary reused for every view that needs both a field and a click listener. It is
    // reassigned before each such pair of steps.
    View view;
    target.mGridVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.grid_video_view_container, "field 'mGridVideoViewContainer'", LinearLayout.class);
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
    // Looks up the view untyped first, because the same instance is needed three times: cast into
    // the activity field, stored locally for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before an earlier one has been handled, so
    // a quick double tap calls onViewClicked only once. All eight clickable views share the one
    // handler, and it must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mTvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'mTvCashNum'", TextView.class);
    target.mTvGamesNumber = Utils.findRequiredViewAsType(source, R.id.tv_games_number, "field 'mTvGamesNumber'", TextView.class);
    target.mTvGamesNumberTag = Utils.findRequiredViewAsType(source, R.id.tv_games_number_tag, "field 'mTvGamesNumberTag'", TextView.class);
    // The field type set here decides the cast. If the layout changes this id to another widget
    // class, the required lookup fails when binding.
    target.mLayoutNavPrizeFrame = Utils.findRequiredViewAsType(source, R.id.layout_nav_prize_frame, "field 'mLayoutNavPrizeFrame'", ImageView.class);
    target.mLayoutTopNormal = Utils.findRequiredViewAsType(source, R.id.layout_top_normal, "field 'mLayoutTopNormal'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    // A container can be a click target as well. Clicks on its children that do not consume the
    // event will reach this listener.
    view = Utils.findRequiredView(source, R.id.layout_player_actor, "field 'mLayoutPlayerActor' and method 'onViewClicked'");
    target.mLayoutPlayerActor = Utils.castView(view, R.id.layout_player_actor, "field 'mLayoutPlayerActor'", FrameLayout.class);
    layoutPlayerActorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutHeadPlayer = Utils.findRequiredViewAsType(source, R.id.layout_head_player, "field 'mLayoutHeadPlayer'", FrameLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'mIvShareIcon'", ImageView.class);
    // Only the RecyclerView is bound here. Its adapter and layout manager are left to the
    // activity.
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_shape, "field 'mBtnLookShape' and method 'onViewClicked'");
    target.mBtnLookShape = Utils.castView(view, R.id.btn_look_shape, "field 'mBtnLookShape'", ImageView.class);
    btnLookShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_game, "field 'mBtnLookGame' and method 'onViewClicked'");
    target.mBtnLookGame = Utils.castView(view, R.id.btn_look_game, "field 'mBtnLookGame'", ImageView.class);
    btnLookGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLookNo = Utils.findRequiredViewAsType(source, R.id.tv_look_no, "field 'mTvLookNo'", TextView.class);
    target.mTvLookOnece = Utils.findRequiredViewAsType(source, R.id.tv_look_onece, "field 'mTvLookOnece'", TextView.class);
    // The text field has no listener here. Its content has to be read by the activity, for example
    // when the send view below is clicked.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'mIvSend' and method 'onViewClicked'");
    target.mIvSend = Utils.castView(view, R.id.iv_send, "field 'mIvSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", FrameLayout.class);
    target.mLayoutLookBottom = Utils.findRequiredViewAsType(source, R.id.layout_look_bottom, "field 'mLayoutLookBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_grab_shape, "field 'mBtnGrabShape' and method 'onViewClicked'");
    target.mBtnGrabShape = Utils.castView(view, R.id.btn_grab_shape, "field 'mBtnGrabShape'", ImageView.class);
    btnGrabShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the eight click targets, and unbind removes their listeners in this same
    // order.
    view = Utils.findRequiredView(source, R.id.btn_grab_coinnow, "field 'mBtnGrabCoinnow' and method 'onViewClicked'");
    target.mBtnGrabCoinnow = Utils.castView(view, R.id.btn_grab_coinnow, "field 'mBtnGrabCoinnow'", ImageView.class);
    btnGrabCoinnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rest are plain field bindings with no listeners, so unbind only nulls them.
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
    // Bound last, after every view inside it, but the order has no effect because each lookup
    // searches the whole source tree on its own.
    target.mBgScrollview = Utils.findRequiredViewAsType(source, R.id.bg_scrollview, "field 'mBgScrollview'", ScrollView.class);
  }

  /**
   * Nulls every activity field that the constructor set, then removes each click listener. A call
   * made after an earlier unbind throws IllegalStateException rather than doing nothing.
   */
  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the field assignments below still have
    // the activity to work on.
    CoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so that any later call, including one made while this method is
    // still running, hits the check above.
    this.target = null;

    // Nulling the activity's fields stops it from holding views of a layout that is going away.
    // Any later use of these fields in the activity will then throw NullPointerException.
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

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captured target. Each local reference is then dropped as well.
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
    // After this line every field has been cleared, and this binding object keeps no views and no
    // activity.
    btnGrabCoinnowView = null;
  }
}
