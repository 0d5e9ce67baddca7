/*
 * Public-field data holder for a version-check reply, including download url and forced flag.
 */
package com.talvotia.trip.response;

public class CheckNewVersionResponse {
    public int versionCode;
    public String versionName;
    public String versionContent;
    public String url;
    public String size;
    public int isForced;
}
