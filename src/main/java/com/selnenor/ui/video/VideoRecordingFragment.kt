/*
 * Manages a camera preview and MediaRecorder on a SurfaceView added at runtime. The camera opens
 * in onResume and after a permission result, and is released in onPause. The preview starts only
 * once both the camera and the surface exist. Each recording or picked video gets a new mp4 and
 * jpg path pair from newVideo. showThumb then writes the thumbnail, and openPreview passes both
 * paths on. A non-null recorder marks a recording in progress: onPause stops it, and switchCamera
 * refuses while it is set.
 */
package com.selnenor.ui.video

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Camera
import android.media.MediaRecorder
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selnenor.MenuActivity
import com.selnenor.databinding.FragmentVideoBinding
import com.selnenor.ui.myvideo.MyVideoActivity
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Key
import java.io.File
import java.io.FileOutputStream

/**
 * Shout-Out: records a video with sound from the camera's preview, shows its thumbnail, and opens
 * the recorded or a picked video in VideoPreviewActivity for request 1002.
 */
@Suppress("DEPRECATION")
class VideoRecordingFragment : Fragment(), SurfaceHolder.Callback {

    lateinit var binding: FragmentVideoBinding
    lateinit var menuActivity: MenuActivity
    /**
     * Non-null only between openCamera and releaseCamera.
     */
    private var camera: Camera? = null
    /**
     * Non-null only between startRecording and stopRecording.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. startPreview needs it.
     */
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Only 0 or 1, toggled by switchCamera.
     */
    private var cameraId = 0
    /**
     * Set by newVideo and cleared by videoRefresh. The preview, save and thumbnail actions
     * dereference it with !!.
     */
    private var videoPath: String? = null
    private var thumbPath: String? = null

    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { openCamera() }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { openPicked(it) } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MenuActivity, or this cast throws a ClassCastException.
        menuActivity = context as MenuActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preview = SurfaceView(requireContext())
        // The callback is registered before the view is added, so surfaceCreated reaches this
        // fragment.
        preview.holder.addCallback(this)
        binding.wrapView.addView(preview)

        binding.btnRecord.setOnClickListener { startRecording() }
        binding.ivStop.setOnClickListener { stopRecording() }
        binding.btnSwitchCamera.setOnClickListener { switchCamera() }
        binding.llPreview.setOnClickListener { openPreview(videoPath!!) }
        binding.ivPlay.setOnClickListener { openPreview(videoPath!!) }
        binding.btnGallery.setOnClickListener { galleryLauncher.launch("video/*") }
        binding.ivSaveToGallery.setOnClickListener { saveToGallery() }
        binding.llMyShoutOut.setOnClickListener { startActivity(Intent(menuActivity, MyVideoActivity::class.java)) }

