/*
 * Describes the file record nested in Data; every field is a mutable var.
 */
package com.selnenor.ui.video

data class Video(
    var error: Int,
    var name: String,
    var size: Int,
    var tmp_name: String,
    var type: String

)
