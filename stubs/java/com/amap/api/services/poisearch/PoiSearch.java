// Stand-in for the AMap search SDK's PoiSearch (the real one asks the AMap cloud): a simulated POI service whose
// places a test sets with setPlaces.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * searchPOIAsyn reports on the main looper the known places whose title or address holds the keyword, within the
 * bound's radius (nearest first) when one is set and within the query's city when it is limited to it; the result
 * holds the query's page.
 */
public class PoiSearch {
    private static final List<PoiItem> places = new ArrayList<>();
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    /** Test hook: the places the service knows. */
    public static void setPlaces(List<PoiItem> known) {
        places.clear();
        places.addAll(known);
    }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }
    public void setBound(SearchBound b) { bound = b; }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : places) {
            boolean named = query.keyword == null || query.keyword.isEmpty() || p.getTitle().contains(query.keyword) || p.getSnippet().contains(query.keyword);
            boolean inCity = !query.cityLimit || query.city == null || query.city.isEmpty() || query.city.equals(p.getCityName());
            if (named && inCity && (bound == null || metres(p) <= bound.radius)) found.add(p);
        }
        if (bound != null) found.sort(Comparator.comparingDouble(this::metres));
        int from = Math.min(found.size(), query.pageNum * query.pageSize), to = Math.min(found.size(), from + query.pageSize);
        PoiResult result = PoiResult.createPagedResult(query, bound, null, null, query.pageSize,
                (found.size() + query.pageSize - 1) / query.pageSize, new ArrayList<>(found.subList(from, to)));
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onPoiSearched(result, 1000); });
    }

    private double metres(PoiItem p) {
        float[] d = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(), p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude(), d);
        return d[0];
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword, city;
        private int pageSize = 20, pageNum;
        private boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int size) { pageSize = size; }
        public void setPageNum(int num) { pageNum = num; }
        public void setCityLimit(boolean limit) { cityLimit = limit; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }
}
