/*
 * Pairs a role's name with its description as immutable strings compared by value.
 */
package com.talvotia.trip.entity

data class Role (val description: String, val name: String)
