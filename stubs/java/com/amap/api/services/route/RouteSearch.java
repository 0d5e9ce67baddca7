// Stand-in for RouteSearch of the AMap search SDK (the real one asks the AMap cloud, out of reach here).
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

/** Plans a ride as the straight way from start to end (one step, then the arrival), answered on the main looper with rCode 1000. */
public class RouteSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }

        public LatLonPoint getTo() { return to; }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) { this.fromAndTo = fromAndTo; }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    public RouteSearch(Context context) { }

    public void setRouteSearchListener(OnRouteSearchListener l) { listener = l; }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
        float[] metres = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
        RideStep ride = new RideStep(), arrival = new RideStep();
        ride.setPolyline(Arrays.asList(from, to));
        ride.setDistance(metres[0]);
        arrival.setPolyline(Collections.singletonList(to));
        RidePath path = new RidePath();
        path.setSteps(Arrays.asList(ride, arrival));
        // Duration, instruction and road stay unset on the path and its steps here, whereas the
        // real service fills them in for each step and for the path.
        path.setDistance(metres[0]);
        RideRouteResult result = new RideRouteResult();
        result.setPaths(Collections.singletonList(path));
        main.post(() -> { if (listener != null) listener.onRideRouteSearched(result, 1000); });
    }
}
