/*
 * Robolectric tests of the Shout-Out recording screen, reached from the menu by startApp and open.
 * Every test begins with openShoutOut, which returns the menu activity and the
 * VideoRecordingFragment. The menu activity's shadow records the activities that the fragment
 * starts. The tests record and stop through the fragment's binding, then check the preview
 * controls, the save to the gallery, the started intents and the reset after a deletion. The
 * camera and microphone are granted before each test, ahead of opening the screen.
 */
package com.selnenor.ui.video

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.selnenor.MenuActivity
import com.selnenor.R
import com.selnenor.currentFragment
import com.selnenor.latestDialog
import com.selnenor.menuController
import com.selnenor.open
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.startApp
import com.selnenor.ui.myvideo.MyVideoActivity
import com.selnenor.utils.Key
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShoutOutTest {

    @Before
    fun grantCameraAndMicrophone() {
        // These permissions are granted on the application's shadow before every test, so
        // recording is never started without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    private fun openShoutOut(): Pair<MenuActivity, VideoRecordingFragment> {
        val menu = startApp()
        menu.open("Shout-Out")
        // If the menu shows some other fragment, the cast throws.
        return Pair(menu, menu.currentFragment() as VideoRecordingFragment)
    }

    /**
     * While recording, the stop control replaces the record button. The helper asserts that swap
     * before it stops.
     */
    private fun VideoRecordingFragment.recordAndStop() {
        binding.btnRecord.performClick()
        assertEquals(View.VISIBLE, binding.ivStop.visibility)
        assertEquals(View.GONE, binding.btnRecord.visibility)
        binding.ivStop.performClick()
    }

    @Test
    fun recordStopPreviewAndASuccessfulUploadHidesSaveToGallery() {
        val (menu, shout) = openShoutOut()
        // Opening the screen shows a dialog whose title is the video message held in
        // LocalStorageFile.
        assertEquals(LocalStorageFile.getVideoMessage(), latestDialog().findViewById<TextView>(R.id.txtTitle).text.toString())

        shout.recordAndStop()
        assertEquals(View.VISIBLE, shout.binding.llPreview.visibility)
        assertEquals(View.VISIBLE, shout.binding.ivSaveToGallery.visibility)
        shout.binding.ivPlay.performClick()
        val preview = shadowOf(menu).nextStartedActivityForResult
        // The preview is started for result with request code 1002. It gets an .mp4 path and
        // IS_VIDEO_CUTTING set to true.
        assertEquals(1002, preview.requestCode)
        assertEquals(VideoPreviewActivity::class.java.name, preview.intent.component!!.className)
        assertTrue(preview.intent.getStringExtra(Key.VIDEO_FILE_PATH)!!.endsWith(".mp4"))
        assertTrue(preview.intent.getBooleanExtra(Key.IS_VIDEO_CUTTING, false))

        // The host's recorder writes no frames: the test puts a video where it records.
        File(preview.intent.getStringExtra(Key.VIDEO_FILE_PATH)!!).writeBytes(File("stubs/api-server/files/video1.mp4").readBytes())
        shout.binding.ivSaveToGallery.performClick()
        assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast())

        // Returning RESULT_OK from the preview, as a successful upload does, hides the
        // save-to-gallery control.
        shadowOf(menu).receiveResult(preview.intent, Activity.RESULT_OK, Intent())
        assertEquals(View.GONE, shout.binding.ivSaveToGallery.visibility)

        shout.binding.llMyShoutOut.performClick()
        // The My Shout-Out control starts MyVideoActivity as a plain activity, not for result.
        assertEquals(MyVideoActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickedVideoOpensInThePreview() {
        val (menu, shout) = openShoutOut()
        val own = File.createTempFile("own", ".mp4").apply { writeBytes(File("stubs/api-server/files/video1.mp4").readBytes()) }
        shout.binding.btnGallery.performClick()
        val pick = shadowOf(menu).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picked video comes back as a file URI, after which the fragment opens the preview
        // with request code 1002.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(own)))

        val preview = shadowOf(menu).nextStartedActivityForResult
        assertEquals(1002, preview.requestCode)
        val copy = File(preview.intent.getStringExtra(Key.VIDEO_FILE_PATH)!!)
        // The path in the preview intent holds the same bytes as the picked file.
        assertTrue(copy.readBytes().contentEquals(own.readBytes()))
    }

    @Test
    fun afterTheVideoIsDeletedTheScreenIsFreshAgain() {
        val (menu, shout) = openShoutOut()
        shout.recordAndStop()
        // The static flag is set as the preview's delete sets it. Pausing and resuming the menu
        // makes the fragment clear the flag and reset its preview, gallery control and thumbnail.
        VideoPreviewActivity.IS_DELETE_VIDEO = true
        menuController.pause().resume()
        assertEquals(false, VideoPreviewActivity.IS_DELETE_VIDEO)
        assertEquals(View.GONE, shout.binding.llPreview.visibility)
        assertEquals(View.GONE, shout.binding.ivSaveToGallery.visibility)
        assertNull(shout.binding.ivThumb.drawable)
    }
}
