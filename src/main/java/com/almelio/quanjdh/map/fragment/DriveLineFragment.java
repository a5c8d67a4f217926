/*
 * Shows a driving route between the user's coordinates and a chosen place. It builds a route URL,
 * fetches an XML reply over HTTP, converts it to JSON and maps it with Gson into DriveModel, then
 * fills the distance and time labels and loads a static route image into the WebView. Three tabs
 * each request the route again with their own type string ("0", "1", "2") and highlight the tapped
 * tab, while switchType and updateLocation repeat the request with the last type. The endpoints
 * and direction come from the constructor, or from the saved Bundle after recreation, and must be
 * set before initData sends the first request. The start button passes the last parsed Routes to
 * DriveInfoActivity, and each resume loads and shows an interstitial ad.
 */
package com.almelio.quanjdh.map.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.activity.DriveInfoActivity;
import com.almelio.quanjdh.map.data.Points;
import com.almelio.quanjdh.map.util.TDMapUrlUtil;
import com.almelio.quanjdh.model.drive.DriveModel;
import com.almelio.quanjdh.model.drive.MapInfo;
import com.almelio.quanjdh.model.drive.Result;
import com.almelio.quanjdh.model.drive.Routes;
import com.almelio.quanjdh.model.serach.Pois;
import com.google.gson.Gson;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import okhttp3.Call;

/**
 * 驾车路线
 */
public class DriveLineFragment extends BaseFragment {

    /**
     * Views filled from the layout in initView; the WebView only ever shows the static route image
     * built from the last response.
     */
    private WebView webView;
    private TextView tvDistance, tvTime;
    /**
     * User's position, used as the start point when switchType is 0 and as the end point
     * otherwise.
     */
    private double latitude;
    private double longitude;
    /**
     * Destination place; its lonlat string is split on a comma and must give exactly two parts, or
     * no request is sent.
     */
    private Pois pois;
    /**
     * Route from the last successful response; null until one arrives, and sent unchanged to
     * DriveInfoActivity by the start button.
     */
    private Routes routes;
    /**
     * 0 routes from the user's position to the place; any other value swaps the two endpoints.
     */
    private int switchType;
    /**
     * Type string of the last request, kept so switchType can repeat it with a new direction.
     */
    private String type;

    /**
     * Route type tabs; after any tap, exactly one of them has the checked background and blue
     * text.
     */
    private TextView tvType1, tvType2, tvType3;

    /**
     * Used when the system recreates the fragment; the fields then come from the Bundle read in
     * onCreate.
     */
    public DriveLineFragment() {

    }

    public DriveLineFragment(double latitude, double longitude, Pois pois, int switchType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pois = pois;
        this.switchType = switchType;
    }

    /**
     * Keeps the endpoints and direction, so a fragment that the system recreates through the
     * empty constructor routes between the same places.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("latitude", latitude);
        outState.putDouble("longitude", longitude);
        outState.putSerializable("pois", pois);
        outState.putInt("switchType", switchType);
    }

    /**
     * Restores what onSaveInstanceState stored, but only when a saved state exists; a fresh
     * instance keeps its constructor values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            latitude = savedInstanceState.getDouble("latitude");
            longitude = savedInstanceState.getDouble("longitude");
            pois = (Pois) savedInstanceState.getSerializable("pois");
            switchType = savedInstanceState.getInt("switchType");
        }
    }

    @Override
    protected void initView() {
        webView = fvbi(R.id.wv_content);
        tvDistance = fvbi(R.id.tv_distance);
        tvTime = fvbi(R.id.tv_time);
        tvType1 = fvbi(R.id.tv_lint_type_1);
        tvType2 = fvbi(R.id.tv_lint_type_2);
        tvType3 = fvbi(R.id.tv_lint_type_3);
    }

    /**
     * Clears all tabs, marks tab one as checked, then loads its route with type "0" so the first
     * request matches the highlighted tab.
     */
    @Override
    protected void initData() {
        resetTv();
        tvType1.setBackgroundResource(R.drawable.tv_drive_line_type_check_bg);
        tvType1.setTextColor(0xff2E82FF);
        getDriveLineData("0");
    }

