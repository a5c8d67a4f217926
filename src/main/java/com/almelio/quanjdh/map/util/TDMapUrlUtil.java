/*
 * Builds request URLs for the Tianditu web API for bus transit, driving routes, place search and
 * static map images. Each method formats its inputs into a query string and appends the fixed key
 * from tdkey; nothing is sent over the network here. Route methods take Points objects and write
 * each one as a longitude,latitude pair, while search builds its postStr JSON with Gson.
 */
package com.almelio.quanjdh.map.util;

import com.almelio.quanjdh.map.data.Points;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TDMapUrlUtil {
    private static final String tdkey = "YOUR_TIANDITU_KEY";
    private static TDMapUrlUtil urlUtil;

    /**
     * Creates one shared instance on the first call and returns that same object on every later
     * call; the class has no per-instance state.
     */
    public static TDMapUrlUtil getInstance() {
        if (urlUtil == null) {
            urlUtil = new TDMapUrlUtil();
        }
        return urlUtil;
    }

    /**
     * 公交路线规划
     *
     * @param startPos 起点
     * @param endPos   终点
     * @param lineType 线路类型
     */
    public String getBusLineUrl(Points startPos, Points endPos, String lineType) {
        // The postStr JSON is built by string concatenation, longitude before latitude, so a start
        // of (116.38, 39.91) gives "startposition":"116.38,39.91". lineType is inserted exactly as
        // given.
        return "http://api.tianditu.gov.cn/transit?type=busline&" +
                "postStr={" +
                "\"startposition\":\"" + startPos.getLongitude() + "," + startPos.getLatitude() + "\"," +
                "\"endposition\":\"" + endPos.getLongitude() + "," + endPos.getLatitude() + "\"," +
                "\"linetype\":\"" + lineType + "\"" +
                "}" + "&tk=" + tdkey;
    }

    /**
     * 驾车最优路径规划
     *
     * @param start      起点
     * @param end        终点
     * @param lineType   路线类型
     */
    public String getDriveLineUrl(Points start, Points end, String lineType) {
        return "http://api.tianditu.gov.cn/drive?" +
                "postStr={" +
                "\"orig\":\"" + start.getLongitude() + "," + start.getLatitude() + "\"," +
                "\"dest\":\"" + end.getLongitude() + "," + end.getLatitude() + "\"," +
                "\"style\":\"" + lineType + "\"" +
                "}&type=search" + "&tk=" + tdkey;
    }

    /**
     * Only keyWord varies. The other parameters are fixed: the first 10 results from offset 0,
     * within a hard-coded bounding box. Gson turns the map into the postStr JSON, and because it
     * is a HashMap the key order in that JSON is not guaranteed.
     */
    public String searchLocationUrl(String keyWord) {
        Map<String, Object> search = new HashMap<String, Object>();
        search.put("keyWord", keyWord);
        search.put("level", 12);
        search.put("mapBound", "116.02524,39.83833,116.65592,39.99185");
        search.put("queryType", 1);
        search.put("start", 0);
        search.put("count", 10);
        Gson gson = new Gson();
        String json = gson.toJson(search);
        return "http://api.tianditu.gov.cn/v2/search?" + "postStr=" + json + "&type=query&tk=" + tdkey;
    }

    /**
     * 静态图
     */
    public String staticimageUrl(String center, String path) {
        // center and path are inserted verbatim, so callers must pass them already in the form the
        // service expects; the image size is fixed at 500x500 and the zoom at 12.
        return "http://api.tianditu.gov.cn/staticimage?" +
                "center=" + center +
                "&width=500&height=500&zoom=12&layers=vec_c,cva_c" +
                "&paths=" + path +
                "&tk=" + tdkey;
    }
}
