/*
 * Sends a file as an OkHttp request body and posts progress, error and finish callbacks to the
 * main looper. writeTo copies the file into the sink in buffer-sized chunks. After each chunk it
 * computes the share sent from the file's length.
 */
package com.selnenor.ui.video

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.IOException

/**
 * Streams the file as a request body and reports, on the main thread, the percentage sent so far.
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val callbacks: UploadCallbacks
) : RequestBody() {

    interface UploadCallbacks {
        fun onProgressUpdate(percentage: Int)
        fun onError()
        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        // A zero-length file makes the first read return -1, so the loop ends before any division
        // by length.
        val length = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        try {
            file.inputStream().use { input ->
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    sink.write(buffer, 0, read)
                    uploaded += read
                    // The math is done in Long before the cast. For example, 8192 of 32768 bytes
                    // gives 100 * 8192 / 32768 = 25.
                    val percentage = (100 * uploaded / length).toInt()
                    // Each post captures its own percentage, so the main thread sees every value
                    // in order, even when it lags.
                    handler.post { callbacks.onProgressUpdate(percentage) }
                }
            }
        } catch (e: IOException) {
            handler.post { callbacks.onError() }
            // The exception is rethrown after onError is posted, so the upload call itself fails
            // as well.
            throw e
        }
        // This is reached only when every byte was written without an IOException.
        handler.post { callbacks.onFinish() }
    }
}
