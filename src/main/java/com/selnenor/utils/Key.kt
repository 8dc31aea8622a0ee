/*
 * String constants used as keys, such as the Intent extras Dialogs.openInfoWindow passes for a map
 * item's file path and media type.
 */
package com.selnenor.utils

object Key {
    const val CODE = "CODE"
    const val DATA = "DATA"
    const val IS_LOGIN = "IS_LOGIN"
    const val VIDEO_FILE_PATH = "VIDEO_FILE_PATH"
    const val THUMB_FILE_PATH = "THUMB_FILE_PATH"
    const val NAME = "NAME"
    const val FILE_PATH="FILE_PATH"
    const val IS_FILE_TYPE_VIDEO="IS_FILE_TYPE_VIDEO"
    const val IS_VIDEO_CUTTING="IS_VIDEO_CUTTING"
}
