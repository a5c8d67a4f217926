package com.calbevik.common.activity;

import android.os.Handler;
import android.os.Looper;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;

/**
 * Start screen: asks for the privacy policy until it is agreed, starts the SDKs, then after the
 * splash goes on to the guide (the launch that agreed) or the main screen (every later launch).
 */
public abstract class LaunchActivity extends BaseActivity {
    /**
     * How long the start screen shows before it goes on, in milliseconds.
     */
    private static final long SPLASH_TIME = 1000;

    protected Handler handler;
    protected Runnable runnable;

    protected abstract void toMain();

    protected abstract void toGuide();

    protected abstract void initView();

    /**
     * Umeng's pre-init runs on every launch; the other SDKs start only after the policy is agreed,
     * in startApp.
     */
    protected void initData() {
        initView();
        CApplication.getInstance().initPreUmeng();
        // The flag is always stored as a boolean, so the cast holds; the default false shows the
        // dialog.
        if ((boolean) SPUtils.getParam("isAgreePrivacy", false)) {
            startApp(false);
            return;
        }
        new PrivacyPolicyDialog(this, new PrivacyPolicyInterface() {
            @Override
            public void onPrivacyPolicy() {
                SPUtils.setParam("isAgreePrivacy", true);
                startApp(true);
            }
        }).show();
    }

    /**
     * firstAgree is true only from the dialog's agreement, which picks the guide over the main
     * screen.
     */
    private void startApp(boolean firstAgree) {
        CApplication application = CApplication.getInstance();
        application.initUmeng();
        application.initLitePal();
        application.initAdSDK();
        application.initWebViewSet();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been closed during the splash; going on then would open a
                // second screen.
                if (isFinishing()) {
                    return;
                }
                if (firstAgree) {
                    toGuide();
                } else {
                    toMain();
                }
                finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
