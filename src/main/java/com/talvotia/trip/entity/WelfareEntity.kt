/*
 * Carries a customer service phone number and the content, image and applicable cities for an
 * exchange show activity.
 */
package com.talvotia.trip.entity

/**
 * The list of cities is a mutable ArrayList, so its contents can still change even though the
 * property is val.
 */
data class WelfareEntity (val customerServicePhone: String,
                          val exchangeShowActivityApplyCities: ArrayList<String>,
                          val exchangeShowActivityContent: String,
                          val exchangeShowActivityImage: String,
                          val ifExchangeShowActivity: Int)
