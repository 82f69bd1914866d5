/*
 * Binds the game room screen's views to fields of a RoomActivity and sends taps on thirteen of
 * them to its single click handler. The constructor walks one root view, resolves each id to a
 * view of the expected type and stores it on the activity; any id that is missing or has the wrong
 * type throws and stops binding there. For each clickable view it keeps the view in a private
 * field and installs a debouncing listener that calls target.onViewClicked with the tapped view.
 * unbind reverses this once: it nulls every activity field it set, then detaches the thirteen
 * listeners and drops the stored views.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.DmTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; a null value means unbind has already run.
   */
  private RoomActivity target;

  /**
   * This and the twelve fields below hold only the clickable views, so unbind can detach their
   * listeners without going through the activity.
   */
  private View ivBackView;

  private View layoutPlayerActorView;

  private View ivNavPrizeView;

  private View ivMatchView;

  private View ivShareView;

  private View ivGiftView;

  private View ivRecordView;

  private View layoutGrabView;

  private View ivSendView;

  private View btnGrabView;

  private View tvMaintainExitView;

  private View bgMusicBtnView;

  /**
   * The iv_share2 view has no activity field, so this private reference is the only handle unbind
   * has on it.
   */
  private View ivShare2View;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's layout is
   * inflated into its window.
   */
  public RoomActivity_ViewBinding(RoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any root that contains every id below; a layout missing one of them
   * fails with an IllegalStateException.
   */
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view is needed both for the cast and for
    // attaching its listener.
    View view;
    // Non-clickable views are found and cast in one call; the quoted text appears only in the
    // error thrown when the lookup fails.
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", FrameLayout.class);
    target.mLayoutTopNormal = Utils.findRequiredViewAsType(source, R.id.layout_top_normal, "field 'mLayoutTopNormal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // All thirteen listeners call the same onViewClicked, so for example a tap on iv_send and a
    // tap on btn_grab both arrive there and differ only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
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
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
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
    // Typed only as ViewGroup, so the activity can rely on container methods here but not on a
    // particular layout class.
    target.mLayoutNavPrizeFrame = Utils.findRequiredViewAsType(source, R.id.layout_nav_prize_frame, "field 'mLayoutNavPrizeFrame'", ViewGroup.class);
    target.mLayoutTopMatch = Utils.findRequiredViewAsType(source, R.id.layout_top_match, "field 'mLayoutTopMatch'", RelativeLayout.class);
    target.mTvPortNum = Utils.findRequiredViewAsType(source, R.id.tv_port_num, "field 'mTvPortNum'", TextView.class);
    target.mTvPortStar = Utils.findRequiredViewAsType(source, R.id.tv_port_star, "field 'mTvPortStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_match, "field 'mIvMatch' and method 'onViewClicked'");
    target.mIvMatch = Utils.castView(view, R.id.iv_match, "field 'mIvMatch'", ImageView.class);
    ivMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLookNormal = Utils.findRequiredViewAsType(source, R.id.layout_look_normal, "field 'mLayoutLookNormal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onViewClicked'");
    target.mIvGift = Utils.castView(view, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the app's own DmTextView type, so a plain TextView with this id in the layout makes
    // castView throw.
    target.mTvStarGame = Utils.findRequiredViewAsType(source, R.id.tv_star_game, "field 'mTvStarGame'", DmTextView.class);
    target.mLayoutLookBody = Utils.findRequiredViewAsType(source, R.id.layout_look_body, "field 'mLayoutLookBody'", RelativeLayout.class);
    target.mTvDeviceStateLook = Utils.findRequiredViewAsType(source, R.id.tv_device_state_look, "field 'mTvDeviceStateLook'", TextView.class);
    target.mTvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mTvNetwork'", TextView.class);
    target.mIvNetwork = Utils.findRequiredViewAsType(source, R.id.iv_network, "field 'mIvNetwork'", ImageView.class);
    target.mPbNetwork = Utils.findRequiredViewAsType(source, R.id.pb_network, "field 'mPbNetwork'", ProgressBar.class);
    target.mLayoutLookMatch = Utils.findRequiredViewAsType(source, R.id.layout_look_match, "field 'mLayoutLookMatch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMatchTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_match_tip, "field 'mLayoutMatchTip'", RelativeLayout.class);
    target.mTvMatchTip = Utils.findRequiredViewAsType(source, R.id.tv_match_tip, "field 'mTvMatchTip'", TextView.class);
    target.mTvMatchTipTime = Utils.findRequiredViewAsType(source, R.id.tv_match_tip_time, "field 'mTvMatchTipTime'", TextView.class);
    target.mLayoutGrabBody = Utils.findRequiredViewAsType(source, R.id.layout_grab_body, "field 'mLayoutGrabBody'", RelativeLayout.class);
    target.mTvDeviceStateGrab = Utils.findRequiredViewAsType(source, R.id.tv_device_state_grab, "field 'mTvDeviceStateGrab'", TextView.class);
    target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", RelativeLayout.class);
    // The danmaku view and the chat RecyclerView come from libraries, and the layout must declare
    // these exact classes (or subclasses) for the casts to pass.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuview, "field 'mDanmakuView'", DanmakuView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvChat'", RecyclerView.class);
    // The grab container and the btn_grab view inside the same block each get their own listener,
    // so taps on either one reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_grab, "field 'mLayoutGrab' and method 'onViewClicked'");
    target.mLayoutGrab = Utils.castView(view, R.id.layout_grab, "field 'mLayoutGrab'", FrameLayout.class);
    layoutGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The four direction views are only bound; this class attaches no listener to them, so any
    // touch handling for them has to be set up by the activity.
    target.mBtnGrabLeft = Utils.findRequiredViewAsType(source, R.id.btn_grab_left, "field 'mBtnGrabLeft'", ImageView.class);
    target.mBtnGrabTop = Utils.findRequiredViewAsType(source, R.id.btn_grab_top, "field 'mBtnGrabTop'", ImageView.class);
    target.mBtnGrabRight = Utils.findRequiredViewAsType(source, R.id.btn_grab_right, "field 'mBtnGrabRight'", ImageView.class);
    target.mBtnGrabBottom = Utils.findRequiredViewAsType(source, R.id.btn_grab_bottom, "field 'mBtnGrabBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_grab, "field 'mBtnGrab' and method 'onViewClicked'");
    target.mBtnGrab = Utils.castView(view, R.id.btn_grab, "field 'mBtnGrab'", ImageView.class);
    btnGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLogNo = Utils.findRequiredViewAsType(source, R.id.tv_log_no, "field 'mTvLogNo'", TextView.class);
    target.mLayoutGrabBottom = Utils.findRequiredViewAsType(source, R.id.layout_grab_bottom, "field 'mLayoutGrabBottom'", RelativeLayout.class);
    target.mTvCoinEach = Utils.findRequiredViewAsType(source, R.id.tv_coin_each, "field 'mTvCoinEach'", TextView.class);
    // The video player view must be the Tencent cloud video view class; any other type fails the
    // cast.
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mPlayerLayout'", TXCloudVideoView.class);
    target.mTvMaintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'mTvMaintain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_maintain_exit, "field 'mTvMaintainExit' and method 'onViewClicked'");
    target.mTvMaintainExit = Utils.castView(view, R.id.tv_maintain_exit, "field 'mTvMaintainExit'", TextView.class);
    tvMaintainExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMaintain = Utils.findRequiredViewAsType(source, R.id.layout_maintain, "field 'mLayoutMaintain'", RelativeLayout.class);
    target.mLayoutProtection = Utils.findRequiredViewAsType(source, R.id.layout_protection, "field 'mLayoutProtection'", RelativeLayout.class);
    target.mTvProtection = Utils.findRequiredViewAsType(source, R.id.tv_protection, "field 'mTvProtection'", TextView.class);
    target.mTvProtectionTime = Utils.findRequiredViewAsType(source, R.id.tv_protection_time, "field 'mTvProtectionTime'", TextView.class);
    target.mLayoutProtectionCur = Utils.findRequiredViewAsType(source, R.id.layout_protection_cur, "field 'mLayoutProtectionCur'", RelativeLayout.class);
    target.mTvProtectionCur = Utils.findRequiredViewAsType(source, R.id.tv_protection_cur, "field 'mTvProtectionCur'", TextView.class);
    target.mTvProtectionCurTime = Utils.findRequiredViewAsType(source, R.id.tv_protection_cur_time, "field 'mTvProtectionCurTime'", TextView.class);
    // Field name differs from the id only in style; the description string still names the field
    // so an error points to it.
    view = Utils.findRequiredView(source, R.id.bg_music_btn, "field 'bgMusicBtn' and method 'onViewClicked'");
    target.bgMusicBtn = Utils.castView(view, R.id.bg_music_btn, "field 'bgMusicBtn'", ImageView.class);
    bgMusicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvDeviceTime is read from the id tx_device_time, so renaming either side in the
    // layout must keep this pairing.
    target.tvDeviceTime = Utils.findRequiredViewAsType(source, R.id.tx_device_time, "field 'tvDeviceTime'", TextView.class);
    target.tvWhichRound = Utils.findRequiredViewAsType(source, R.id.tv_which_round, "field 'tvWhichRound'", TextView.class);
    // Only the click handler is wired here: the view is found and given a listener but never cast
    // or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_share2, "method 'onViewClicked'");
    ivShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomActivity target = this.target;
    // Guards against double unbinding, which would otherwise set already-null fields and call
    // methods on views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared before any field is touched, so a later exception still leaves this binding
    // unusable.
    this.target = null;

    // Nulls the activity's fields in the order they were bound; any access after this sees null.
    target.mLayoutTop = null;
    target.mLayoutTopNormal = null;
    target.mIvBack = null;
    target.mIvHead = null;
    target.mLayoutPlayerActor = null;
    target.mLayoutHeadPlayer = null;
    target.mTvPeopleNum = null;
    // mLine is cleared like the others, even though it was bound without a type check.
    target.mLine = null;
    target.mTvCashNum = null;
    target.mIvNavPrize = null;
    target.mLayoutNavPrizeFrame = null;
    target.mLayoutTopMatch = null;
    target.mTvPortNum = null;
    target.mTvPortStar = null;
    target.mIvMatch = null;
    target.mLayoutLookNormal = null;
    target.mIvShare = null;
    target.mIvGift = null;
    target.mTvStarGame = null;
    target.mLayoutLookBody = null;
    target.mTvDeviceStateLook = null;
    target.mTvNetwork = null;
    target.mIvNetwork = null;
    target.mPbNetwork = null;
    target.mLayoutLookMatch = null;
    target.mIvRecord = null;
    target.mLayoutMatchTip = null;
    target.mTvMatchTip = null;
    target.mTvMatchTipTime = null;
    target.mLayoutGrabBody = null;
    target.mTvDeviceStateGrab = null;
    target.mLayoutCountDown = null;
    target.mDanmakuView = null;
    target.mTvCountDown = null;
    target.mRvChat = null;
    target.mLayoutGrab = null;
    target.mEtInput = null;
    target.mIvSend = null;
    target.mLayoutInput = null;
    target.mLayoutLookBottom = null;
    target.mBtnGrabLeft = null;
    target.mBtnGrabTop = null;
    target.mBtnGrabRight = null;
    target.mBtnGrabBottom = null;
    target.mBtnGrab = null;
    target.mTvLogNo = null;
    target.mLayoutGrabBottom = null;
    target.mTvCoinEach = null;
    target.mPlayerLayout = null;
    target.mTvMaintain = null;
    target.mTvMaintainExit = null;
    target.mLayoutMaintain = null;
    target.mLayoutProtection = null;
    target.mTvProtection = null;
    target.mTvProtectionTime = null;
    target.mLayoutProtectionCur = null;
    target.mTvProtectionCur = null;
    target.mTvProtectionCurTime = null;
    target.bgMusicBtn = null;
    target.tvDeviceTime = null;
    // Fields end here; iv_share2 never had an activity field, so it is cleared only among the
    // stored views below.
    target.tvWhichRound = null;

    // Each listener is an anonymous class holding the activity; detaching it lets the activity be
    // freed even if a view outlives it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutPlayerActorView.setOnClickListener(null);
    layoutPlayerActorView = null;
    ivNavPrizeView.setOnClickListener(null);
    ivNavPrizeView = null;
    ivMatchView.setOnClickListener(null);
    ivMatchView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    layoutGrabView.setOnClickListener(null);
    layoutGrabView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    btnGrabView.setOnClickListener(null);
    btnGrabView = null;
    tvMaintainExitView.setOnClickListener(null);
    tvMaintainExitView = null;
    bgMusicBtnView.setOnClickListener(null);
    bgMusicBtnView = null;
    // Last of the thirteen listener detachments; every clickable view bound in the constructor is
    // released by this point.
    ivShare2View.setOnClickListener(null);
    ivShare2View = null;
  }
}
