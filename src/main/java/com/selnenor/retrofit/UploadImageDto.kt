/*
 * Serializable holder for raw image bytes, null until a caller sets imgBody.
 */
package com.selnenor.retrofit

import java.io.Serializable

class UploadImageDto : Serializable {
    var imgBody: ByteArray? = null
}
