/*
 * Shows a vertical list whose items SetAdapter fills through its own initData, and shows an
 * interstitial ad when one loads, both at setup and on each resume. A tap is routed by the item's
 * title: the user agreement and privacy policy titles open WebActivity with a title and URL, and
 * the about title opens AboutActivity. Any other title does nothing.
 */
package com.almelio.quanjdh.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.AdError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.activity.AboutActivity;
import com.almelio.quanjdh.adapter.SetAdapter;
import com.almelio.quanjdh.data.HomeData;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseFragment;

import java.util.ArrayList;

public class MainFragment2 extends BaseFragment {

    private RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        initAdpater();
    }

    private void initAdpater() {
        // The ad request starts before the list is built, and the ad is shown as soon as it loads.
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
        SetAdapter setAdapter = new SetAdapter(new ArrayList<HomeData>());
        rvList.setAdapter(setAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        setAdapter.initData();
        setAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Routing goes by the exact title string, so a title that matches no case falls
                // through with no action.
                switch (setAdapter.getData().get(position).getTitle()) {
                    case "用户协议":
                        bundle.putString("title", "用户协议");
                        // WebActivity receives the page through the "url" key and its header text
                        // through "title".
                        bundle.putString("url", "http://policy-02.example/prod-api/privacy/index/0227");
                        toClass(WebActivity.class, bundle);
                        break;
                    case "隐私政策":
                        bundle.putString("title", "隐私政策");
                        bundle.putString("url", "http://policy-01.example/prod-api/privacy/index/0226");
                        toClass(WebActivity.class, bundle);
                        break;
                    case "关于我们":
                        // AboutActivity is opened without the bundle built above.
                        toClass(AboutActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected void initClick() {

    }

    /**
     * Every resume requests another interstitial and shows it once it loads.
     */
    @Override
    public void onResume() {
        super.onResume();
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
}
