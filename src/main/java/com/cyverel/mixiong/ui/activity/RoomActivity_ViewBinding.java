/*
 * Binds the room screen's views to fields of a RoomActivity and sends taps on thirteen of them to
 * the activity's single onViewClicked method. The two-argument constructor looks up each view by
 * resource id under a root view, checks it against the field's declared type and stores it on the
 * activity. Each clickable view also gets a DebouncingOnClickListener and is kept in one of this
 * object's own fields. unbind undoes all of this: it nulls the activity's view fields, detaches
 * every listener and drops the kept views, and it can succeed only once per binding. Every lookup
 * is required, so the layout holding all these ids must already be inflated under the root before
 * construction.
 */
package com.cyverel.mixiong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.cyverel.mixiong.R;
import com.cyverel.mixiong.view.DmTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private RoomActivity target;

  /**
   * Each field of this kind keeps a view that received a click listener, so that unbind can remove
   * the listener later; there are thirteen, one per listener set in the constructor.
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

  private View ivShare2View;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * content rather than one subtree.
   */
  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in layout order. Each required lookup fails with an exception naming the field if
   * its id is missing or the view has the wrong type, and fields bound before the failure stay
   * assigned. The quoted strings exist only to build those error messages.
   */
  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for every view that needs both a field and a click listener.
    View view;
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", FrameLayout.class);
    target.mLayoutTopNormal = Utils.findRequiredViewAsType(source, R.id.layout_top_normal, "field 'mLayoutTopNormal'", RelativeLayout.class);
    // Lookup and cast are split so the raw View can still be stored in ivBackView and given a
    // listener; the string names both the field and the handler, so a failure message points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses a further click on any debounced view until the main
    // thread has run a posted re-enable, so a rapid double tap reaches onViewClicked only once.
    // The disabled state is shared by all such listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same method with the tapped view, so
        // onViewClicked has to tell the sources apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // A layout container is made clickable here, so taps on any part of it that does not consume
    // the touch itself reach onViewClicked.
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
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    // Bound as a plain View with no type check, so any view class in the layout under this id is
    // accepted.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'mTvCashNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_prize, "field 'mIvNavPrize' and method 'onViewClicked'");
    target.mIvNavPrize = Utils.castView(view, R.id.iv_nav_prize, "field 'mIvNavPrize'", ImageView.class);
    ivNavPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as ViewGroup, so any layout container type under this id passes the cast.
    target.mLayoutNavPrizeFrame = Utils.findRequiredViewAsType(source, R.id.layout_nav_prize_frame, "field 'mLayoutNavPrizeFrame'", ViewGroup.class);
    target.mLayoutTopMatch = Utils.findRequiredViewAsType(source, R.id.layout_top_match, "field 'mLayoutTopMatch'", RelativeLayout.class);
    target.mTvPortNum = Utils.findRequiredViewAsType(source, R.id.tv_port_num, "field 'mTvPortNum'", TextView.class);
    target.mTvPortStar = Utils.findRequiredViewAsType(source, R.id.tv_port_star, "field 'mTvPortStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_match, "field 'mIvMatch' and method 'onViewClicked'");
    target.mIvMatch = Utils.castView(view, R.id.iv_match, "field 'mIvMatch'", ImageView.class);
    ivMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutLookNormal = Utils.findRequiredViewAsType(source, R.id.layout_look_normal, "field 'mLayoutLookNormal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onViewClicked'");
    target.mIvGift = Utils.castView(view, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast checks against the custom DmTextView class, so a plain TextView under this id would
    // fail binding.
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the id differ here (layout_tv_match_tip), so renaming either one means
    // keeping this pairing in step.
    target.mLayoutMatchTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_match_tip, "field 'mLayoutMatchTip'", RelativeLayout.class);
    target.mTvMatchTip = Utils.findRequiredViewAsType(source, R.id.tv_match_tip, "field 'mTvMatchTip'", TextView.class);
    target.mTvMatchTipTime = Utils.findRequiredViewAsType(source, R.id.tv_match_tip_time, "field 'mTvMatchTipTime'", TextView.class);
    target.mLayoutGrabBody = Utils.findRequiredViewAsType(source, R.id.layout_grab_body, "field 'mLayoutGrabBody'", RelativeLayout.class);
    target.mTvDeviceStateGrab = Utils.findRequiredViewAsType(source, R.id.tv_device_state_grab, "field 'mTvDeviceStateGrab'", TextView.class);
    target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", RelativeLayout.class);
    // Danmaku overlay view from the flame danmaku library; it is only looked up here, and its
    // setup is left to the activity.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuview, "field 'mDanmakuView'", DanmakuView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    // Only the RecyclerView reference is bound; its adapter and layout manager are not set here.
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvChat'", RecyclerView.class);
    // Another clickable container: it is both stored as a FrameLayout field and given the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.layout_grab, "field 'mLayoutGrab' and method 'onViewClicked'");
    target.mLayoutGrab = Utils.castView(view, R.id.layout_grab, "field 'mLayoutGrab'", FrameLayout.class);
    layoutGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The four directional grab images are bound as fields only, with no listener here, so any
    // touch handling for them has to be set up elsewhere.
    target.mBtnGrabLeft = Utils.findRequiredViewAsType(source, R.id.btn_grab_left, "field 'mBtnGrabLeft'", ImageView.class);
    target.mBtnGrabTop = Utils.findRequiredViewAsType(source, R.id.btn_grab_top, "field 'mBtnGrabTop'", ImageView.class);
    target.mBtnGrabRight = Utils.findRequiredViewAsType(source, R.id.btn_grab_right, "field 'mBtnGrabRight'", ImageView.class);
    target.mBtnGrabBottom = Utils.findRequiredViewAsType(source, R.id.btn_grab_bottom, "field 'mBtnGrabBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_grab, "field 'mBtnGrab' and method 'onViewClicked'");
    target.mBtnGrab = Utils.castView(view, R.id.btn_grab, "field 'mBtnGrab'", ImageView.class);
    btnGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLogNo = Utils.findRequiredViewAsType(source, R.id.tv_log_no, "field 'mTvLogNo'", TextView.class);
    target.mLayoutGrabBottom = Utils.findRequiredViewAsType(source, R.id.layout_grab_bottom, "field 'mLayoutGrabBottom'", RelativeLayout.class);
    target.mTvCoinEach = Utils.findRequiredViewAsType(source, R.id.tv_coin_each, "field 'mTvCoinEach'", TextView.class);
    // Video view from the Tencent rtmp UI package; this binding only stores the reference.
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mPlayerLayout'", TXCloudVideoView.class);
    target.mTvMaintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'mTvMaintain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_maintain_exit, "field 'mTvMaintainExit' and method 'onViewClicked'");
    target.mTvMaintainExit = Utils.castView(view, R.id.tv_maintain_exit, "field 'mTvMaintainExit'", TextView.class);
    tvMaintainExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutMaintain = Utils.findRequiredViewAsType(source, R.id.layout_maintain, "field 'mLayoutMaintain'", RelativeLayout.class);
    target.mLayoutProtection = Utils.findRequiredViewAsType(source, R.id.layout_protection, "field 'mLayoutProtection'", RelativeLayout.class);
    target.mTvProtection = Utils.findRequiredViewAsType(source, R.id.tv_protection, "field 'mTvProtection'", TextView.class);
    target.mTvProtectionTime = Utils.findRequiredViewAsType(source, R.id.tv_protection_time, "field 'mTvProtectionTime'", TextView.class);
    target.mLayoutProtectionCur = Utils.findRequiredViewAsType(source, R.id.layout_protection_cur, "field 'mLayoutProtectionCur'", RelativeLayout.class);
    target.mTvProtectionCur = Utils.findRequiredViewAsType(source, R.id.tv_protection_cur, "field 'mTvProtectionCur'", TextView.class);
    target.mTvProtectionCurTime = Utils.findRequiredViewAsType(source, R.id.tv_protection_cur_time, "field 'mTvProtectionCurTime'", TextView.class);
    // This field breaks the m-prefix pattern of the others, but it is bound and cleared the same
    // way.
    view = Utils.findRequiredView(source, R.id.bg_music_btn, "field 'bgMusicBtn' and method 'onViewClicked'");
    target.bgMusicBtn = Utils.castView(view, R.id.bg_music_btn, "field 'bgMusicBtn'", ImageView.class);
    bgMusicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is tx_device_time while the field is tvDeviceTime, so the pairing is kept only by
    // this line.
    target.tvDeviceTime = Utils.findRequiredViewAsType(source, R.id.tx_device_time, "field 'tvDeviceTime'", TextView.class);
    target.tvWhichRound = Utils.findRequiredViewAsType(source, R.id.tv_which_round, "field 'tvWhichRound'", TextView.class);
    // iv_share2 has a click binding but no activity field, so no cast is done and the view is
    // reachable only through ivShare2View. Taps on it still arrive at onViewClicked with this view
    // as the argument.
    view = Utils.findRequiredView(source, R.id.iv_share2, "method 'onViewClicked'");
    ivShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before anything else, so a second call to unbind
    // throws at once instead of nulling things twice.
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views. Any activity code that runs after unbind
    // sees these fields as null, so unbind has to come after the last use of the UI.
    target.mLayoutTop = null;
    target.mLayoutTopNormal = null;
    target.mIvBack = null;
    target.mIvHead = null;
    target.mLayoutPlayerActor = null;
    target.mLayoutHeadPlayer = null;
    target.mTvPeopleNum = null;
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
    target.tvWhichRound = null;

    // Each listener holds the final target reference, so detaching them stops the views from
    // keeping the activity reachable. The kept field is then nulled, and the thirteen
    // detach-and-clear pairs here match the thirteen listeners set in the constructor.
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
    // ivShare2View is cleared only here, because it has no counterpart among the activity fields
    // nulled above.
    ivShare2View.setOnClickListener(null);
    ivShare2View = null;
  }
}
