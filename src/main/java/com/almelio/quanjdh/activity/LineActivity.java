/*
 * Plans routes between a coordinate endpoint (latitude/longitude) and a place endpoint (pois).
 * Four tabs each swap a newly built route fragment into fl_content. Handlers share the fields
 * type, which says which end is the coordinate, and positionPage, the current tab. The swap button
 * and results from SearchActivity2 (request 1001 for start, 1002 for end) change this state and
 * pass it to the current tab's fragment through switchType or updateLocation. The fragment fields
 * are set only by setFragment, so setData must have shown a tab before those handlers run.
 */
package com.almelio.quanjdh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anythink.core.api.AdError;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.map.fragment.BusLineFragment;
import com.almelio.quanjdh.map.fragment.DriveLineFragment;
import com.almelio.quanjdh.map.fragment.DriveLineFragment2;
import com.almelio.quanjdh.model.serach.Pois;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;

public class LineActivity extends BaseActivity {
    private TextView edtStart, edtEnd;
    private ImageView imgTab1, imgTab2, imgTab3, imgTab4;
    public BusLineFragment busLineFragment;
    private DriveLineFragment driveLineFragment;
    private DriveLineFragment2 driveLineFragment2;
    /**
     * 0 起点为经纬度、终点为pois，1 反之
     */
    private int type = 0;
    /**
     * 0 means DriveLineFragment, 1 and 2 mean DriveLineFragment2, and anything else falls to
     * BusLineFragment in the handlers that talk to the current fragment.
     */
    private int positionPage = 0;
    /**
     * Coordinate endpoint; both are 0 when the intent omits them.
     */
    private double latitude, longitude;
    private Pois pois;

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
        return R.layout.activity_line;
    }

    @Override
    protected void setView() {
        setBack();
        edtStart = fvbi(R.id.edt_start);
        edtEnd = fvbi(R.id.edt_end);
        imgTab1 = fvbi(R.id.img_line_title_1);
        imgTab2 = fvbi(R.id.img_line_title_2);
        imgTab3 = fvbi(R.id.img_line_title_3);
        imgTab4 = fvbi(R.id.img_line_title_4);
    }

    @Override
    protected void setData() {
        Intent inte = getIntent();
        // The labels match type 0: the start reads as the user's location and the end shows the
        // place name. position picks the first tab, default 0. A missing "pois" extra makes
        // getName dereference null.
        if (inte.getExtras() != null) {
            latitude = inte.getDoubleExtra("latitude", 0);
            longitude = inte.getDoubleExtra("longitude", 0);
            int position = inte.getIntExtra("position", 0);
            pois = (Pois) inte.getSerializableExtra("pois");
            edtStart.setText("我的位置");
            edtEnd.setText(pois.getName());
            setFragment(position);
        }
    }

    @Override
    protected void setClick() {
        edtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start and end pickers use different request codes, and onActivityResult tells
                // them apart that way.
                toClass(SearchActivity2.class, 1001);
            }
        });
        edtEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(SearchActivity2.class, 1002);
            }
        });
        fvbi(R.id.img_swtch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swapping flips only type and the two labels; latitude, longitude and pois keep
                // their values, because type alone decides which end they represent.
                if (type == 0) {
                    type = 1;
                } else {
                    type = 0;
                }
                String start = edtStart.getText().toString();
                String end = edtEnd.getText().toString();
                edtStart.setText(end);
                edtEnd.setText(start);
                // Passes the new type to the fragment behind the current tab; that fragment is the
                // one built by the latest setFragment call.
                if (positionPage == 0) {
                    driveLineFragment.switchType(type);
                } else if (positionPage == 1 || positionPage == 2) {
                    driveLineFragment2.switchType(type);
                } else {
                    busLineFragment.switchType(type);
                }
            }
        });
        imgTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(0);
            }
        });
        imgTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(1);
            }
        });
        imgTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(2);
            }
        });
        imgTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(3);
            }
        });
    }

    /**
     * Clears every tab back to its unselected image so that setFragment can highlight just one.
     */
    private void resetImage() {
        imgTab1.setImageResource(R.mipmap.icon_line_tab_1_normal_bg);
        imgTab2.setImageResource(R.mipmap.icon_line_tab_2_normal_bg);
        imgTab3.setImageResource(R.mipmap.icon_line_tab_3_normal_bg);
        imgTab4.setImageResource(R.mipmap.icon_line_tab_4_normal_bg);
    }

    /**
     * Each call builds a fresh fragment from the current coordinates, pois and type and replaces
     * fl_content, so the previous fragment's state is dropped. Indices 1 and 2 build the same
     * fragment type with the same arguments and differ only in which icon is highlighted. An index
     * outside 0 to 3 commits an empty transaction with all tabs unselected, yet positionPage still
     * takes that value.
     */
    public void setFragment(int position) {
        resetImage();
        positionPage = position;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        switch (position) {
            case 0:
                // Tabs 1 and 2 both assign driveLineFragment2, so that field always holds whichever
                // of the two was shown last.
                driveLineFragment = new DriveLineFragment(latitude, longitude, pois, type);
                imgTab1.setImageResource(R.mipmap.icon_line_tab_1_check_bg);
                fragmentTransaction.replace(R.id.fl_content, driveLineFragment);
                break;
            case 1:
                driveLineFragment2 = new DriveLineFragment2(latitude, longitude, pois, type);
                imgTab2.setImageResource(R.mipmap.icon_line_tab_2_check_bg);
                fragmentTransaction.replace(R.id.fl_content, driveLineFragment2);
                break;
            case 2:
                driveLineFragment2 = new DriveLineFragment2(latitude, longitude, pois, type);
                imgTab3.setImageResource(R.mipmap.icon_line_tab_3_check_bg);
                fragmentTransaction.replace(R.id.fl_content, driveLineFragment2);
                break;
            case 3:
                busLineFragment = new BusLineFragment(latitude, longitude, pois, type);
                imgTab4.setImageResource(R.mipmap.icon_line_tab_4_check_bg);
                fragmentTransaction.replace(R.id.fl_content, busLineFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all state and labels untouched.
        if (resultCode == RESULT_OK) {
            Pois pois = (Pois) data.getSerializableExtra("pois");
            // Start picker: with type 0 the start is the coordinate end, so the picked place's
            // lonlat replaces latitude/longitude; with type 1 the start is the place end, so pois
            // is replaced.
            if (requestCode == 1001) {
                if (type == 0) {
                    // lonlat is read as "longitude,latitude": e.g. "121.47,31.23" gives longitude
                    // 121.47 and latitude 31.23. A string that does not split into exactly two
                    // parts leaves the coordinates as they were.
                    String[] arr = pois.getLonlat().split(",");
                    if (arr.length == 2) {
                        latitude = Double.parseDouble(arr[1]);
                        longitude = Double.parseDouble(arr[0]);
                    }
                } else {
                    this.pois = pois;
                }
                edtStart.setText(pois.getName());

            } else {
                // Any request code other than 1001 counts as the end picker. It mirrors the start
                // case: the end is the coordinate end only when type is 1.
                if (type != 0) {
                    String[] arr = pois.getLonlat().split(",");
                    if (arr.length == 2) {
                        latitude = Double.parseDouble(arr[1]);
                        longitude = Double.parseDouble(arr[0]);
                    }
                } else {
                    this.pois = pois;
                }
                edtEnd.setText(pois.getName());
            }
            // The current fragment receives the new endpoints in place; unlike a tab change, no
            // new fragment is built.
            if (positionPage == 0) {
                driveLineFragment.updateLocation(latitude, longitude, this.pois, type);
            } else if (positionPage == 1 || positionPage == 2) {
                driveLineFragment2.updateLocation(latitude, longitude, this.pois, type);
            } else {
                busLineFragment.updateLocation(latitude, longitude, this.pois, type);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also fires when returning from the SearchActivity2 picker, so a pick can be followed by
        // an interstitial.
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
