/*
 * Hosts the app's main screen: two fragment tabs in a bottom navigation bar, with an interstitial
 * ad requested when the screen is set up and again on every tab click. setView looks up the views,
 * and setData then builds the bar from them. Each onResume may load a promoted web ad into the
 * WebView. Permission results either send the user to app settings or start location in the first
 * tab's fragment. The last four methods give the hot-start splash ad its placement details.
 */
package com.almelio.quanjdh;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.anythink.core.api.AdError;
import com.almelio.quanjdh.fragment.MainFragment1;
import com.almelio.quanjdh.fragment.MainFragment2;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.WebAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * tabText, normalIcon and selectIcon are matched by index, so entry 0 of each belongs to the
     * first tab; all three must stay the same length as fragments.
     */
    private final String[] tabText = {"首页", "我的"};
    private final int[] normalIcon = {
            R.mipmap.icon_main_normal_1_bg,
            R.mipmap.icon_main_normal_2_bg};
    private final int[] selectIcon = {
            R.mipmap.icon_main_press_1_bg,
            R.mipmap.icon_main_press_2_bg};
    private EasyNavigationBar navigationBar;
    /**
     * Order matters: index 0 must stay a MainFragment1, because onRequestPermissionsResult casts
     * fragments.get(0) to that type.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private WebView webView;
    private ImageView imgWebView;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        navigationBar = fvbi(R.id.navigationBar);
        webView = fvbi(R.id.webview);
        imgWebView = fvbi(R.id.img_start_webView);
    }

    @Override
    protected void setClick() {

    }

    /**
     * Uses navigationBar, which is assigned in setView, so setView must run first or the builder
     * call below fails on null.
     */
    @Override
    protected void setData() {
        // The ad is shown only after it loads; closing it or a failed load does nothing.
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });

        fragments.add(new MainFragment1());
        fragments.add(new MainFragment2());
        navigationBar.titleItems(tabText)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .selectIconItems(selectIcon)
                .normalIconItems(normalIcon)
                .canScroll(false)
                .msgPointLeft(-10)//消息红点左边距
                .msgPointTop(-10)//消息红点顶边距
                .msgPointTextSize(9)//消息字体大小
                .msgPointSize(18)//消息球体大小
                .navigationHeight(60)//导航栏高度
                .selectTextColor(Color.parseColor("#000000"))//字体选中颜色
                .normalTextColor(Color.parseColor("#000000"))//字体未选中颜色
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    // Every click requests a new interstitial, even a click on the tab that is
                    // already selected, and the method returns false in every case.
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        InterstitialAdUtil.getInstance().loadAd(MainActivity.this, "插屏", new IntersititialAdListener() {
                            @Override
                            public void adLoaded() {
                                InterstitialAdUtil.getInstance().showAd();
                            }

                            @Override
                            public void adClose() {

                            }
                            @Override
                            public void adLoadFail(AdError adError) {

                            }
                        });
                        return false;
                    }
                })
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web ad loads only when promote data exists and its media switch is exactly 1; any
        // other value, such as 0, leaves the WebView untouched. Because this is in onResume, it
        // runs again each time the screen comes back.
        if (CApplication.getInstance().getPromoteWebData() != null && CApplication.getInstance().getPromoteWebData().getMediaSwitch() == 1) {
            // A new, empty DisplayMetrics is passed on each call.
            WebAdUtil.getInstance().initWebView(webView, mContext, new DisplayMetrics(),
                    CApplication.getInstance().getPromoteWebData().getPutLink(),
                    getString(com.calbevik.common.R.string.app_id),
                    CApplication.getInstance().channel,
                    getString(com.calbevik.common.R.string.my_app_name));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 has its results checked; any other code goes straight to the
        // location check below.
        if (requestCode == 200) {
            // Stops at the first permission that was not granted. For example, with results
            // {GRANTED, DENIED}, index 1 shows the toast, opens this package's app-details
            // settings and returns, so the location setup is skipped.
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i]; // 权限授权结果
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请在设置中打开摄像头和存储权限", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 200);
                    return;
                }
            }
        }
        // Reached when every permission under code 200 was granted, or when the request code is
        // different.
        TopDialogUtil.getInstance().dimissTopDialog();
        // Either fine or coarse location is enough to start location in the first tab.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ((MainFragment1) fragments.get(0)).initLocation();
        }
    }

    /**
     * All four splash hooks use the same placement name, so renaming it means changing it in all
     * four methods.
     */
    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
