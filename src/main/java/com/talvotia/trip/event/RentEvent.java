/*
 * Has no fields or methods, so only its class carries meaning.
 */
package com.talvotia.trip.event;

public class RentEvent {
}
