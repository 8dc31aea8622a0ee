/*
 * Wraps the single Video record that VideoUploadResponse carries as its payload.
 */
package com.selnenor.ui.video

data class Data(
    var video: Video
)