    @Override
    protected void initClick() {
        // Each tab sends its own type string and then restyles: resetTv returns all three tabs to
        // black on the normal background, and only then is the tapped tab given the checked
        // background and blue text.
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDriveLineData("0");
                resetTv();
                tvType1.setBackgroundResource(R.drawable.tv_drive_line_type_check_bg);
                tvType1.setTextColor(0xff2E82FF);
            }
        });
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDriveLineData("1");
                resetTv();
                tvType2.setBackgroundResource(R.drawable.tv_drive_line_type_check_bg);
                tvType2.setTextColor(0xff2E82FF);
            }
        });
        tvType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDriveLineData("2");
                resetTv();
                tvType3.setBackgroundResource(R.drawable.tv_drive_line_type_check_bg);
                tvType3.setTextColor(0xff2E82FF);
            }
        });

        // Passes whatever routes holds at the moment of the tap; the button is made unclickable
        // after an error and clickable again after a parsed result.
        fvbi(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", routes);
                toClass(DriveInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the class name each time the fragment becomes visible to the user.
        if(isVisibleToUser){
            Log.e("fragment",this.getClass().getSimpleName());
        }
    }

    private void resetTv() {
        tvType1.setTextColor(0xff000000);
        tvType2.setTextColor(0xff000000);
        tvType3.setTextColor(0xff000000);
        tvType1.setBackgroundResource(R.drawable.tv_drive_line_type_normal_bg);
        tvType2.setBackgroundResource(R.drawable.tv_drive_line_type_normal_bg);
        tvType3.setBackgroundResource(R.drawable.tv_drive_line_type_normal_bg);

    }

    /**
     * Changes the direction and repeats the request with the last type, so the chosen tab stays in
     * force.
     */
    public void switchType(int switchType) {
        this.switchType = switchType;
        getDriveLineData(type);
    }

    /**
     * Replaces both endpoints and the direction, then requests again through switchType, which
     * assigns the same direction a second time.
     */
    public void updateLocation(double latitude, double longitude, Pois pois, int switchType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pois = pois;
        this.switchType = switchType;
        switchType(switchType);
    }

    /**
     * The progress dialog opens before the coordinate check. It is dismissed in the request
     * callbacks, or at once when no request is sent.
     */
    private void getDriveLineData(String type) {
        this.type = type;
        showDialog("提示", "获取信息中,请稍后...");
        // The coordinates become strings in latitude, longitude order, which is the order Points
        // receives for both endpoints.
        Points start = new Points(latitude + "", longitude + "");
        String[] lonlat = pois.getLonlat().split(",");
        if (lonlat.length == 2) {
            // lonlat lists longitude first, so its parts are swapped to match the start point; for
            // "12.5,34.5" the end point gets latitude 34.5 and longitude 12.5.
            Points end = new Points(lonlat[1], lonlat[0]);
            String url;
            if (switchType == 0) {
                url = TDMapUrlUtil.getInstance().getDriveLineUrl(start, end, type);
            } else {
                url = TDMapUrlUtil.getInstance().getDriveLineUrl(end, start, type);
            }

            // The callback runs after the request finishes; both of its paths close the dialog
            // first.
            HttpBuiler.getBuilder(url, null)
                    .build()
                    .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {//使用GenericsCallback
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dissmiss();
                            tvTime.setText("暂无合适路线");
                            fvbi(R.id.btn_start).setClickable(false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dissmiss();
                            // The reply is XML, so it is turned into JSON text that Gson can map
                            // into DriveModel.
                            String json = convertXmlToJson(response);
                            DriveModel driveModel = new Gson().fromJson(json, DriveModel.class);
                            if (driveModel != null) {
                                Result result = driveModel.getResult();
                                if (result != null) {
                                    routes = result.getRoutes();
                                    fvbi(R.id.btn_start).setClickable(true);
                                    MapInfo mapinfo = result.getMapinfo();
                                    if (mapinfo != null) {
                                        // The static image URL is built from the map center and
                                        // the route's coordinate string in the response.
                                        String imageUrl = TDMapUrlUtil.getInstance().staticimageUrl(mapinfo.getCenter(), result.getRoutelatlon());

                                        webView.getSettings().setUseWideViewPort(true);
                                        webView.getSettings().setLoadsImagesAutomatically(true);
                                        webView.getSettings().setLoadWithOverviewMode(true);
                                        webView.getSettings().setJavaScriptEnabled(true);
                                        webView.getSettings().setDomStorageEnabled(true);
                                        // Turning caching off and clearing the cache makes each
                                        // new route image load from the network instead of from an
                                        // earlier copy.
                                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                                        webView.clearCache(true);

                                        webView.setSoundEffectsEnabled(false);
                                        webView.loadUrl(imageUrl);
                                    }
                                    tvDistance.setText("距离:" + result.getDistance() + "千米");
                                    // The duration is read as seconds, and the cast binds before
                                    // the division: "3725.5" becomes 3725, then 62 whole minutes,
                                    // shown as 1小时2分钟.
                                    tvTime.setText("时间:" + convertMinutes((int) Double.parseDouble(result.getDuration()) / 60));
                                }
                            }


                        }
                    });
        } else {
            // With no two coordinate parts nothing is sent, so the dialog is closed here and the
            // labels keep their earlier values.
            dissmiss();
        }
    }

    /**
     * 将分钟转换为天-小时-分钟格式
     * @param minutes 分钟数
     * @return 格式化后的时间字符串
     */
    public String convertMinutes(int minutes) {
        /** 一天的分钟数 */
        final int minutesPerDay = 24 * 60;
        // 计算天数
        int days = minutes / minutesPerDay;
        // 计算小时数
        int hours = (minutes % minutesPerDay) / 60;
        // 计算分钟数
        minutes = minutes % 60;

        // Only leading zero units are dropped and minutes always show: 1500 gives 1天1小时0分钟, and 45
        // gives 45分钟.
        if (days == 0) {
            if (hours == 0) {
                return String.format("%d分钟", minutes);
            } else {
                return String.format("%d小时%d分钟", hours, minutes);
            }
        }
        return String.format("%d天%d小时%d分钟", days, hours, minutes);
    }

    /**
     * Builds the converter over the whole XML text and returns its JSON form as a string, which
     * onResponse hands to Gson.
     */
    public String convertXmlToJson(String xmlData) {

        XmlToJson xmlToJson = new XmlToJson.Builder(xmlData).build();
        xmlToJson.toJson();
        return xmlToJson.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen loads another interstitial; it is
        // shown as soon as loading finishes, and a close or a load failure does nothing.
        InterstitialAdUtil.getInstance().loadAd(getActivity(), "插屏", new IntersititialAdListener() {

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
    }


    @Override
    protected int setLayout() {
        // This layout must hold the three tabs, the two labels, the WebView and the start button
        // that initView and initClick look up.
        return R.layout.fragment_drive_line;
    }
}
