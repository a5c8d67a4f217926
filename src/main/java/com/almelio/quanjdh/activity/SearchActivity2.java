/*
 * Lets the user type a place name, fetch matching points of interest from a location-search URL,
 * list them, and hand the tapped one back to the caller as an activity result. The base activity's
 * hooks split the work. setView binds the list, input box and search button. setData reads
 * coordinates from the launching intent. setClick wires both the button and the keyboard search
 * key to one request method, whose callback builds a fresh adapter and finishes the screen on item
 * tap.
 */
package com.almelio.quanjdh.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.adapter.PoisAdapter;
import com.almelio.quanjdh.map.util.TDMapUrlUtil;
import com.almelio.quanjdh.model.serach.Pois;
import com.almelio.quanjdh.model.serach.SearchModel;
import com.almelio.quanjdh.model.serach.Status;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class SearchActivity2 extends BaseActivity {

    private RecyclerView rvList;
    private EditText edtSearch;
    private TextView tvSearch;

    /**
     * Both stay 0 unless the launching intent carries extras under these keys.
     */
    private double latitude;
    private double longitude;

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
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        // When the intent has no extras at all, both coordinates keep their zero defaults.
        if (intent.getExtras() != null){
            latitude = intent.getDoubleExtra("latitude",0);
            longitude = intent.getDoubleExtra("longitude",0);
        }
    }

    @Override
    protected void setClick() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serach();
            }
        });

        // The keyboard's search key runs the same request as the button. Returning true consumes
        // that action, while any other action returns false so default editor handling still
        // applies.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serach();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends the input box's current text to the search URL and parses the reply into a SearchModel
     * through the asynchronous callback. Each accepted response sets a new layout manager and
     * adapter, so an earlier search's results are replaced rather than merged.
     */
    private void serach(){
        HttpBuiler.getBuilder(TDMapUrlUtil.getInstance().searchLocationUrl(edtSearch.getText().toString()),null)
                .build().execute(new GenericsCallback<SearchModel>(new JsonGenericsSerializator()) {
            // A failed request leaves whatever list is already shown.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SearchModel response, int id) {
                Status status = response.getStatus();
                // A response without a status block is ignored and the list stays unchanged.
                if (status == null){
                    return;
                }
                // Only info code 1000 fills the list; any other code leaves the previous results
                // in place.
                if (status.getInfocode() == 1000){
                    List<Pois> poisList = response.getPois();
                    PoisAdapter mPoisAdapter = new PoisAdapter(poisList);
                    rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    rvList.setAdapter(mPoisAdapter);
                    mPoisAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // The result carries the Pois at the tapped position, read from the
                            // same list the adapter was built from, so positions line up.
                            Intent intent = new Intent();
                            // The extra is read back under the key "pois".
                            intent.putExtra("pois",  poisList.get(position));
                            // RESULT_OK plus the intent returns the choice to the activity that
                            // started this one for a result, and finish closes the search screen.
                            setResult(RESULT_OK,  intent);
                            finish();
                        }
                    });
                }
            }
        });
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
        return "热启动开屏1";
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }
}
