/*
 * Empty subclass of the Getui PushService that adds no behavior of its own.
 */
package com.talvotia.trip.service;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {

}
