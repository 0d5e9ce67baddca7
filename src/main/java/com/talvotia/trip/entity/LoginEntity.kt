/*
 * Immutable login result holder; data class gives field-based equality and copy().
 */
package com.talvotia.trip.entity

data class LoginEntity(
    val firmFlag: String,
    val roles: List<Role>,
    val status: String,
    val token: String,
    val userId: String,
    val qhcxAppSettings: String
)
