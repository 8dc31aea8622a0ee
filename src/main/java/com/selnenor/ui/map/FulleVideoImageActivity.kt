/*
 * Full-screen viewer that shows either a video or an image, chosen by the extras of the launching
 * intent. onCreate reads the path and the video flag, then init builds an ExoPlayer and attaches
 * it to the player view before branching. For a video, it shows a spinner, queues a progressive
 * source and starts playback automatically. A player listener hides the spinner once the player is
 * ready and shows the play/pause icon only while playback is not requested. For an image, the path
 * goes to Utilities.loadImage. A tap on the root layout closes the screen, and onDestroy releases
 * the player.
 */
package com.selnenor.ui.map

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.selnenor.R
import com.selnenor.databinding.ActivityVideoImageBinding
import com.selnenor.ui.video.videocutter.LogMessage
import com.selnenor.utils.CustomProgressDialog
import com.selnenor.utils.Utilities

class FulleVideoImageActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before init runs, so every later binding access depends on that order.
     */
    lateinit var binding: ActivityVideoImageBinding

    /**
     * Set once from the intent in onCreate, and it decides which branch init takes.
     */
    private var isVideo = false
    private var filepath = ""
    /**
     * Stays null if building fails in initPlayer, and is null again after onDestroy, so the ?.
     * calls below then do nothing.
     */
    private var videoPlayer: SimpleExoPlayer? = null
    var progDailog: ProgressDialog? = null

    lateinit var customProgress: CustomProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoImageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The !! throws if the extra is missing, so every caller must pass FILE_PATH.
        filepath = intent.getStringExtra("FILE_PATH")!!
        // A missing flag defaults to false, so the file is treated as an image.
        isVideo = intent.getBooleanExtra("IS_FILE_TYPE_VIDEO", false)

        customProgress = CustomProgressDialog(this)

        // init reads binding, filepath and isVideo, so it must run after all three are set above.
        init()

    }

    private fun init() {
        // The player is built and attached even when only an image will be shown.
        initPlayer()

        binding.main.setOnClickListener { finish() }

        if (isVideo) {
            // The spinner stays visible until the listener sees STATE_READY.
            binding.progressCircular.setVisibility(View.VISIBLE)

            val uri = Uri.parse(filepath)
            buildMediaSource(uri)
        } else {
            playImage()
        }
    }

    /**
     * Releasing frees the player's decoders and audio focus, so nothing plays on after the viewer
     * closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoPlayer?.release()
        videoPlayer = null
    }

    private fun initPlayer() {
        try {
            videoPlayer = SimpleExoPlayer.Builder(this).build()
            // FIT scales the video to fit inside the view and keeps its aspect ratio.
            binding.playerViewLib.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            binding.playerViewLib.player = videoPlayer
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build()
                // Passing true lets ExoPlayer handle audio focus itself, for example by pausing
                // when another app takes focus.
                videoPlayer!!.setAudioAttributes(audioAttributes, true)
            }
        } catch (ex: Exception) {
            // The failure is only logged, and the screen stays open with no player.
            ex.printStackTrace()
        }
    }

    private fun buildMediaSource(mUri: Uri) {
        try {
            // The app name is passed as the user-agent string for any HTTP requests the data
            // source makes.
            val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
                this,
                getString(R.string.app_name)
            )
            // A progressive source reads a single media file from the URI, not an adaptive stream.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(mUri))
            videoPlayer?.addMediaSource(mediaSource)
            videoPlayer?.prepare()
            // With playWhenReady set after prepare, playback starts by itself once enough data is
            // buffered.
            videoPlayer?.setPlayWhenReady(true)
            videoPlayer?.addListener(object : Player.Listener {

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // The play/pause icon is hidden while playback is requested and shown when it
                    // is paused.
                    if (playWhenReady) binding.imagePlayPause.visibility = View.GONE else binding.imagePlayPause.visibility = View.VISIBLE

                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            LogMessage.v("onPlayerStateChanged: STATE_IDLE.")
                        }

                        Player.STATE_BUFFERING -> {
                            LogMessage.v("onPlayerStateChanged: STATE_BUFFERING.")
                        }

                        Player.STATE_READY -> {
                            // This hides the spinner that init showed for the video branch.
                            binding.progressCircular.setVisibility(View.GONE)
                            LogMessage.v("onPlayerStateChanged: Ready to play.")
                        }

                        Player.STATE_ENDED -> {
                            LogMessage.v("onPlayerStateChanged: Video ended.")
                            // The play icon is shown again when the video reaches its end.
                            binding.imagePlayPause.setVisibility(View.VISIBLE)
                            videoPlayer?.play()
                        }
                    }
                }
            })
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    private fun playVideo() {
        progDailog = ProgressDialog.show(
            this,
            "Please wait ...",
            "Retrieving data ...",
            true
        )

        val mc = MediaController(this)
        mc.setAnchorView(binding.wrapView)
        val uri: Uri = Uri.parse(filepath)
        binding.wrapView.setMediaController(mc)
        binding.wrapView.setVideoURI(uri)
        binding.wrapView.requestFocus()
        binding.wrapView.start()

        binding.wrapView.setOnPreparedListener { mp: MediaPlayer ->
            // do something when video is ready to play
            mp.setLooping(true)
            progDailog?.dismiss()
        }



    }

    private fun playImage() {
        // The same path string that video uses for its URI goes to the image loader here.
        Utilities.loadImage(this, filepath, binding.fullImage)
    }
}
