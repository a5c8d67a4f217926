/*
 * Shows a static about screen: setView binds the back control, the title and the version label,
 * and setData fills that label with the version name from PackageUtils followed by fixed
 * registration text. Ads are off for this screen, and it has no click handlers.
 */
package com.almelio.quanjdh.activity;

import android.widget.TextView;

import com.almelio.quanjdh.R;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.PackageUtils;

public class AboutActivity extends BaseActivity {
    private TextView tvVsersionName;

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
        return "热启动开屏1";
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("关于我们");
        tvVsersionName = fvbi(R.id.tv_app_viersion_name);
    }

    @Override
    protected void setData() {
        // Needs setView to have bound tvVsersionName first, or this call dereferences null.
        tvVsersionName.setText("版本号：V" + PackageUtils.getVersionName(mContext) + "  沪ICP备2024102328号-21A");
    }

    @Override
    protected void setClick() {

    }
}
