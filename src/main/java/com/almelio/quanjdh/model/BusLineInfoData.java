/*
 * Wraps one Segments object as an item in the adapter library's multi-item list, with its view
 * type chosen from the segment's station names.
 */
package com.almelio.quanjdh.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.almelio.quanjdh.model.busline.Segments;

public class BusLineInfoData implements MultiItemEntity {

    public static final int TYPE_1 = 1;//开始站
    public static final int TYPE_2 = 2;//中间站
    public static final int TYPE_3 = 3;//结束站

    private Segments segments;

    public Segments getSegments() {
        return segments;
    }

    public void setSegments(Segments segments) {
        this.segments = segments;
    }

    /**
     * return 1,是第一个站的线路信息；
     * return 2,是中间站的线路信息；
     * return 3,是尾站的线路信息
     */
    @Override
    public int getItemType() {
        // Requires segments to be set, with non-null station names. The checks run in order, so a
        // segment whose start and end names are both empty reports TYPE_1. Only a non-empty start
        // with an empty end yields TYPE_3.
        if (segments.getStationStart().getName().isEmpty()) {
            return TYPE_1;//开始站
        }
        if (segments.getStationEnd().getName().isEmpty()){
            return TYPE_3;//结束站
        }
        return TYPE_2;
    }
}
