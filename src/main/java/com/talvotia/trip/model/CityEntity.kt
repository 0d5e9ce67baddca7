/*
 * Wraps one city name string in a data class compared by value.
 */
package com.talvotia.trip.model

data class CityEntity(val city: String)
