/*
 * Shows a recorded video in a looping ExoPlayer, lets the user trim or delete it, then uploads it
 * under a chosen name and title. onCreate reads the video and thumbnail paths from the intent, and
 * init builds the player and wires the buttons. The cutter opens TrimVideo, and the result
 * launcher moves filePath to the trimmed file. Next opens a save dialog, which leads to
 * compressNewVideo, which compresses the file when needed and then calls uploadVideo. filePath is
 * the shared current file, changed by trimming, compression and the upload retry, while
 * beforeCuttingFilepath keeps the intent's path as the fallback.
 */
package com.selnenor.ui.video

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.MediaController
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.selnenor.R
import com.selnenor.application.AppCreator
import com.selnenor.databinding.ActivityVideoPreviewBinding
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.retrofit.ApiInterface
import com.selnenor.ui.video.compress.CompressVideoZ
import com.selnenor.ui.video.videocutter.FileUtils
import com.selnenor.ui.video.videocutter.LogMessage
import com.selnenor.ui.video.videocutter.TrimVideo
import com.selnenor.utils.Constants
import com.selnenor.utils.CustomProgressDialog
import com.selnenor.utils.Dialogs
import com.selnenor.utils.ServiceGenerator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements ProgressRequestBody.UploadCallbacks so the upload body can report progress to
 * onProgressUpdate, and report onError and onFinish, while the file is sent.
 */
class VideoPreviewActivity : AppCompatActivity(), ProgressRequestBody.UploadCallbacks {

    lateinit var binding: ActivityVideoPreviewBinding

    val TAG = "VideoPreviewActivity"
    /**
     * The file being previewed and uploaded: first the intent path, then possibly the trimmed
     * path, the compressed path, or beforeCuttingFilepath again on retry.
     */
    private var filePath = ""
    private var filePathThumb = ""
    var compressVideoPath = ""

    lateinit var customProgress: CustomProgressDialog

    private var videoPlayer: SimpleExoPlayer? = null

    /**
     * Set just before the trimmer starts; the trim result callback or onResume clears it.
     */
    var isCuttingScreenOpen = false

    /**
     * Assigned in compressNewVideo; both upload callbacks dismiss it, so uploadVideo must only be
     * reached through compressNewVideo.
     */
    lateinit var uploadDialog: AlertDialog
    /**
     * Kept so onDestroy can cancel an upload still in flight.
     */
    private var uploadCall: Call<ResponseBody>? = null

