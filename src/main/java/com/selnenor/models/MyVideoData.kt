/*
 * Holds one video record with owner, device, file and thumbnail fields.
 */
package com.selnenor.models

import java.io.Serializable

/**
 * Java serialization works because every property is String or Int.
 */
data class MyVideoData(
    var created: String,
    var id: Int,
    var archive: Int,
    var username: String,
    var title: String,
    var device_id: String,
    var phone: String,
    var video: String,
    var thumb: String
) : Serializable
