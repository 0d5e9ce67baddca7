/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.talvotia.trip.entity;

public class RescueChangeBatteryEntity {
}
