/*
 * Holds one map point record with its text, media, social links and coordinates; the plain value
 * fields carry no logic of their own.
 */
package com.selnenor.models

/**
 * Latitude and longitude are kept as String, so callers parse them before any numeric use; every
 * property is var, so equality and hashCode follow later changes.
 */
data class MapData(
    var address: String,
    var created: String,
    var description: String,
    var facebook_url: String,
    var id: Int,
    var image: String,
    var instagram_url: String,
    var is_featured: Int,
    var latitude: String,
    var longitude: String,
    var modified: String,
    var popup_direction: String,
    var status: Int,
    var thumb: String,
    var file_type: String,
    var kuula_url: String,
    var title: String,
    var twitter_url: String,
    var filename: String,
    var youtube_url: String
)
