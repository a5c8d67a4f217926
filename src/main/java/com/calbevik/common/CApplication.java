/*
 * Application subclass that acts as a process-wide singleton holding login, VIP, ad and promotion
 * state for the rest of the app. onCreate stores the instance and builds a one-second Handler tick
 * that counts foreground time; once vipNoticeTime is reached, the tick may open VipActivity
 * through the current activity. Foreground and background callbacks resume and pause that tick.
 * VIP and device-status flags are read from SPUtils, while ad and promotion lists are held in
 * memory and searched by name. The third-party SDK setup methods are separate and must be called
 * by other code after onCreate.
 */
package com.calbevik.common;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.model.website.WebSiteData;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.AppFrontBackHelper;
import com.calbevik.common.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;

import org.litepal.LitePal;

public class CApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null before the application has been created.
     */
    private static CApplication instance;
    public int score;//积分
    public int uploadScore;//上传的积分
    public BaseActivity activity;
    /**
     * The isLogin field is separate from the isLogin() method, which reads the stored token
     * instead.
     */
    public boolean isLogin, isFirst, isAliyunDeviceOpen, isVipBack, isWXPaySuccess;
    public double vipMoney;//vip金额
    public List<WebSiteData> webSiteDataList;
    private Handler handler;
    private Runnable runnable;
    public String channel;
    public int versionCode;
    /**
     * Tick threshold in seconds. With vipNoticeTime 0, the first tick already reaches it, because
     * useTotalSecond is then 1, which is not less than 0.
     */
    public int vipNoticeTime;//提示弹vip的时间，秒
    public int mobileNetworkSignal;//判断当前手机网络
    public String aliyunKey;
    private boolean isForeground = false;
    public boolean isOne = false;
    public boolean isOpenVip=false;
    /**
     * Counts ticks across foreground sessions and is reset to 0 only when the threshold is
     * reached.
     */
    public int useTotalSecond = 0;
    private LoginListener loginListener;

    private List<AdData> adDataList;//所有广告信息
    private List<PromoteActionList> promoteActionLists;//所有推广活动信息
    private PromoteWebData promoteWebData;//默认打开的推广活动 规则网页

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isFirst = true;
        // Created on the main thread during onCreate, so every tick runs on the main looper.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick adds one second and reposts itself while the count is below the
                // threshold. Example with vipNoticeTime 3: ticks 1 and 2 repost, and tick 3 resets
                // the count to 0 and stops the chain. The VIP screen then opens only if an
                // activity is set, the device check is on and its status is on, and the user is
                // not VIP.
                useTotalSecond++;
                Log.e("viptimes", "useTotalSecond:" + useTotalSecond + ",vipNoticeTime:" + vipNoticeTime);
                if (useTotalSecond < vipNoticeTime) {
                    handler.postDelayed(runnable, 1000);
                } else {
                    useTotalSecond = 0;
                    if (activity != null) {
                        Log.e("viptimes", "useTotalSecond:" + useTotalSecond + ",vipNoticeTime:" + vipNoticeTime);
                        if (CApplication.getInstance().isAliyunDeviceOpen
                                && CApplication.getInstance().getAliyunDeviceStatus()
                                && !getIsVip()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isShow", false);
                            activity.toClass(VipActivity.class, bundle);
                            // Clears any other queued copy of the tick, such as one posted by
                            // onFront or restartHandler, so counting does not continue after the
                            // VIP screen opens.
                            handler.removeCallbacks(runnable);
                        }
                    }
                }
            }
        };

        // Pauses the tick when the app goes to the background and resumes it on return. The count
        // is kept in between, so time adds up over sessions.
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                Log.e("qianhoutai", "应用切到前台处理");
                // Reposts only while the count is below the threshold.
                if (useTotalSecond < vipNoticeTime) {
                    handler.postDelayed(runnable, 1000);
                }
            }

            @Override
            public void onBack() {
                // 这里是处理应用切到后台事件
                Log.e("qianhoutai", "应用切到后台处理");
                isForeground = true;
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        });

        // Read from manifest meta-data. initPreUmeng and initUmeng pass this value on, so they
        // must run after onCreate.
        channel = getApplicationMetaValue("UMENG_CHANNEL");
    }

    public boolean isLogin() {
        // The user counts as logged in when a non-empty token is stored in SPUtils.
        return !SPUtils.getParam("token", "").toString().isEmpty();
    }

    public void stopHander() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public void restartHandler() {
        Log.e("viptimes1", "useTotalSecond:" + useTotalSecond + ",vipNoticeTime:" + vipNoticeTime);
        // Restarts the tick only when the device check is enabled and its stored status is on;
        // getAliyunDeviceStatus reports false for VIP users.
        if (getInstance().isAliyunDeviceOpen && getInstance().getAliyunDeviceStatus()) {
            if (handler != null) {
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    /**
     * aliyunKey must be set first. The init result code from the SDK callback is handed unchanged
     * to the listener.
     */
    public void initAliyunDeivice(final AliyunDeviceListener aliyunDeviceListener) {
        Map<String, String> options = new HashMap<>();
        options.put("DataType", String.valueOf(SecurityDevice.NO_IDENTIFY_DEVICE_DATA));
        SecurityDevice.getInstance().initWithOptions(this, aliyunKey, options, new SecurityInitListener() {
            @Override
            public void onInitFinish(int i) {
                Log.d("AliyunDevice", "onInitFinish: " + i);
                aliyunDeviceListener.initDevice(i);
            }
        });
    }

    //阿里设备安全 获取广告开屏状态
    public boolean getAliyunDeviceStatus() {
        // VIP users always get false, whatever status is stored.
        if (getIsVip()) return false;
        return (boolean) SPUtils.getParam("aliyunDeviceStatus", false);
    }

    //设置 阿里设备安全 广告开屏状态
    public void setAliyunDeviceStatus(boolean flag) {
        SPUtils.setParam("aliyunDeviceStatus", flag);
    }

    private String getApplicationMetaValue(String key) {
        String applicationMetaValue = "";
        try {
            // Returns null if the key is absent from the meta-data bundle, and empty text if the
            // package lookup fails.
            applicationMetaValue = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationMetaValue;
    }

    /**
     * These init methods are not called from onCreate; callers decide when each SDK starts.
     */
    public void initLitePal() {
        LitePal.initialize(this);
    }

    public void initPreUmeng() {
        UMConfigure.preInit(this, getResources().getString(R.string.umeng_key), CApplication.getInstance().channel);
    }

    public void initUmeng() {
        UMConfigure.init(this, getResources().getString(R.string.umeng_key), CApplication.getInstance().channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void initAdSDK(){
        ATSDK.init(getApplicationContext(), getResources().getString(R.string.taku_app_id), getResources().getString(R.string.taku_app_key));
        ATSDK.setNetworkLogDebug(false);
        ATSDK.start();
    }

    public void initWebViewSet() {
        // From Android 9, a process other than the main one needs its own WebView data directory
        // suffix, and the suffix must be set before any WebView is used in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    //返回是否是Vip
    public boolean getIsVip() {
        // When isSDKOpen is false, including when no ad list has been set yet, every user counts
        // as VIP and the stored flag is ignored.
        boolean isVip = (boolean) SPUtils.getParam("isVip", false);
        if (!isSDKOpen())
            return true;
        else
            return isVip;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    //广告需要用的
    public void setAdDataList(List<AdData> list) {
        adDataList = list;
    }

    /**
     * Returns the remark of the first entry whose name matches, or empty text when there is no
     * list or no match.
     */
    public String getAdReamark(String name) {
        if (adDataList == null) return "";
        String remark = "";
        for (AdData adData : adDataList) {
            if (adData.getName().equals(name)) {
                remark= adData.getRemark();
                break;
            }
        }
        return remark;
    }

    public boolean isSDKOpen(){
        // Only the first entry named SDK decides, and it counts as open only if both its app
        // status and its status equal 1.
        if (adDataList == null) return false;
        boolean isOpen=false;
        for (AdData adData : adDataList) {
            if (adData.getName().equals("SDK")) {
                if (adData.getAppStatus() == 1 && adData.getStatus() == 1)
                    isOpen = true;
                break;
            }
        }
        return isOpen;
    }

    public String getPlacementId(String name) {
        if (adDataList == null) return "";
        String placementId = "";
        for (AdData adData : adDataList) {
            if (adData.getName().equals(name)) {
                placementId= adData.getAdNo();
                break;
            }
        }
        return placementId;
    }

    public String getSceneId(String name) {
        if (adDataList == null) return "";
        String sceneId = "";
        for (AdData adData : adDataList) {
            if (adData.getName().equals(name)) {
                sceneId= adData.getSceneNo();
                break;
            }
        }
        return sceneId;
    }

    public boolean isShowAd(String name){
        // Reads the stored VIP flag directly rather than calling getIsVip. Example: with the
        // device check enabled, its status off, and an entry for name with both statuses equal to
        // 1, the ad is shown; if any earlier check fails, the method returns false.
        if ((boolean) SPUtils.getParam("isVip", false))
            return false;
        if (!isAliyunDeviceOpen)
            return false;
        if (getAliyunDeviceStatus())
            return false;
        if (adDataList == null) return false;
        boolean isShow=false;
        for (AdData adData : adDataList) {
            if (adData.getName().equals(name)) {
                if (adData.getAppStatus() == 1 && adData.getStatus() == 1)
                    isShow = true;
                break;
            }
        }
        return isShow;
    }

    public PromoteWebData getPromoteWebData() {
        return promoteWebData;
    }

    public void setPromoteWebData(PromoteWebData promoteWebData) {
        this.promoteWebData = promoteWebData;
    }

    public void setPromoteActionLists(List<PromoteActionList> promoteActionList) {
        this.promoteActionLists = promoteActionList;
    }

    public boolean isOpenPromoteAction(String promoteNo){
        // Unlike the ad lookups, this keeps scanning past entries that have the right number but a
        // status other than 1, so a later active entry with the same number still opens the
        // action.
        if (promoteActionLists == null) return false;
        boolean isOpen=false;
        for (PromoteActionList promoteActionList : promoteActionLists) {
            if (promoteActionList.getPromoteNo().equals(promoteNo) && promoteActionList.getStatus() == 1) {
                isOpen = true;
                break;
            }
        }
        return isOpen;
    }
}
