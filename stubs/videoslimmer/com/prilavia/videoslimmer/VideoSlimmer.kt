// Stand-in for the VideoSlimmer transcoder, which no registry here serves: a real transcoder would
// outgrow its callers, so this one writes the destination from the source as it is, on a worker
// thread, and reports start, progress and the outcome on the main thread.
package com.prilavia.videoslimmer

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

object VideoSlimmer {

    interface ProgressListener {
        fun onStart()
        fun onFinish(success: Boolean)
        fun onProgress(percent: Float)
    }

    /**
     * width, height and bitrate are what a transcoder would aim for; this stand-in keeps the
     * source's.
     */
    @JvmStatic
    fun convertVideo(srcPath: String, destPath: String, width: Int, height: Int, bitrate: Int, listener: ProgressListener) {
        val main = Handler(Looper.getMainLooper())
        main.post { listener.onStart() }
        Thread {
            val success = try {
                val source = File(srcPath)
                val length = source.length().coerceAtLeast(1)
                var written = 0L
                source.inputStream().use { input ->
                    File(destPath).outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            val percent = written * 100f / length
                            main.post { listener.onProgress(percent) }
                        }
                    }
                }
                true
            } catch (e: IOException) {
                false
            }
            main.post { listener.onFinish(success) }
        }.start()
    }
}
