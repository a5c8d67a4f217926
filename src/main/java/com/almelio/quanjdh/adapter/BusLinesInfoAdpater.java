/*
 * Renders the steps of a public-transit route as a three-type list. The types are a walking leg
 * labelled by its end station, a ride leg showing line, end time, station count and duration, and
 * a walking leg labelled by its start station. Each row reads only the first entry of its
 * Segments' line list. Two helpers turn metres into a metre or kilometre label and minutes into a
 * day/hour/minute text.
 */
package com.almelio.quanjdh.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.model.BusLineInfoData;
import com.almelio.quanjdh.model.busline.Segments;

import java.text.DecimalFormat;
import java.util.List;

public class BusLinesInfoAdpater extends BaseMultiItemQuickAdapter<BusLineInfoData, BaseViewHolder> {

    public BusLinesInfoAdpater(List<BusLineInfoData> data) {
        super(data);
        // Each BusLineInfoData's item type selects both the layout inflated here and the switch
        // branch in convert that fills it.
        addItemType(BusLineInfoData.TYPE_1, R.layout.item_bus_lines_info_type_1_layout);
        addItemType(BusLineInfoData.TYPE_2, R.layout.item_bus_lines_info_type_2_layout);
        addItemType(BusLineInfoData.TYPE_3, R.layout.item_bus_lines_info_type_3_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BusLineInfoData item) {
        Segments segments = item.getSegments();
        switch (item.getItemType()){
            case BusLineInfoData.TYPE_1:
                baseViewHolder.setText(R.id.tv_start_station, segments.getStationEnd().getName());
                // Every branch reads getSegmentLine().get(0), so each segment must carry at least
                // one line entry.
                baseViewHolder.setText(R.id.tv_time, "步行 "+getDistance(segments.getSegmentLine().get(0).getSegmentDistance())+" ("+convertMinutes(segments.getSegmentLine().get(0).getSegmentTime())+")");
                break;
            case BusLineInfoData.TYPE_2:
                baseViewHolder.setText(R.id.tv_start_station, segments.getStationStart().getName());
                baseViewHolder.setText(R.id.tv_line_name, segments.getSegmentLine().get(0).getDirection());
                baseViewHolder.setText(R.id.tv_line_s_end_time, segments.getSegmentLine().get(0).getSEndTime());
                // The station count goes through toString and parseDouble before truncation, so a
                // count of 5.0 with 12 minutes displays as 乘坐5站(12分钟).
                baseViewHolder.setText(R.id.tv_station_size_time, "乘坐"+(int)Double.parseDouble(segments.getSegmentLine().get(0).getSegmentStationCount().toString())+"站("+convertMinutes(segments.getSegmentLine().get(0).getSegmentTime())+")");
                baseViewHolder.setText(R.id.tv_end_name, segments.getStationEnd().getName());
                break;
            case BusLineInfoData.TYPE_3:
                baseViewHolder.setText(R.id.tv_end_station, segments.getStationStart().getName());
                baseViewHolder.setText(R.id.tv_time, "步行 "+getDistance(segments.getSegmentLine().get(0).getSegmentDistance())+" ("+convertMinutes(segments.getSegmentLine().get(0).getSegmentTime())+")");
                break;
        }
    }

    /**
     * Below 1000 the raw double is printed, e.g. 850.0 gives 850.0米. Otherwise the kilometre value
     * is formatted to two decimals and parsed back, which drops trailing zeros: 2500 gives 2.50,
     * then 2.5千米.
     */
    private String getDistance(double distance){
        if (distance < 1000){
            return distance+"米";
        }else{
            DecimalFormat df = new DecimalFormat("#.00");
            return Double.parseDouble(df.format(distance/1000))+"千米";
        }
    }

    /**
     * Omits leading zero units only: 45 gives 45分钟, 135 gives 2小时15分钟, 1505 gives 1天1小时5分钟, and
     * 1445 gives 1天0小时5分钟.
     */
    public String convertMinutes(int minutes) {
        int days = minutes / (60 * 24);  // 计算天数
        int hours = (minutes % (60 * 24)) / 60;  // 计算小时数
        // minutes % 60 equals the remainder left after whole days and hours because 1440 is a
        // multiple of 60.
        int remainingMinutes = minutes % 60;  // 计算分钟数

        if (days == 0){
            if (hours == 0){
                return String.format("%d分钟", remainingMinutes);
            } else {
                return String.format("%d小时%d分钟", hours, remainingMinutes);
            }
        }else {
            return String.format("%d天%d小时%d分钟", days, hours, remainingMinutes);
        }
    }

}
