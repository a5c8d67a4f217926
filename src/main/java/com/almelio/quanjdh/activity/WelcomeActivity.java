/*
 * Shows a launch screen whose numeric progress bar counts upward while the inherited launch flow
 * runs. It routes to MainActivity whether the base class chooses the main or the guide path.
 * setData first runs the inherited initData and then starts the progress ticker.
 */
package com.almelio.quanjdh.activity;

import android.os.Handler;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.almelio.quanjdh.MainActivity;
import com.almelio.quanjdh.R;
import com.calbevik.common.activity.LaunchActivity;

public class WelcomeActivity extends LaunchActivity {

    private int progress = 0;
    private NumberProgressBar npb;

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setView() {
        npb = fvbi(R.id.npb_welcome);
    }

    @Override
    protected void setData() {
        initData();
        init();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void toMain() {
        toClass(MainActivity.class);
    }

    @Override
    protected void toGuide() {
        // The guide path also opens MainActivity, so both launch branches end on the same screen.
        toClass(MainActivity.class);
    }

    private void init(){
        // handler and runnable are inherited fields, assigned before the first post so the
        // runnable can reschedule itself through them.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each run adds one and re-posts itself 100 ms later, so after about 5 seconds the
                // bar shows 50.
                progress += 1;
                npb.setProgress(progress);
                handler.postDelayed(runnable,100);
            }
        };
        handler.postDelayed(runnable,100);
    }

    @Override
    protected void initView() {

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
        return false;
    }
}
