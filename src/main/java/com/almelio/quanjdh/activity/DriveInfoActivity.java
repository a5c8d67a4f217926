/*
 * Lists the steps of one driving route. setData reads a serialized Routes from the "data" extra,
 * and initAdapter hands its item list to a vertical ItemsAdapter. Each time the screen resumes it
 * requests an interstitial ad and shows it as soon as it has loaded.
 */
package com.almelio.quanjdh.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.AdError;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.adapter.ItemsAdapter;
import com.almelio.quanjdh.model.drive.Items;
import com.almelio.quanjdh.model.drive.Routes;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;

import java.util.List;

public class DriveInfoActivity extends BaseActivity {
    private RecyclerView rvList;
    private Routes routes;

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
        return R.layout.activity_drive_info;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("路线详情");
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        // With no extras, routes stays null and initAdapter is skipped, so the list stays empty.
        if (intent.getExtras() != null) {
            routes = (Routes) intent.getSerializableExtra("data");
            initAdapter();
        }
    }

    private void initAdapter() {
        // Reached only after routes is assigned, so routes is non-null here.
        List<Items> list = routes.getItem();
        ItemsAdapter adapter = new ItemsAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so a new interstitial is
        // requested each time; the close and load-failure callbacks do nothing.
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
