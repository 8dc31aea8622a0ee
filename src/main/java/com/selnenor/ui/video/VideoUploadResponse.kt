/*
 * Outermost reply shape: a status and message alongside the Data payload holding the Video.
 */
package com.selnenor.ui.video

data class VideoUploadResponse(
     var `data`: Data,
     var message: String,
     var status: String
)
