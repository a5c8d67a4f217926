package com.calbevik.common.activity;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;

/**
 * The VIP notice screen that CApplication's timer opens. It offers no purchase; the timer rests
 * while it is open and starts again when it closes.
 */
public class VipActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("会员");
    }

    @Override
    protected void setData() {
        // Stops CApplication's timer so it does not fire while this screen is shown.
        CApplication.getInstance().stopHander();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restarts the timer whichever way the screen closes, after the base teardown.
        CApplication.getInstance().restartHandler();
    }

    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected String getPlacementName() {
        return "";
    }

    @Override
    protected boolean isShowAd() {
        // No hot-start splash is shown over this screen.
        return false;
    }
}
