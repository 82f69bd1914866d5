/*
 * Lets the user share an invite web link through the Umeng social SDK and reports each share
 * attempt to the server through SharePresenter. A click picks a SHARE_MEDIA value, and toShare
 * checks the login and that the matching app is installed. It then posts the share record, builds
 * the link from stored channel and user values, and hands a UMWeb to ShareAction. The SDK needs
 * activity results forwarded in onActivityResult and its resources released in onDestroy. The
 * presenter answers through the ShareContract.View callbacks, and onResponseShareDevice shows the
 * server's message as a toast.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.ShareContract;
import com.cyverel.mixboom.presenter.SharePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareActivity extends BaseActivity implements ShareContract.View {

    private static final String TAG = ShareActivity.class.getSimpleName();
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    ImageView mIvShareWechat;
    ImageView mIvShareWechattimeline;
    ImageView mIvShareQq;
    ImageView mIvShareQzone;
    ImageView mIvShareSina;
    LinearLayout mLayoutShareIv;
    ImageView mIvShare;
    /**
     * Created in initView with this activity as its view, so toShare needs initView to have run
     * first.
     */
    private SharePresenter mSharePresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.share));
        mSharePresenter = new SharePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result before the Umeng SDK finishes the share or login flow
        // it started.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this **/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each icon maps to one SHARE_MEDIA value, and the back arrow just finishes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_share_wechat:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_wechattimeline:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_share_qq:
                toShare(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_share_qzone:
                toShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.iv_share_sina:
                // This icon only shows a toast, so the SINA branch in toShare is never reached
                // from this screen.
                ToastUtil.getToast().toast("抱歉，微博分享暂未开放，敬请期待！");
                break;
        }
    }

    /**
     * 分享到指定平台</br>
     */
    private void toShare(SHARE_MEDIA share_media) {
        // Without a stored token the user goes to login and nothing is shared or reported. This
        // check runs before any install check.
        if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
            JumpToLoginActivity();
            return;
        }
        // WEIXIN_CIRCLE is checked against the WEIXIN app and QZONE against the QQ app, because
        // each pair shares one client app.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.getToast().toast("请先安装 微信");
                return;
            }
        } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                ToastUtil.getToast().toast("请先安装 QQ");
                return;
            }
        } else if (share_media == SHARE_MEDIA.SINA) {
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                ToastUtil.getToast().toast("请先安装 新浪微博");
                return;
            }
        }

        // The report is sent before the share sheet opens, so it goes out even if the user later
        // cancels or the share fails.
        mSharePresenter.setShareDevice(SPUtil.getString("access_token"), SPUtil.getString("device_token"), 2);
        Log.i(TAG, "toShare: share_media = " + share_media);
        // Example: with channel_sign abc and user_id 42 stored, the query becomes
        // channelName=abc&inviteId=42&device_id=6&actor_id=2.
        String url = "http://m.playhub.example/game/fri_index?";
        if (!TextUtils.isEmpty(SPUtil.getString("channel_sign"))) {
            url += "channelName=" + SPUtil.getString("channel_sign");
        } else {
            // With no stored channel the query falls back to channelName=mixboom, so the parameter
            // is always present.
            url += "channelName=mixboom";
        }
        if (!TextUtils.isEmpty(SPUtil.getString("user_id"))) {
            // With no stored user id, the inviteId parameter is left out entirely.
            url += "&inviteId=" + SPUtil.getString("user_id");
        }
        url += "&device_id=6&actor_id=2";
        Log.i(TAG, "toShare: shareUrl = " + url);
        String title = "我在抓娃娃PK赛赢足金金条，领币开抓米熊抓抓";
        String description = "爆率超高，各路大神都在直播骚操作，懂的来";
        String imgUrl = "http://cdn.playhub.example/upload/image/20180301/oPjGmASpbGAEWQeM.jpg";
        //创建UMWeb实例
        UMWeb umWeb = new UMWeb(url);
        //分享标题
        umWeb.setTitle(title);
        //分享内容
        umWeb.setDescription(description);
        //缩略图
        umWeb.setThumb(new UMImage(this, imgUrl));

        // The share runs asynchronously, and its outcome arrives through mUMShareListener rather
        // than a return value.
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(mUMShareListener)
                .share();
    }

    /**
     * Only failures act here: onError toasts the throwable's message, and start, result and cancel
     * are ignored.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.getToast().toast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the SDK after the activity is destroyed frees the references it kept to this
        // activity.
        UMShareAPI.get(ShareActivity.this).release();
    }

    @Override
    public void onResponseShareDevice(Response response) {
        // The presenter calls this with the server reply to the share report, and the toast shows
        // that reply's chn_info text.
        Log.i(TAG, "onResponseShareDevice: response = " + response.toString());
        ToastUtil.getToast().toast(response.getChn_info());
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }
}
