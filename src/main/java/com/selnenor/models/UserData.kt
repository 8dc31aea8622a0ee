/*
 * Mutable data holder for one user record, with fields mirroring a flat set of user attributes.
 */
package com.selnenor.models

data class UserData(
    var code: String,
    var created: String,
    var email: String,
    var event_id: Int,
    var first_name: String,
    var gender: String,
    var id: Int,
    var last_checkin: String,
    var last_name: String,
    var modified: String,
    var phone: String,
    var status: Int
)
