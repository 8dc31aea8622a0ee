/*
 * Serializable data class holding one record; equality and copy use all eight fields.
 */
package com.selnenor.models

import java.io.Serializable

data class CountryData(
    var checkin_date: String,
    var created: String,
    var id: Int,
    var name: String,
    var description: String,
    var image: String,
    var stamp: String,
    var status: Int
) : Serializable
