/*
 * Hosts four tabs in a ViewPager, each a BusLineTypeFragment for one line type from 1 to 4 under
 * the titles faster, fewer transfers, less walking and no subway. The tabs are built with the
 * position, POI and direction this fragment holds. switchType and updateLocation store the new
 * values here and pass them only to the tab currently shown. These values are saved and restored
 * across recreation.
 */
package com.almelio.quanjdh.map.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.almelio.quanjdh.R;
import com.almelio.quanjdh.model.serach.Pois;
import com.google.android.material.tabs.TabLayout;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BusLineFragment extends BaseFragment {

    private TabLayout tbTitle;
    private ViewPager vpContent;

    /**
     * The two lists are parallel: index i holds the tab for line type i+1 and its title.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private double latitude;
    private double longitude;
    private Pois pois;
    /**
     * 0 plans from the user's position to the POI; any other value plans from the POI to the
     * user's position.
     */
    private int switchType;

    /**
     * The no-argument constructor leaves coordinates at 0, pois null and switchType 0; a fragment
     * that the system recreates through it takes them back in onCreate.
     */
    public BusLineFragment() {

    }

    public BusLineFragment(double latitude, double longitude, Pois pois, int switchType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pois = pois;
        this.switchType = switchType;
    }

    /**
     * Keeps the endpoints and direction, so a fragment that the system recreates through the
     * empty constructor queries between the same places.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("latitude", latitude);
        outState.putDouble("longitude", longitude);
        outState.putSerializable("pois", pois);
        outState.putInt("switchType", switchType);
    }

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
    protected int setLayout() {
        return R.layout.fragment_bus_line;
    }

    @Override
    protected void initView() {
        tbTitle = fvbi(R.id.tb_title);
        vpContent = fvbi(R.id.vp_cotent);
    }

    @Override
    protected void initData() {
        // Each tab gets the values as they are at this point; later changes reach only the tab
        // that is current when they are made.
        fragments.add(new BusLineTypeFragment(1, latitude, longitude, pois, switchType));
        fragments.add(new BusLineTypeFragment(2, latitude, longitude, pois, switchType));
        fragments.add(new BusLineTypeFragment(3, latitude, longitude, pois, switchType));
        fragments.add(new BusLineTypeFragment(4, latitude, longitude, pois, switchType));
        titles.add("较快捷");
        titles.add("少换乘");
        titles.add("少步行");
        titles.add("不坐地铁");
        // The child fragment manager is used because the tab fragments live inside this fragment.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        vpContent.setAdapter(fragmentAdapter);
        tbTitle.setupWithViewPager(vpContent);
    }

    @Override
    protected void initClick() {

    }

    /**
     * Only the visible tab refetches with the new direction; the other tabs keep the value they
     * were built with.
     */
    public void switchType(int type) {
        this.switchType = type;
        ((BusLineTypeFragment)(fragments.get(vpContent.getCurrentItem()))).switchType(switchType);
    }

    /**
     * Stores the new endpoints here and forwards them only to the current tab, which refetches
     * through its own updateLocation.
     */
    public void updateLocation(double latitude, double longitude, Pois pois, int switchType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pois = pois;
        this.switchType = switchType;
        ((BusLineTypeFragment)(fragments.get(vpContent.getCurrentItem()))).updateLocation(latitude, longitude, pois, this.switchType);
    }
}
