/*
 * Base for the app's screens. onCreate inflates getLayoutId's layout into mBaseView, registers the
 * page with PageManager, then runs initView before initData. isRunning is true from onCreate until
 * the end of onDestroy, so the loading dialog and helper popup are only touched while the screen
 * is alive. Umeng analytics is recorded on resume and pause. The class also offers navigation
 * helpers, including a login flow whose result re-shows the helper popup.
 */
package com.cyverel.mixboom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.ui.activity.LoginActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.PageManager;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.cyverel.mixboom.view.dialog.LoadingDialog;
import com.cyverel.mixboom.view.popupwindow.ElementAddPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;

public abstract class BaseActivity extends UmengNotifyClickActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    protected BaseActivity mActivity;
    private Context mContext;
    protected LoadingDialog mLoadingDialog;
    private AlertDialog mDialog;
    protected View mView;
    protected View mBaseView;
    private long mLastBack = 0L;

    protected ElementAddPopupWindow mElementAddPopupWindow;
    private boolean needInit = true;
    private boolean isRunning = false;

    public static final int REQUESTCODE_LOGIN = 101;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();


    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(1);//需要在setContentView的前面设置
        super.onCreate(savedInstanceState);

        // The push app-start call only runs once the hide_showed preference is true; it defaults
        // to false.
        if (SPUtil.getBoolean("hide_showed", false)) {
            PushAgent.getInstance(this).onAppStart();
        }
        isRunning = true;
        mActivity = this;
        PageManager.addPage(this);
        int layoutId = getLayoutId();
        // A subclass returning 0 gets no content view, so mBaseView and the dialog stay null:
        // loading(true) then creates the dialog lazily and showElementAdd returns early.
        if (layoutId != 0) {
            setContentView(mBaseView = LayoutInflater.from(this).inflate(layoutId, null, false));

            mLoadingDialog = LoadingDialog.create(BaseActivity.this, getString(R.string.loading));

        }

        // initView runs after the content view is set and before initData, so subclasses can look
        // up views first and fill them afterwards.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * true shows the shared loading dialog, creating it if needed, and false dismisses it; calls
     * after onDestroy are ignored.
     */
    protected void loading(boolean type) {
        if (!isRunning) {
            return;
        }

        if (type) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.create(BaseActivity.this, getString(R.string.loading));
            }
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }

        } else {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }


    public View getBaseView() {
        return mBaseView;
    }

    public void exit() {
        PageManager.AppExit(this);
    }

    public void onBackPressed() {
        if (this instanceof MainActivity2) {
            long curTime = System.currentTimeMillis();
            // Example: a press at 10000 ms stores mLastBack and shows a toast; a second at 12000
            // ms (2000 < 3000) finishes and kills the process, while one at 14000 ms only restarts
            // the window. mLastBack starts at 0, so the first press always shows the toast.
            if (curTime - this.mLastBack < 3000L) {
                this.finish();
                System.gc();
                int id = android.os.Process.myPid();
                android.os.Process.killProcess(id);
                System.exit(0);
            } else {
                this.mLastBack = curTime;
                ToastUtil.getToast().toast(this.getResources().getString(R.string.again_to_exit), 1);
            }
        } else {
            super.onBackPressed();
        }

    }

    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");

        MobclickAgent.onPause(this);
        // Dismissing here means a resumed screen shows no loading dialog until loading(true) is
        // called again.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void onDestroy() {
        super.onDestroy();

        // The try/catch lets the page still be removed from PageManager if a dismiss throws.
        // dismissElementAdd must run before isRunning is cleared, or it returns early and leaves
        // the popup showing.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            dismissElementAdd();
        } catch (Exception e) {
            LogUtil.e(BaseActivity.TAG, "取消dialog失败");
        }

        PageManager.removePage(this);
        isRunning = false;
    }


    /**
     * A failing startActivity is logged and swallowed, and finish is then skipped because it sits
     * in the same try; a null isFinish throws on unboxing, which the catch also swallows.
     */
    public void JumpActivity(Class<?> cla, Boolean isFinish) {
        try {
            startActivity(new Intent(this, cla));
            if (isFinish)
                finish();
        } catch (Exception e) {
            Log.i(TAG, "JumpActivity: e = " + e.toString());
        }
    }

    public void JumpActivity(Class<?> cla, Boolean isFinish, Bundle extras) {
        try {
            Intent intent = new Intent(this, cla);
            intent.putExtras(extras);
            startActivity(intent);
            if (isFinish)
                finish();
        } catch (Exception e) {
            Log.i(TAG, "JumpActivity: e = " + e.toString());
        }
    }

    public void JumpToLoginActivityAndFinishToMainActivity() {
        try {
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle extras = new Bundle();
            // LoginActivity receives NEED_TO_MainActivity2=true in its extras, and this screen
            // finishes right after starting it.
            extras.putBoolean(BaseActivity.NEED_TO_MainActivity2, true);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.i(TAG, "JumpToLoginActivityAndFinishToMainActivity: e = " + e.toString());
        }
    }


    public void JumpToLoginActivity() {
        try {
            // Started for result with REQUESTCODE_LOGIN so onActivityResult can react when login
            // returns.
            startActivityForResult(new Intent(this, LoginActivity.class), REQUESTCODE_LOGIN);
        } catch (Exception e) {
            Log.i(TAG, "JumpActivity: e = " + e.toString());
        }
    }

    public static final String NEED_SHOW_ELEMENTADD = "need_show_elementadd";
    public static final String NEED_TO_MainActivity2 = "need_to_MainActivity2";

    /**
     * One shared Runnable lets both show helpers cancel any pending post before queuing again, so
     * repeated calls yield a single show.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            showElementAdd();
        }
    };

    protected void showElementAddRunnableDelay() {
        HandlerUtil.removeRunnable(mRunnable);
        // Example: calls at 0 ms and 500 ms leave one show at about 1500 ms.
        HandlerUtil.runOnUIDelay(mRunnable, 1000);
    }

    protected void showElementAddRunnable() {
        HandlerUtil.removeRunnable(mRunnable);
        HandlerUtil.runOnUI(mRunnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);

        // Only a login result whose resultCode is also REQUESTCODE_LOGIN (101) shows the helper;
        // RESULT_OK (-1) and RESULT_CANCELED (0) do nothing.
        switch (requestCode) {
            case REQUESTCODE_LOGIN:
                switch (resultCode) {
                    case REQUESTCODE_LOGIN:
                        showElementAdd();
                        break;

                }
                break;

        }
    }

    /**
     * 显示小助手
     */
    protected void showElementAdd() {
        if (!isRunning || mBaseView == null) {
            return;
        }

        // Each call builds a popup anchored on mBaseView and stores it in the field that
        // dismissElementAdd closes.
        mElementAddPopupWindow = new ElementAddPopupWindow(mBaseView);
        mElementAddPopupWindow.show();
    }

    protected void dismissElementAdd() {
        // Returns early once onDestroy has cleared isRunning, which is why onDestroy calls this
        // first.
        if (!isRunning) {
            return;
        }

        if (mElementAddPopupWindow != null && mElementAddPopupWindow.isShowing()) {
            mElementAddPopupWindow.dismiss();
        }
    }
}
