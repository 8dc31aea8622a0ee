/*
 * Plays the video in a looping ExoPlayer. Eight frames are drawn under the range bar, and a second
 * bar follows playback every 200 ms. Moving the range stores startMs and endMs and seeks to the
 * new start. The cut parses and rewrites the MP4 with mp4parser on a worker thread behind a modal
 * dialog, then posts the outcome back to the main thread.
 */
package com.selnenor.ui.video.videocutter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.selnenor.R
import com.selnenor.databinding.VideoCutterProgressDialogBinding
import com.selnenor.databinding.ViewVideoControllerBinding
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.ClippedTrack
import java.io.FileOutputStream

/**
 * The cutting screen: plays the video, shows frames of it under a range bar that chooses the part
 * to keep, and on Done cuts that part into a new file whose path it returns with RESULT_OK.
 */
class TrimVideoActivity : AppCompatActivity() {

    private lateinit var controller: ViewVideoControllerBinding
    private lateinit var player: SimpleExoPlayer
    private lateinit var sourcePath: String
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The range to keep, in milliseconds. endMs starts as the full duration and follows the range
     * bar.
     */
    private var startMs = 0L
    private var endMs = 0L

    /**
     * Moves the playback bar to the player's position every 200 ms until onDestroy removes it.
     */
    private val followPlayback = object : Runnable {
        override fun run() {
            controller.seekbarController.setValue(player.currentPosition.toFloat())
            handler.postDelayed(this, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the activity is started without TRIM_VIDEO_URI.
        val uri = intent.getStringExtra(TrimVideo.TRIM_VIDEO_URI)!!
        sourcePath = Uri.parse(uri).path ?: uri
        // Parses the whole MP4 on the main thread. A non-MP4 source throws here.
        endMs = durationMs(sourcePath)

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.BLACK)
        val playerView = PlayerView(this)
        // Height 0 with weight 1 gives the player all the space left over by the controls and
        // buttons.
        root.addView(playerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        controller = ViewVideoControllerBinding.inflate(layoutInflater, root, true)
        val buttons = LinearLayout(this)
        root.addView(buttons)
        buttons.addView(Button(this).apply { text = getString(R.string.cancel); setOnClickListener { finish() } })
        buttons.addView(Button(this).apply { text = getString(R.string.ok); setOnClickListener { cut() } })
        setContentView(root)

        player = SimpleExoPlayer.Builder(this).build()
        playerView.player = player
        // The player takes the raw uri string, while the frame retriever and mp4parser use
        // sourcePath.
        player.setMediaItem(MediaItem.fromUri(uri))
        // Repeat makes the preview loop.
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.prepare()
        player.playWhenReady = true

        showFrames()
        // Also sets selectedMax, so the full video is selected at first and the minimum stays 0.
        controller.rangeSeekBar.setMaxValue(endMs.toFloat())
        controller.rangeSeekBar.setOnRangeSeekbarChangeListener { min, max ->
            startMs = min.toLong()
            endMs = max.toLong()
            // Each range change seeks to the start, so the preview plays from the new start.
            player.seekTo(startMs)
        }
        controller.seekbarController.setMaxValue(endMs.toFloat())
        controller.seekbarController.setOnSeekbarChangeListener { player.seekTo(it.toLong()) }
        if (intent.getBooleanExtra(TrimVideo.HIDE_SEEK_BAR, false)) {
            controller.seekbarController.visibility = View.GONE
        } else {
            // A hidden playback bar starts no polling.
            handler.post(followPlayback)
        }
    }

    /**
     * Runs in onCreate before any range change, so endMs is still the full duration here.
     */
    private fun showFrames() {
        val images = listOf(
            controller.imageOne, controller.imageTwo, controller.imageThree, controller.imageFour,
            controller.imageFive, controller.imageSix, controller.imageSeven, controller.imageEight
        )
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(sourcePath)
            images.forEachIndexed { i, image ->
                retriever.getFrameAtTime(endMs * 1000 * i / images.size)?.let { image.setImageBitmap(it) }
            }
        } catch (e: RuntimeException) {
            // A source the retriever cannot read is only logged, and the other images stay blank.
            LogMessage.e("no frames: " + e.message)
        } finally {
            // Releases the retriever on success and on failure alike.
            retriever.release()
        }
    }

    private fun cut() {
        player.pause()
        val dialog = AppCompatDialog(this)
        dialog.setContentView(VideoCutterProgressDialogBinding.inflate(layoutInflater).root)
        // The dialog cannot be dismissed, so it covers the screen until the worker posts back.
        dialog.setCancelable(false)
        dialog.show()
        val accurateCut = intent.getBooleanExtra(TrimVideo.ACCURATE_CUT, false)
        // Gets a new timestamped path in the same folder as recorded videos.
        val destPath = FileUtils.trimmedVideoPath()
        Thread {
            // Any exception from the cut is kept and reported. A successful cut yields null.
            val error = try {
                cut(sourcePath, destPath, startMs, endMs, accurateCut)
                null
            } catch (e: Exception) {
                e
            }
            // UI work happens back on the main thread.
            handler.post {
                dialog.dismiss()
                if (error == null) {
                    // TrimVideo.getTrimmedVideoPath reads this extra back.
                    setResult(Activity.RESULT_OK, Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, destPath))
                    finish()
                } else {
                    // On failure the activity stays open for another try. A null message shows
                    // "null".
                    Toast.makeText(this, "" + error.message, Toast.LENGTH_LONG).show()
                }
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling before the player it reads is released.
        handler.removeCallbacks(followPlayback)
        player.release()
    }

    companion object {

        /**
         * The length of the longest track of an MP4 file.
         */
        @JvmStatic
        fun durationMs(path: String): Long =
            MovieCreator.build(path).tracks.maxOfOrNull { track ->
                track.sampleDurations.sum() * 1000 / track.trackMetaData.timescale
            } ?: 0L

        /**
         * Keeps, of every track, the samples that begin from startMs and before endMs. Without an
         * accurate cut the start moves back to the sync sample at or before it, so the cut begins
         * on a whole picture.
         */
        @JvmStatic
        fun cut(sourcePath: String, destPath: String, startMs: Long, endMs: Long, accurateCut: Boolean) {
            // Loads every track of the source into memory.
            val movie = MovieCreator.build(sourcePath)
            var start = startMs / 1000.0
            if (!accurateCut) {
                // The first track that has sync samples decides the start for all tracks. For
                // example, with sync samples at 0, 2 and 4 s and startMs 3500, start becomes 2.0.
                movie.tracks.firstOrNull { it.syncSamples?.isNotEmpty() == true }?.let { start = syncTimeBefore(it, start) }
            }
            movie.tracks = movie.tracks.map { track ->
                val times = sampleStartTimes(track)
                // The 1e-6 tolerance absorbs floating rounding in the summed times. If no sample
                // starts late enough, from is times.size and the clip is empty.
                val from = times.indexOfFirst { it >= start - 1e-6 }.let { if (it < 0) times.size else it }
                // The index is one past the last sample that starts before the end. For example,
                // at 30 samples a second with start 2.0 and end 3.0: from is 60 and to is 90,
                // because sample 89 starts at 2.967 s.
                val to = times.indexOfLast { it < endMs / 1000.0 } + 1
                // maxOf keeps an inverted range empty instead of negative.
                ClippedTrack(track, from.toLong(), maxOf(from, to).toLong())
            }
            // The whole new container is written through the file's channel, and use closes the
            // stream.
            FileOutputStream(destPath).use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
        }

        private fun sampleStartTimes(track: Track): List<Double> {
            val timescale = track.trackMetaData.timescale.toDouble()
            var time = 0.0
            // A running sum of the sample durations. also returns the time before each addition,
            // so durations of 1000, 1000 and 1000 at timescale 30000 give 0, 0.033 and 0.067.
            return track.sampleDurations.map { duration -> time.also { time += duration / timescale } }
        }

        private fun syncTimeBefore(track: Track, time: Double): Double {
            val times = sampleStartTimes(track)
            // Sync sample numbers count from 1, hence the - 1. The result is the latest sync start
            // not after time, or 0.0 if there is none.
            return track.syncSamples.map { times[(it - 1).toInt()] }.filter { it <= time + 1e-6 }.maxOrNull() ?: 0.0
        }
    }
}
