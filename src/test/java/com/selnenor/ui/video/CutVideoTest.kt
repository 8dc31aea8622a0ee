/*
 * Robolectric tests of video trimming. They build VideoPreviewActivity and TrimVideoActivity
 * directly from intents, move the CrystalRangeSeekbar thumbs with synthetic touches, and check the
 * cut's length, what the preview plays, and the bytes the test backend stores. The first test runs
 * the whole flow by hand: the preview starts the cutter, the cutter is built from that intent, and
 * its result intent goes back to the preview through receiveResult. Only after that does the save
 * run. The last test calls the static cut and durationMs directly on the 4 s sample.
 */
package com.selnenor.ui.video

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.selnenor.Backend
import com.selnenor.R
import com.selnenor.allViews
import com.selnenor.awaitDialog
import com.selnenor.latestDialog
import com.selnenor.press
import com.selnenor.startApp
import com.selnenor.ui.video.videocutter.CrystalRangeSeekbar
import com.selnenor.ui.video.videocutter.TrimVideo
import com.selnenor.ui.video.videocutter.TrimVideoActivity
import com.selnenor.utils.Key
import com.selnenor.waitFor
import org.junit.Assert.assertEquals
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
class CutVideoTest {
    private val sample = File("stubs/api-server/files/video1.mp4") // 4 s, a key frame every second

    /**
     * Each call copies the sample into a new temp file in the app's external "samplevideo" folder,
     * so whatever the app does to the recording never touches the shared sample.
     */
    private fun recorded(): File {
        val folder = RuntimeEnvironment.getApplication().getExternalFilesDir("samplevideo")!!.apply { mkdirs() }
        return File.createTempFile("VIDEO_", ".mp4", folder).apply { writeBytes(sample.readBytes()) }
    }

    /** Drags from one fraction of the bar's width to another. */
    private fun CrystalRangeSeekbar.drag(from: Float, to: Float) {
        // All three events share this down time and follow it by 10 and 20 ms. The x values are
        // fractions of the width, so fractions below 0 or above 1 land outside the bar.
        val time = SystemClock.uptimeMillis()
        val y = height / 2f
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width * from, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, width * to, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, width * to, y, 0))
    }

    @Test
    fun theChosenRangeIsCutPlayedInThePreviewAndUploaded() {
        startApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity::class.java)
            .putExtra(Key.VIDEO_FILE_PATH, recorded().path).putExtra(Key.THUMB_FILE_PATH, "")
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup().get()
        preview.findViewById<View>(R.id.cv_cutter).performClick()
        val cutting = shadowOf(preview).nextStartedActivityForResult

        val cutter = Robolectric.buildActivity(TrimVideoActivity::class.java, cutting.intent).setup().get()
        val range = cutter.findViewById<CrystalRangeSeekbar>(R.id.range_seek_bar)
        // The start thumb goes from the left edge to a quarter, and the end thumb from the right
        // edge to three quarters. On the 4 s sample the test expects about 1000 to 3000 ms, which
        // is a 2000 ms cut.
        range.drag(0f, 0.25f)
        range.drag(1f, 0.75f)
        // The OK button is found by its text among all views of the window. If no button matches,
        // first throws.
        cutter.window.decorView.allViews(Button::class.java).first { it.text == cutter.getString(R.string.ok) }.performClick()
        // The cut finishes off the test thread, so the result is read only once the activity is
        // finishing.
        waitFor { cutter.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cutter).resultCode)
        val cut = File(TrimVideo.getTrimmedVideoPath(shadowOf(cutter).resultIntent))
        // The 250 ms margin allows the cut to land near the chosen times rather than exactly on
        // them.
        assertEquals(2000.0, TrimVideoActivity.durationMs(cut.path).toDouble(), 250.0)

        // This delivers the cutter's result to the preview as the framework would for a
        // started-for-result activity.
        shadowOf(preview).receiveResult(cutting.intent, Activity.RESULT_OK, shadowOf(cutter).resultIntent)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.cv_cutter).visibility)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.cv_delete).visibility)
        val player = preview.findViewById<PlayerView>(R.id.player_view_lib).player!!
        assertEquals(1, player.mediaItemCount)
        // After a cut, the preview's only media item is the cut file, not the recording.
        assertEquals(cut.path, player.getMediaItemAt(0).playbackProperties!!.uri.toString())

        // This is the latest dialog before saving, so the upload's answer dialog can be told apart
        // from it.
        val before: Dialog? = ShadowDialog.getLatestDialog()
        preview.findViewById<View>(R.id.ll_next).performClick()
        latestDialog().findViewById<EditText>(R.id.edt_name).setText("Kim")
        latestDialog().findViewById<EditText>(R.id.edt_title).setText("Short one")
        // The bytes are read before saving because the cut file is not relied on to exist after
        // the upload.
        val bytes = cut.readBytes()
        latestDialog().findViewById<LinearLayout>(R.id.ll_save).performClick()
        awaitDialog(before).press()
        // The newest entry in the server's videos list is this upload. Its "video" value is a path
        // relative to the server's base URL.
        val uploaded = Backend.server!!.state["videos"].asJsonArray.last().asJsonObject
        assertTrue(URL(Backend.server!!.baseUrl + uploaded["video"].asString).readBytes().contentEquals(bytes))
    }

    @Test
    fun rangeThumbsStayInOrderAndInsideTheBar() {
        val cutter = Robolectric.buildActivity(TrimVideoActivity::class.java,
            Intent().putExtra(TrimVideo.TRIM_VIDEO_URI, sample.path)).setup().get()
        val range = cutter.findViewById<CrystalRangeSeekbar>(R.id.range_seek_bar)
        // The end thumb is dragged to the middle, then the start thumb is dragged past it to 0.9.
        // The start stops where the end is, so both selected values are equal.
        range.drag(1f, 0.5f)
        range.drag(0f, 0.9f)
        assertEquals(range.selectedMax, range.selectedMin)
        // Where the thumbs meet, a touch to the right takes the end and one to the left the start.
        range.drag(0.6f, 2f)
        assertEquals(4000f, range.selectedMax, 150f)
        range.drag(0.4f, -1f)
        assertEquals(0f, range.selectedMin)
    }

    @Test
    fun onlyAnAccurateCutStartsBetweenKeyFrames() {
        val folder = RuntimeEnvironment.getApplication().cacheDir
        val accurate = File(folder, "accurate.mp4").path
        val onKeyFrame = File(folder, "key.mp4").path
        // Both cuts ask for 1500 to 3000 ms. The accurate cut lasts 1500 ms. The other starts at
        // the key frame at 1000 ms, so it runs 1000 to 3000 ms, which is 2000 ms.
        TrimVideoActivity.cut(sample.path, accurate, 1500, 3000, true)
        TrimVideoActivity.cut(sample.path, onKeyFrame, 1500, 3000, false)
        assertEquals(1500.0, TrimVideoActivity.durationMs(accurate).toDouble(), 100.0)
        assertEquals(2000.0, TrimVideoActivity.durationMs(onKeyFrame).toDouble(), 100.0)
    }
}
