/*
 * Robolectric tests of uploading from VideoPreviewActivity to the test backend in Backend.server.
 * The helpers build on each other: recorded makes a fresh copy of a video, preview builds the
 * activity for that file, and save presses Next and fills in the form dialog that appears. Each
 * upload ends with an answer dialog, which the tests find with awaitDialog against the dialog
 * noted before saving, and then press. Further tests cover server errors run inside answering,
 * deletion, the compression threshold, a cut file that has gone missing, and ProgressRequestBody
 * on its own.
 */
package com.selnenor.ui.video

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.selnenor.Backend
import com.selnenor.DEVICE_ID
import com.selnenor.R
import com.selnenor.answering
import com.selnenor.awaitDialog
import com.selnenor.latestDialog
import com.selnenor.message
import com.selnenor.press
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.startApp
import com.selnenor.title
import com.selnenor.ui.video.compress.CompressVideoZ
import com.selnenor.ui.video.videocutter.TrimVideo
import com.selnenor.utils.Key
import com.selnenor.waitFor
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val sample = File("stubs/api-server/files/video1.mp4").readBytes()

    /**
     * The default is the real sample, and size tests pass their own bytes. Each call gives a new
     * file in the app's "samplevideo" folder.
     */
    private fun recorded(bytes: ByteArray = sample): File {
        val folder = RuntimeEnvironment.getApplication().getExternalFilesDir("samplevideo")!!.apply { mkdirs() }
        return File.createTempFile("VIDEO_", ".mp4", folder).apply { writeBytes(bytes) }
    }

    /**
     * cutting is passed as IS_VIDEO_CUTTING. With false, the cutter control is hidden.
     */
    private fun preview(file: File, cutting: Boolean): VideoPreviewActivity {
        startApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity::class.java)
            .putExtra(Key.VIDEO_FILE_PATH, file.path).putExtra(Key.THUMB_FILE_PATH, "")
            .putExtra(Key.IS_VIDEO_CUTTING, cutting)
        return Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup().get()
    }

    /** The save dialog filled in and saved. */
    private fun Dialog.fillIn(name: String, title: String) {
        findViewById<EditText>(R.id.edt_name).setText(name)
        findViewById<EditText>(R.id.edt_title).setText(title)
        findViewById<LinearLayout>(R.id.ll_save).performClick()
    }

    /** Next, then the save dialog filled in and saved; returns that dialog. */
    private fun VideoPreviewActivity.save(name: String, title: String): Dialog {
        findViewById<View>(R.id.ll_next).performClick()
        return latestDialog().apply { fillIn(name, title) }
    }

    /**
     * This throws if the server holds no videos.
     */
    private fun uploaded() = Backend.server!!.state["videos"].asJsonArray.map { it.asJsonObject }.last()

    @Test
    fun nextAsksNameAndTitleUploadsTheFileThenDeletesItAndReturnsOk() {
        val file = recorded()
        val activity = preview(file, cutting = false)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cv_cutter).visibility)

        // An empty title gives a message dialog. Pressing it leaves the form showing, so the same
        // form can be filled in again.
        val form = activity.save("Alex", "")
        assertEquals("Please enter video title.", latestDialog().message())
        latestDialog().press()
        assertTrue(form.isShowing)

        val before: Dialog? = ShadowDialog.getLatestDialog()
        form.fillIn("Alex", "Paella night")
        val done = awaitDialog(before)
        assertEquals("Your Shout-Out was uploaded.", done.title())
        assertEquals("Alex", uploaded()["username"].asString)
        assertEquals("Paella night", uploaded()["title"].asString)
        // The upload carries the test's DEVICE_ID, and the name is kept in LocalStorageFile.
        assertEquals(DEVICE_ID, uploaded()["device_id"].asString)
        assertEquals("Alex", LocalStorageFile.getVideoName())
        // The recording is deleted and RESULT_OK is set only after the answer dialog is pressed.
        done.press()
        assertFalse(file.exists())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedOrUnreadableAnswerShowsAnErrorAndKeepsTheFile() {
        val file = recorded()
        val activity = preview(file, cutting = false)
        val failed = activity.getString(R.string.upload_failed)
        // There are three failures. A failure status shows the server's own message. A body that
        // is not JSON and an HTTP 500 both show the generic upload_failed text.
        for ((code, body, expected) in listOf(
            Triple(200, """{"status":"failure","message":"Uploads are closed."}""", "Uploads are closed."),
            Triple(200, "<html>Bad gateway</html>", failed),
            Triple(500, "", failed)
        )) {
            // Each case saves inside answering with that status code and body.
            answering(code, body) {
                val before: Dialog? = ShadowDialog.getLatestDialog()
                activity.save("Alex", "Tapas")
                val error = awaitDialog(before)
                assertEquals(expected, error.message())
                error.press()
            }
        }
        // After every failure the recording is kept and the screen stays open, so the upload can
        // be tried again.
        assertTrue(file.exists())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deleteRemovesTheRecording() {
        val file = recorded()
        val activity = preview(file, cutting = true)
        activity.findViewById<View>(R.id.cv_delete).performClick()
        assertFalse(file.exists())
        assertTrue(VideoPreviewActivity.IS_DELETE_VIDEO)
        assertTrue(activity.isFinishing)
        // The static flag is reset so it does not carry over into other tests that read it.
        VideoPreviewActivity.IS_DELETE_VIDEO = false
    }

    @Test
    fun tenMegabytesAndMoreAreCompressedFirst() {
        val context = RuntimeEnvironment.getApplication()
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. A file one byte smaller needs no
        // compression. The sample padded with zero bytes to exactly the limit does.
        val limit = 10 * 1024 * 1024
        assertFalse(CompressVideoZ.isFileNeedToCompress(context, recorded(ByteArray(limit - 1)).path))
        val big = recorded(sample + ByteArray(limit - sample.size))
        assertTrue(CompressVideoZ.isFileNeedToCompress(context, big.path))

        val activity = preview(big, cutting = false)
        val before: Dialog? = ShadowDialog.getLatestDialog()
        activity.save("Sam", "Big one")
        awaitDialog(before).press()
        // The compressed copy was uploaded and deleted; the recording stays.
        assertTrue(big.exists())
        // The file the server stored is exactly limit bytes long.
        assertEquals(limit, URL(Backend.server!!.baseUrl + uploaded()["video"].asString).readBytes().size)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aMissingCutFileIsUploadedFromTheRecordingInstead() {
        val file = recorded()
        val activity = preview(file, cutting = true)
        activity.findViewById<View>(R.id.cv_cutter).performClick()
        val cutter = shadowOf(activity).nextStartedActivityForResult
        // The cutter reports a path to a file that does not exist. Next stays visible, and saving
        // then uploads the recording itself, which is deleted afterwards.
        shadowOf(activity).receiveResult(cutter.intent, Activity.RESULT_OK,
            Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, File(file.parent, "gone.mp4").path))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_next).visibility)

        val before: Dialog? = ShadowDialog.getLatestDialog()
        activity.save("Kim", "Retry")
        awaitDialog(before).press()
        assertEquals("Retry", uploaded()["title"].asString)
        assertFalse(file.exists())
    }

    @Test
    fun progressReachesOneHundredThenFinishes() {
        val events = mutableListOf<String>()
        // Each callback adds one string to events: a percentage, "error" or "finish".
        val body = ProgressRequestBody(recorded(), "video/mp4", object : ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) { events.add("$percentage") }
            override fun onError() { events.add("error") }
            override fun onFinish() { events.add("finish") }
        })
        val sent = Buffer()
        // The body is written into an okio Buffer, so the bytes sent can be compared with the
        // sample.
        body.writeTo(sent)
        // The finish callback is not expected on this thread, so the test waits for it.
        waitFor { events.lastOrNull() == "finish" }
        assertArrayEquals(sample, sent.readByteArray())
        // The event just before "finish" must be 100.
        assertEquals("100", events[events.size - 2])
    }
}
