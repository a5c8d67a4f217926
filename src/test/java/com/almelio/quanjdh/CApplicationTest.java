/*
 * Tests the CApplication singleton. It covers how ad entries decide whether a slot shows and which
 * ids it uses, when promote actions open, and that ad loads respect those rules. It also covers
 * the setup methods, the VIP notice timer, the mark for a return from the background and the
 * promote web page. Every test works on the one instance from getInstance, and some set its fields
 * directly, such as isAliyunDeviceOpen and vipNoticeTime. Ad lists are installed through
 * Support.adList or Support.adsOn.
 */
package com.almelio.quanjdh;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.almelio.quanjdh.activity.AboutActivity;
import com.almelio.quanjdh.activity.SearchActivity;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CApplicationTest {
    private CApplication app;

    @Before
    public void setUp() {
        app = CApplication.getInstance();
    }

    @Test
    public void adRulesFollowTheFirstEntryOfAName() {
        // With no ad list yet, no slot shows, the SDK counts as closed, the user counts as VIP and
        // a placement id is the empty string.
        assertFalse(app.isShowAd("插屏"));
        assertFalse(app.isSDKOpen());
        assertTrue("without an open SDK entry everyone is VIP", app.getIsVip());
        assertEquals("", app.getPlacementId("插屏"));

        // Only the first entry of each name counts: 插屏's first entry gives p1, s1 and r1 and is
        // on, while 原生 and 开屏 each have one of appStatus and status at 0, so both stay off; 激励 has
        // no entry and is off too. The open first SDK entry makes getIsVip false.
        Support.adList("[{name:SDK,appStatus:1,status:1},{name:SDK,appStatus:0,status:0},"
                + "{name:插屏,adNo:p1,sceneNo:s1,remark:r1,appStatus:1,status:1},{name:插屏,adNo:p2,sceneNo:s2,remark:r2,appStatus:0,status:1},"
                + "{name:原生,appStatus:1,status:0},{name:开屏,appStatus:0,status:1}]");
        assertFalse("the device switch is closed", app.isShowAd("插屏"));
        // Even with its entry on, isShowAd also needs this device switch set.
        app.isAliyunDeviceOpen = true;
        assertTrue(app.isShowAd("插屏"));
        assertFalse(app.isShowAd("原生"));
        assertFalse(app.isShowAd("开屏"));
        assertFalse(app.isShowAd("激励"));
        assertEquals("p1", app.getPlacementId("插屏"));
        assertEquals("s1", app.getSceneId("插屏"));
        assertEquals("r1", app.getAdReamark("插屏"));
        assertTrue(app.isSDKOpen());
        assertFalse(app.getIsVip());

        // A device flag and a stored isVip preference each turn ads off on their own; once isVip
        // is stored, setting the flag leaves getAliyunDeviceStatus false.
        app.setAliyunDeviceStatus(true);
        assertFalse("a flagged device gets no ads", app.isShowAd("插屏"));
        app.setAliyunDeviceStatus(false);
        SPUtils.setParam("isVip", true);
        assertFalse(app.isShowAd("插屏"));
        assertTrue(app.getIsVip());
        app.setAliyunDeviceStatus(true);
        assertFalse("a VIP never gets the device flag", app.getAliyunDeviceStatus());

        // The closed first SDK entry wins over an open later one.
        Support.adList("[{name:SDK,appStatus:0,status:1},{name:SDK,appStatus:1,status:1}]");
        assertFalse(app.isSDKOpen());
    }

    @Test
    public void aPromoteActionIsOpenWhenAnEntryOfItsNumberIs() {
        assertFalse(app.isOpenPromoteAction("A"));
        // A promote number is open if any of its entries has status 1, unlike ad names: A's first
        // entry is 0, but its second is 1.
        List<PromoteActionList> actions = new Gson().fromJson("[{promoteNo:A,status:0},{promoteNo:A,status:1},{promoteNo:B,status:0}]",
                new TypeToken<List<PromoteActionList>>() {
                }.getType());
        app.setPromoteActionLists(actions);
        assertTrue(app.isOpenPromoteAction("A"));
        assertFalse(app.isOpenPromoteAction("B"));
        assertFalse(app.isOpenPromoteAction("C"));
    }

    @Test
    public void adLoadsGoThroughTheRulesAndEndInNoFill() {
        // SearchActivity supplies the native_ad_view that the native load draws into.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        IntersititialAdListener interstitial = new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                calls.add("loaded");
            }

            @Override
            public void adClose() {
                calls.add("closed");
            }

            @Override
            public void adLoadFail(AdError adError) {
                calls.add("interstitial failed");
            }
        };
        ATNativeNetworkListener nativeAd = new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                calls.add("native loaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                calls.add("native failed");
            }
        };
        ATNativeAdView adView = activity.findViewById(R.id.native_ad_view);
        // Before adsOn, both loads return without calling any listener.
        InterstitialAdUtil.getInstance().loadAd(activity, "插屏", interstitial);
        new NativeAdUtil().loadNativeAd(activity, "原生", 0, 0, adView, nativeAd);
        Support.idle(100);
        assertTrue("nothing is asked while the rules hide ads", calls.isEmpty());

        // Once Support.adsOn opens both slots, each load goes on to a real request; with nothing
        // to serve, each listener gets exactly one failure, interstitial first.
        Support.adsOn("插屏", "原生");
        InterstitialAdUtil.getInstance().loadAd(activity, "插屏", interstitial);
        new NativeAdUtil().loadNativeAd(activity, "原生", 0, 0, adView, nativeAd);
        Support.idle(100);
        assertEquals(List.of("interstitial failed", "native failed"), calls);
    }

    @Test
    public void theSdkStartsRunOnTheirStandIns() {
        // Each init method must finish without throwing. code starts at -1, so the 0 read after
        // idling proves the initAliyunDeivice callback ran and reported 0.
        app.initPreUmeng();
        app.initUmeng();
        app.initAdSDK();
        app.initLitePal();
        app.initWebViewSet();
        int[] code = {-1};
        app.initAliyunDeivice(result -> code[0] = result);
        Support.idle(10);
        assertEquals(0, code[0]);
    }

    @Test
    public void theVipNoticeOpensAfterForegroundSecondsAndAgainAfterItCloses() {
        Support.adsOn("SDK");
        app.setAliyunDeviceStatus(true);
        // With vipNoticeTime 3, only foreground time counts toward the notice: 2.1 s in front,
        // then 5 s in the background with no notice, then 1 s more in front pushes the total past
        // 3 s and the notice opens.
        app.vipNoticeTime = 3;
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        Support.idle(2100);
        about.pause().stop();
        Support.idle(5000);
        assertNull("background time does not count", shadowOf(about.get()).getNextStartedActivity());
        about.start().resume();
        Support.idle(1000);
        android.content.Intent notice = shadowOf(about.get()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), notice.getComponent().getClassName());
        assertFalse(notice.getBooleanExtra("isShow", true));

        // While VipActivity is up, 5 s pass with no new notice; 3 s after it is destroyed, another
        // notice is started.
        ActivityController<VipActivity> vip = Robolectric.buildActivity(VipActivity.class, notice).setup();
        Support.idle(5000);
        assertNull("the timer rests while the notice shows", shadowOf(vip.get()).getNextStartedActivity());
        vip.pause().stop().destroy();
        Support.idle(3000);
        assertEquals(VipActivity.class.getName(), shadowOf(vip.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturnFromTheBackgroundAsksForTheHotStartSplashWhereTheScreenShowsIt() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        // isForeground stays false while the app remains in front; stopping the only activity sets
        // it, marking a later return from the background.
        assertFalse(app.isForeground());
        about.pause().stop();
        assertTrue("a return from the background is marked", app.isForeground());
        about.start().resume();
        assertTrue("AboutActivity shows no splash and leaves the mark", app.isForeground());
        about.pause().stop().destroy();

        // With the 热启动开屏1 slot open, MainActivity consumes the mark, records itself as
        // app.activity and asks for that slot's splash. The request logs under the splash tag, and
        // without fill MainActivity is left open.
        Support.adsOn("热启动开屏1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Support.idle(100);
        assertFalse(app.isForeground());
        assertEquals(main.get(), app.activity);
        Support.idle(100);
        assertTrue(ShadowLog.getLogsForTag("splash").get(0).msg.startsWith("热启动开屏1: "));
        assertFalse("with no fill the screen stays", main.get().isFinishing());
    }

    @Test
    public void thePromotePageShowsWhenItsMediaSwitchIs1() {
        // The promote page shows only when mediaSwitch is 1; its putLink is loaded with its path
        // kept and appId, channel and appName added as query parameters. Each MainActivity reads
        // the promote data when it is set up, so a new one is built after each change.
        app.setPromoteWebData(new Gson().fromJson("{mediaSwitch:1,putLink:'http://promote.example/page'}", PromoteWebData.class));
        WebView page = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        Uri loaded = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("/page", loaded.getPath());
        assertEquals("quanjdh", loaded.getQueryParameter("appId"));
        assertEquals("official", loaded.getQueryParameter("channel"));
        assertEquals("全景实时导航", loaded.getQueryParameter("appName"));

        app.setPromoteWebData(new Gson().fromJson("{mediaSwitch:0,putLink:'http://promote.example/page'}", PromoteWebData.class));
        page = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.webview);
        assertEquals(View.GONE, page.getVisibility());
    }
}
