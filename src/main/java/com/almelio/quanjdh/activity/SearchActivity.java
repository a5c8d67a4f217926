/*
 * Searches places by the typed keyword and hands the chosen place on to LineActivity. Latitude,
 * longitude and a tab position arrive as extras and pass through unchanged. Both the search button
 * and the keyboard's search action call serach. It requests TDMapUrlUtil's search URL and, on a
 * success status, lists the returned Pois. Tapping a row opens LineActivity with the place and
 * ends this screen. A native ad fills the ad view when CApplication allows it, and an interstitial
 * is requested on every resume.
 */
package com.almelio.quanjdh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.adapter.PoisAdapter;
import com.almelio.quanjdh.map.util.TDMapUrlUtil;
import com.almelio.quanjdh.model.serach.Pois;
import com.almelio.quanjdh.model.serach.SearchModel;
import com.almelio.quanjdh.model.serach.Status;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    private EditText edtSearch;
    private RecyclerView rvList;
    private TextView tvSearch;
    private int position = 0;
    private double latitude, longitude;
    private ATNativeAdView atNativeAdView;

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
        return R.layout.activity_search;
    }

    @Override
    protected void setView() {
        setBack();
        rvList = fvbi(R.id.rv_list);
        edtSearch = fvbi(R.id.edt_earch);
        tvSearch = fvbi(R.id.tv_search);
        atNativeAdView = fvbi(R.id.native_ad_view);
    }

    @Override
    protected void setData() {
        Intent inte = getIntent();
        // Without extras, latitude, longitude and position stay 0 and are forwarded as 0.
        if (inte.getExtras() != null) {
            latitude = inte.getDoubleExtra("latitude", 0);
            longitude = inte.getDoubleExtra("longitude", 0);
            position = inte.getIntExtra("position", 0);
        }
        // getWidth and getHeight return 0 until the view has been laid out, and that size is what
        // loadNativeAd receives.
        int w = atNativeAdView.getWidth();
        int h = atNativeAdView.getHeight();
        // Native loading is gated by CApplication's check for this placement name. Once loaded,
        // the ad is shown at once; its close and load-failure callbacks do nothing.
        if (CApplication.getInstance().isShowAd("原生")) {
            NativeAdUtil nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(mContext, "原生", w, h, atNativeAdView, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView arg0, ATAdInfo atAdInfo) {
                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {

                }
            });
        }
    }

    @Override
    protected void setClick() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serach();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard search key runs the same search as the button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serach();
                    return true;
                }
                return false;
            }
        });
    }

    private void serach() {
        // The field text goes to the URL builder as typed; an empty query is sent like any other.
        String url = TDMapUrlUtil.getInstance().searchLocationUrl(edtSearch.getText().toString());
        // Each successful response builds a new adapter and layout manager instead of updating the
        // existing ones.
        HttpBuiler.getBuilder(url, null).build().execute(new GenericsCallback<SearchModel>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(SearchModel searchModel, int id) {
                Status status = searchModel.getStatus();
                // Results are shown only for a non-null status with infocode 1000; any other
                // response leaves the previous list on screen, and a network error also toasts.
                if (status != null && status.getInfocode() == 1000) {
                    // The click listener captures this response's list, so the tapped index i maps
                    // into these results.
                    List<Pois> list = searchModel.getPois();
                    PoisAdapter adapter = new PoisAdapter(list);
                    rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    rvList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                            // Keys match the ones LineActivity.setData reads (latitude, longitude,
                            // pois, position), so renaming a key on either side breaks the
                            // handoff.
                            Bundle bundle = new Bundle();
                            bundle.putDouble("latitude", latitude);
                            bundle.putDouble("longitude", longitude);
                            bundle.putSerializable("pois", list.get(i));
                            bundle.putInt("position", position);
                            toClass(LineActivity.class, bundle);
                            // Finishing removes the search screen, so going back from LineActivity
                            // does not land here.
                            finish();
                        }
                    });

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("搜索失败，请检查网络");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh interstitial is requested on every resume and shown as soon as it loads; close
        // and failure do nothing.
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
    }
}
