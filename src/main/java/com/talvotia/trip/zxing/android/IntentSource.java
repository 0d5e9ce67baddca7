package com.talvotia.trip.zxing.android;

/**
 * Where the scan request came from; the app starts scans only itself.
 */
enum IntentSource {
    NONE
}
