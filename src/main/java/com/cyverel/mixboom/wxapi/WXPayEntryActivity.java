/*
 * Receives the WeChat pay result. onCreate builds an IWXAPI and hands it the launching intent, and
 * the API then calls back onReq or onResp on this activity. A payment response with errCode 0
 * posts PayEvent(true) on the default EventBus for subscribers elsewhere; any other code shows a
 * toast. Either way the activity finishes itself once a payment response arrives.
 */
package com.cyverel.mixboom.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.event.PayEvent;
import com.cyverel.mixboom.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

// 微信支付回调
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private RelativeLayout mLayout;
    private TextView tvMoney;
    private TextView tvOrderNo;
    private TextView tvOrderTime;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_results);
        mContext = this;

        // handleIntent on the next line needs this instance to parse the intent and dispatch the
        // result back to this handler.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent delivered to the running activity.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == 5) { // 支付的结果回调类型，该值为 5
            LogUtil.i(TAG, "onResp: resp.errCode = " + resp.errCode);
            LogUtil.i(TAG, "onResp: resp.errStr = " + resp.errStr);
            LogUtil.i(TAG, "onResp: resp.openId = " + resp.openId);
            LogUtil.i(TAG, "onResp: resp.transaction = " + resp.transaction);

            // Only 0 counts as success; every non-zero code takes the cancel-toast branch.
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new PayEvent(true));
                finish();
            } else {
                Toast.makeText(WXPayEntryActivity.this, "你取消了支付", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