    private var pDialog: ProgressDialog? = null
    private var isVideoCutting = false
    /**
     * The intent's path, never changed after onCreate; onFailure falls back to it when a derived
     * file is missing.
     */
    var beforeCuttingFilepath = ""

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    var videoTrimResultLauncher: ActivityResultLauncher<Intent?> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Cleared here so onResume does not load the untrimmed file again; the trimmed file
                // replaces it below.
                isCuttingScreenOpen = false
                // The trimmed file's path is taken from the result intent.
                val uri = Uri.parse(TrimVideo.getTrimmedVideoPath(result.data))
                Log.d(TAG, "Trimmed path:: $uri")
                filePath = uri.toString()
                buildMediaSource(uri)
                // The cutter button is hidden after a trim, so a clip can be trimmed at most once
                // on this screen.
                hideDelAndCutter()
            } else {
                LogMessage.v("videoTrimResultLauncher data is null")
            }
        }

    /**
     * Shows the upload dialog before any compression so status is visible throughout. When
     * CompressVideoZ reports the file needs compressing, upload starts only from compressOK, using
     * the compressed file. If compressOK is never called, nothing is uploaded.
     */
    private fun compressNewVideo(name: String, title: String) {
        uploadDialog = Dialogs.uploadVideo(this@VideoPreviewActivity)
        Dialogs.updateStatus()
        if (CompressVideoZ.isFileNeedToCompress(this@VideoPreviewActivity, filePath)) {
            val destPath = FileUtils.compressVideoPath()
            CompressVideoZ.compress(
                filePath,
                destPath,
                this@VideoPreviewActivity,
                object : CompressVideoZ.CompressDone {
                    override fun compressOK() {
                        // Once filePath points at the compressed file it differs from
                        // beforeCuttingFilepath, which lets onFailure retry with the original.
                        filePath = destPath
                        uploadVideo(name, title)
                    }
                })
        } else {
            uploadVideo(name, title)
        }
    }

    var files: ArrayList<String> = ArrayList()
    var isPreparing = true

    private val uris: MutableList<Uri> = ArrayList()

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pDialog = ProgressDialog(this)
        // The !! requires both path extras in the starting intent; a missing one throws.
        // IS_VIDEO_CUTTING defaults to true when absent.
        filePath = intent.getStringExtra("VIDEO_FILE_PATH")!!
        beforeCuttingFilepath = filePath
        filePathThumb = intent.getStringExtra("THUMB_FILE_PATH")!!
        isVideoCutting = intent.getBooleanExtra("IS_VIDEO_CUTTING", true)
        customProgress = CustomProgressDialog(this)

        val uri = Uri.parse(filePath)
        uris.add(uri)

        // init needs filePath already set, because it loads that file into the player.
        init()
        setUI()
    }

    private fun setUI() {
        // In cutting mode Next stays hidden until a trim succeeds. Otherwise Next is available at
        // once and trimming and deleting are not offered.
        if (isVideoCutting) {
            binding.cvCutter.visibility = View.VISIBLE
            binding.cvDelete.visibility = View.VISIBLE
            binding.llBack.visibility = View.VISIBLE
            binding.llNext.visibility = View.GONE
        } else {
            binding.cvCutter.visibility = View.GONE
            binding.cvDelete.visibility = View.GONE
            binding.llBack.visibility = View.VISIBLE
            binding.llNext.visibility = View.VISIBLE
        }
    }

    private fun hideDelAndCutter() {
        binding.cvCutter.visibility = View.GONE
        binding.cvDelete.visibility = View.GONE
        binding.llBack.visibility = View.VISIBLE
        binding.llNext.visibility = View.VISIBLE
    }

    /**
     * Cancelling the call makes Retrofit report onFailure with isCanceled true, and onFailure then
     * returns early. Nulling the player turns later safe calls on it into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadCall?.cancel()
        if (videoPlayer != null) {
            videoPlayer?.release()
        }
        videoPlayer = null
    }

    override fun onResume() {
        super.onResume()
        Log.v(TAG, "is cutter")
        // The result callback clears this flag only on RESULT_OK with data. After a cancelled trim
        // it is still set, so the current file is loaded again here.
        if (isCuttingScreenOpen) {
            val uri = Uri.parse(filePath)
            buildMediaSource(uri)
            isCuttingScreenOpen = false
        }
    }

    /**
     * If building the player throws, videoPlayer stays null and buildMediaSource's safe calls do
     * nothing, so no video shows.
     */
    private fun initPlayer() {
        try {
            videoPlayer = SimpleExoPlayer.Builder(this).build()
            binding.playerViewLib.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            binding.playerViewLib.player = videoPlayer
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build()
                // Passing true lets the player take and release audio focus itself.
                videoPlayer!!.setAudioAttributes(audioAttributes, true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call replaces the player's playlist with this file and registers another listener. With
     * REPEAT_MODE_ALL the file loops.
     */
    private fun buildMediaSource(mUri: Uri) {

        try {
            val mediaItem = MediaItem.fromUri(mUri)
            // The app name is passed as the user agent string for the data source.
            val factory = DefaultDataSourceFactory(this, getString(R.string.app_name))
            // Create MediaSource
            val mediaSource: MediaSource =
                ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)

            videoPlayer?.setMediaSource(mediaSource)
            videoPlayer?.prepare()
            videoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            videoPlayer?.playWhenReady = true
            videoPlayer?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            LogMessage.v("onPlayerStateChanged: STATE_IDLE.")
                        }
                        Player.STATE_BUFFERING -> {
                            LogMessage.v("onPlayerStateChanged: STATE_BUFFERING.")
                        }
                        Player.STATE_READY -> {
                            LogMessage.v("onPlayerStateChanged: Ready to play.")
                        }
                        Player.STATE_ENDED -> {
                            LogMessage.v("onPlayerStateChanged: Video ended.")
                            videoPlayer?.play()
                        }
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                }
            })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first file is loaded here; the cutter listener reads filePath again at click time, so it
     * trims whatever file is current.
     */
    private fun init() {
        initPlayer()
        val uri = Uri.parse(filePath)
        buildMediaSource(uri)
        binding.cvDelete.setOnClickListener {
            deleteVideoFromLocal()
        }
        binding.cvCutter.setOnClickListener {
            val uri = Uri.parse(filePath)
            // Set before launching so that onResume, on return from a cancelled trim, reloads the
            // current file.
            isCuttingScreenOpen = true
            TrimVideo.activity(uri.toString())
                .setAccurateCut(true)
                .setHideSeekBar(true).start(this@VideoPreviewActivity, videoTrimResultLauncher)
        }

        binding.llBack.setOnClickListener {
            finish()
        }
        // The dialog collects a name and title. The keyboard is hidden before compression or
        // upload begins.
        binding.llNext.setOnClickListener { view ->
            Dialogs.dialogSaveVideo(
                this,
                object : Dialogs.DialogSaveVideo {
                    @SuppressLint("Range")
                    override fun saveVideo(name: String, title: String) {
                        Log.v(TAG, "name:" + name)
                        Log.v(TAG, "name:" + title)
                        view.hideKeyboard()
                        compressNewVideo(name, title)

                    }
                })
        }
    }

    /**
     * Uses the window token of the view it is called on, here the Next button.
     */
    fun View.hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * IS_DELETE_VIDEO is set and the screen closes whether or not the file existed.
     */
    private fun deleteVideoFromLocal() {
        val file = File(filePath)
        if (file.exists())
            file.delete()
        IS_DELETE_VIDEO = true
        finish()
    }

    /**
     * Returns the path of a new timestamped file from getOutputMediaFile, or null when its folder
     * cannot be created.
     */
    fun getVideoFilePath(context: Context): String? {
        return getOutputMediaFile()?.absolutePath

    }

    fun getAndroidMoviesFolder(context: Context): File? {
        return context.externalCacheDir
    }


    /**
     * Names the file VIDEO_ plus a yyyyMMdd_HHmmss timestamp plus .mp4 in the app's samplevideo
     * folder. Two calls within the same second get the same name, and the existing file is deleted
     * first. The !! throws when external storage is unavailable.
     */
    private fun getOutputMediaFile(): File? {
        val mediaStorageDir = getExternalFilesDir("samplevideo")!!

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(TAG, "Oops! Failed create samplevideo directory")
                return null
            }
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val mediaFile = File(mediaStorageDir.path + File.separator + "VIDEO_" + timeStamp + ".mp4")

        if (mediaFile.exists()) {
            mediaFile.delete()
        }
        return mediaFile
    }

    /**
     * Sends a multipart request with text parts for the name, the title, the device id and the
     * fixed action save_video, plus the file at filePath as the video part. On Android, Retrofit
     * delivers enqueue callbacks on the main thread, so the callbacks can touch dialogs directly.
     */
    private fun uploadVideo(name: String, title: String) {
        val apiService = AppCreator.apiHelperInstance
        val bodyName = RequestBody.create("text/plain".toMediaTypeOrNull(), name)
        val bodyTitle = RequestBody.create("text/plain".toMediaTypeOrNull(), title)
        val deviceId = RequestBody.create("text/plain".toMediaTypeOrNull(), getDeviceID())
        val action = RequestBody.create("text/plain".toMediaTypeOrNull(), "save_video")
        val file = File(filePath)
        // Wraps the file so bytes written to the request are reported back through
        // onProgressUpdate as percentages.
        val requestFile = ProgressRequestBody(File(filePath), "*/*", this)
        val video = MultipartBody.Part.createFormData("video", file.name, requestFile)

        val client =
            ServiceGenerator.createService(ApiInterface::class.java)
        val call: Call<ResponseBody> =
            client.uploadVideo(
                bodyName,
                bodyTitle,
                deviceId,
                action,
                video
            )
        uploadCall = call
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The bar is forced to 100 whatever the outcome, and ISPREPARING is reset to true
                // for the next upload.
                Dialogs.updateProgress(100, Constants.ISPREPARING)
                Constants.ISPREPARING = true
                val gson = Gson()

                // An error status has no body, and a body that is not JSON (an error page) reads as
                // no answer; both show the upload as failed.
                val uploadResponse = try {
                    gson.fromJson(response.body()?.string(), VideoUploadResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                if (uploadResponse?.status == "success") {
                    // The name is saved locally only on success.
                    LocalStorageFile.saveVideoName(name)
                    Dialogs.errorDialogWithCallback(
                        this@VideoPreviewActivity,
                        uploadResponse.message, getString(R.string.message), getString(R.string.ok),
                        object : Dialogs.DialogCallback {
                            override fun ok() {
                                IS_DELETE_VIDEO = true
                                // filePath is the file actually uploaded, possibly the trimmed or
                                // compressed copy, so the intent's original file is removed only
                                // if no copy was made.
                                val file = File(filePath)
                                if (file.exists())
                                    file.delete()
                                val returnIntent = Intent()
                                setResult(Activity.RESULT_OK, returnIntent)
                                finish()

                            }
                        }, false)
                } else
                    Dialogs.errorDialog(
                        this@VideoPreviewActivity,
                        uploadResponse?.message ?: getString(R.string.upload_failed)
                    )
                // Both dialogs are closed on success and on failure; the success dialog stays up
                // for the user.
                uploadDialog.dismiss()
                customProgress.hideLoader()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelled in onDestroy: the screen is gone.
                if (call.isCanceled) return
                Log.v(TAG, "body:" + t.message)
                Dialogs.updateProgress(0, Constants.ISPREPARING)
                Constants.ISPREPARING = true
                // A missing file's message ends so, after its path. When the trimmed or compressed
                // file is gone, the upload restarts once more from the path received in the intent.
                if (t.message?.endsWith("(No such file or directory)") == true && filePath != beforeCuttingFilepath) {
                    filePath = beforeCuttingFilepath
                    uploadVideo(name, title)
                } else
                    Toast.makeText(
                        this@VideoPreviewActivity,
                        "body:" + t.message,
                        Toast.LENGTH_LONG
                    ).show()
                customProgress.hideLoader()
                uploadDialog.dismiss()
            }
        })

    }

    /**
     * Forwards each percentage together with the current ISPREPARING value, which the response
     * callbacks reset to true.
     */
    override fun onProgressUpdate(percentage: Int) {
        Dialogs.updateProgress(percentage, Constants.ISPREPARING)
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceID(): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Plays filePath in the VideoView wrapView with system media controls. Looping is set only
     * once the player reports it is prepared.
     */
    private fun playVideo() {
        val mediaController =
            MediaController(this@VideoPreviewActivity)
        mediaController.setAnchorView(binding.wrapView)
        val uri = Uri.parse(filePath)
        binding.wrapView.setMediaController(mediaController)
        binding.wrapView.setVideoURI(uri)
        binding.wrapView.requestFocus()
        binding.wrapView.start()
        binding.wrapView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
        }
    }

    /** Use external media if it is available, our app's file directory otherwise */
    private fun getOutputDirectory(): File {
        // Falls back to filesDir when there is no external media dir or the app folder could not
        // be created.
        return externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.app_name)).apply { mkdirs() }
        }
            .takeIf { it?.exists() ?: false } ?: filesDir
    }

    /**
     * Only logs; failures are shown from the Retrofit callbacks in uploadVideo.
     */
    override fun onError() {
        Log.v(TAG, "onError")

    }

    override fun onFinish() {
        Log.v(TAG, "onFinish")
    }


    /**
     * pDialog is created in onCreate, so the !! holds after onCreate has run.
     */
    fun updateProgress(progress: Int) {
        pDialog!!.progress = progress
    }

    /**
     * Resets the dialog to a fixed 0–100 horizontal bar and shows it again if it is already up;
     * any exception is swallowed.
     */
    fun showProgress() {
        try {
            pDialog!!.setCancelable(false)
            pDialog!!.setTitle(getString(R.string.please_wait_video_is_uploading))
            pDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            pDialog!!.max = 100
            if (pDialog!!.isShowing) pDialog!!.dismiss()
            pDialog!!.show()
        } catch (e: Exception) {
            // ignore
        }
    }

    fun hideProgress() {
        try {
            if (pDialog!!.isShowing) pDialog!!.dismiss()
        } catch (e: Exception) {
            // ignore
        }
    }


    /**
     * Process-wide flag set on deleting the video and when the success dialog of an upload is
     * confirmed; nothing here resets it to false.
     */
    companion object {
        var IS_DELETE_VIDEO = false
    }
}