        Dialogs.camInfoDialog(menuActivity)
        // The request result calls openCamera, which opens the camera only if both permissions
        // were granted.
        if (!hasPermissions()) permissionLauncher.launch(permissions)
    }

    override fun onResume() {
        super.onResume()
        // After a delete or an upload in VideoPreviewActivity the recorded video is gone.
        if (VideoPreviewActivity.IS_DELETE_VIDEO) {
            VideoPreviewActivity.IS_DELETE_VIDEO = false
            menuActivity.refreshCurrentFragment()
        }
        // openCamera returns early if the camera is already open, permissions are missing or the
        // fragment is not resumed.
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        // A recording is stopped first, so the recorder lets go of the camera and relocks it
        // before releaseCamera frees it.
        if (recorder != null) stopRecording()
        releaseCamera()
    }

    private fun hasPermissions() = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    private fun openCamera() {
        if (camera != null || !hasPermissions() || !isResumed) return
        camera = Camera.open(cameraId)
        // Turns the preview 90 degrees for the portrait layout.
        camera!!.setDisplayOrientation(90)
        // This does nothing until the surface exists. surfaceCreated then starts the preview.
        startPreview()
    }

    private fun startPreview() {
        // With no surface yet, the camera stays open but shows no preview.
        val holder = surfaceHolder ?: return
        camera?.setPreviewDisplay(holder)
        camera?.startPreview()
    }

    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    /** Switches between the back (0) and the front (1) camera where the device has both. */
    private fun switchCamera() {
        // Switching is refused while recording or on a device with fewer than two cameras.
        if (recorder != null || Camera.getNumberOfCameras() < 2) return
        releaseCamera()
        // Maps 0 to 1 and 1 to 0.
        cameraId = 1 - cameraId
        openCamera()
    }

    private fun startRecording() {
        val camera = camera ?: return
        // Gives each recording a fresh timestamped path before setOutputFile uses it.
        newVideo()
        // The camera must be unlocked for MediaRecorder to use it. stopRecording locks it again.
        camera.unlock()
        recorder = MediaRecorder().apply {
            // The call order follows MediaRecorder's state machine: sources, then output format,
            // then encoders, then output and prepare before start. Other orders throw
            // IllegalStateException.
            setCamera(camera)
            setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            setVideoSource(MediaRecorder.VideoSource.CAMERA)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // The orientation hint written into the file is 90 for camera 0 and 270 for camera 1.
            setOrientationHint(if (cameraId == 0) 90 else 270)
            setOutputFile(videoPath)
            surfaceHolder?.let { setPreviewDisplay(it.surface) }
            prepare()
            start()
        }
        binding.btnRecord.visibility = View.GONE
        binding.ivStop.visibility = View.VISIBLE
        binding.llPreview.visibility = View.GONE
        binding.ivSaveToGallery.visibility = View.GONE
    }

    private fun stopRecording() {
        // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
        // example right after start.
        recorder?.stop()
        recorder?.release()
        recorder = null
        // Locking gives the camera back to this fragment for preview.
        camera?.lock()
        binding.ivStop.visibility = View.GONE
        binding.btnRecord.visibility = View.VISIBLE
        showThumb()
        binding.ivSaveToGallery.visibility = View.VISIBLE
    }

    private fun showThumb() {
        // A null thumbnail writes no jpg and clears ivThumb.
        val thumb = ThumbnailUtils.createVideoThumbnail(videoPath!!, MediaStore.Images.Thumbnails.MINI_KIND)
        if (thumb != null) {
            // The JPEG at quality 90 lands at thumbPath, which openPreview passes on as
            // THUMB_FILE_PATH.
            FileOutputStream(thumbPath).use { thumb.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        binding.ivThumb.setImageBitmap(thumb)
        binding.llPreview.visibility = View.VISIBLE
    }

    private fun openPreview(path: String) {
        val intent = Intent(menuActivity, VideoPreviewActivity::class.java)
        // VideoPreviewActivity reads these three extras.
        intent.putExtra(Key.VIDEO_FILE_PATH, path)
        intent.putExtra(Key.THUMB_FILE_PATH, thumbPath)
        intent.putExtra(Key.IS_VIDEO_CUTTING, true)
        // Started by the activity, so MenuActivity.onActivityResult sees request code 1002.
        menuActivity.startActivityForResult(intent, 1002)
    }

    /** A picked video is copied into the app's storage, where preview, cut and upload can use it. */
    private fun openPicked(uri: Uri) {
        // A picked video also gets a fresh path pair, so it never overwrites a recording.
        newVideo()
        // The !! throws if the resolver cannot open the picked uri.
        menuActivity.contentResolver.openInputStream(uri)!!.use { input ->
            File(videoPath!!).outputStream().use { input.copyTo(it) }
        }
        // After the copy, the picked file takes the same thumbnail and preview path as a recorded
        // one.
        showThumb()
        openPreview(videoPath!!)
    }

    /** Paths for a new video and its thumbnail in the app's own storage. */
    private fun newVideo() {
        // This is the same "samplevideo" folder that FileUtils writes cut files to. The !! throws
        // when external storage is unavailable.
        val folder = requireContext().getExternalFilesDir("samplevideo")!!
        folder.mkdirs()
        // The mp4 and its jpg share one millisecond-timestamp base name.
        val name = "VIDEO_" + System.currentTimeMillis()
        videoPath = File(folder, "$name.mp4").absolutePath
        thumbPath = File(folder, "$name.jpg").absolutePath
    }

    private fun saveToGallery() {
        val values = ContentValues()
        // The gallery entry takes the file's own name, for example VIDEO_1700000000000.mp4.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, File(videoPath!!).name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        val resolver = menuActivity.contentResolver
        // The !! throws if MediaStore refuses the insert.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
        resolver.openOutputStream(uri)!!.use { output -> File(videoPath!!).inputStream().use { it.copyTo(output) } }
        Toast.makeText(menuActivity, "Saved to gallery", Toast.LENGTH_SHORT).show()
    }

    fun hideSaveGalleryButton() {
        // Public, so that code holding this fragment can hide the save button.
        binding.ivSaveToGallery.visibility = View.GONE
    }

    /** Back to a fresh recording: no video, no thumbnail, no preview controls. */
    fun videoRefresh() {
        videoPath = null
        thumbPath = null
        binding.ivThumb.setImageDrawable(null)
        binding.llPreview.visibility = View.GONE
        binding.ivSaveToGallery.visibility = View.GONE
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The holder is kept for recording as well as preview, since startRecording passes its
        // surface to MediaRecorder.
        surfaceHolder = holder
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // After this, startPreview returns early until a new surface is created.
        surfaceHolder = null
    }
}
