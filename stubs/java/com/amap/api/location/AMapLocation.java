// Stand-in for the AMap location SDK (it needs the AMap cloud service; this one reads the phone's LocationManager).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No permission for location (12) or no last known fix from any provider (13). */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12, ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private int errorCode;
    private String province, city, district, address, aoiName;

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    /** A fix copied from the phone, with the place names of its geocoded address if known. */
    AMapLocation(Location fix, Address place) {
        super(fix);
        if (place != null) {
            province = place.getAdminArea();
            city = place.getLocality();
            district = place.getSubLocality();
            address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
            aoiName = place.getFeatureName();
        }
    }

    public int getErrorCode() { return errorCode; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }
    public String getAoiName() { return aoiName; }
}
