/*
 * Tests the device's own videos on MyVideoActivity and on MyVideoFragment, against the local
 * ApiServer, whose "videos" array the tests add rows to directly. Those rows stay in the server
 * state for the whole process, so rows are found by title rather than by position. Tapping a row
 * plays it in a dialog, and its delete button archives it on the server after a confirm. A failed
 * delete keeps the row and shows the server's message. Neither recreating the activity nor
 * rebuilding the fragment's view may break playback or repeat rows.
 */
package com.selnenor.ui.myvideo

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import com.selnenor.Backend
import com.selnenor.DEVICE_ID
import com.selnenor.R
import com.selnenor.awaitDialog
import com.selnenor.latestDialog
import com.selnenor.message
import com.selnenor.press
import com.selnenor.startApp
import com.selnenor.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyVideoTest {

    /** A video of this device on the server, as an upload leaves it. */
    private fun serverVideo(title: String): JsonObject {
        val videos = Backend.server!!.state["videos"].asJsonArray
        val video = JsonObject().apply {
            // The id grows with the array: a video added to an array of 3 gets 1003, so each added
            // video gets a new id.
            addProperty("id", 1000 + videos.size())
            addProperty("created", "2024-03-03 09:00:00")
            // A video with archive 0 is listed; deleting it is expected to set this to 1.
            addProperty("archive", 0)
            addProperty("username", "Alex")
            addProperty("title", title)
            // Tying the video to DEVICE_ID puts it in the list that the device set up by startApp
            // asks for.
            addProperty("device_id", DEVICE_ID)
            addProperty("phone", "")
            addProperty("video", "files/video1.mp4")
            addProperty("thumb", "files/video_thumb.png")
        }
        videos.add(video)
        // Returns the object held inside the server state itself, so tests can read or change its
        // fields later.
        return video
    }

    private fun openMyVideos(): MyVideoActivity {
        startApp()
        // Opened as its own activity after startApp, so the start's device setup has already run.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyVideoActivity::class.java)
        return Robolectric.buildActivity(MyVideoActivity::class.java, intent).setup().get()
    }

    private fun MyVideoActivity.row(title: String): RecyclerView.ViewHolder =
        binding.rvView.findViewHolderForAdapterPosition(list.indexOfFirst { it.title == title })!!

    @Test
    fun listsThisDevicesVideosPlaysOneAndDeletesOne() {
        val video = serverVideo("Pho at dawn")
        val mine = openMyVideos()
        waitFor { mine.list.any { it.title == "Pho at dawn" } }
        assertEquals(View.VISIBLE, mine.binding.rvView.visibility)

        mine.row("Pho at dawn").itemView.performClick()
        val player = latestDialog()
        val playerView = player.findViewById<PlayerView>(R.id.player_view_lib)
        // The dialog's player must hold the server's video path as its current media item.
        assertTrue(playerView.player!!.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/files/video1.mp4"))
        // iv_close must dismiss the video dialog.
        player.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(player.isShowing)

        val count = mine.list.size
        mine.row("Pho at dawn").itemView.findViewById<View>(R.id.cv_delete).performClick()
        assertEquals("Are you sure you want to delete this video?", latestDialog().message())
        latestDialog().press()
        // The row goes away only after the server answers, so the test waits for the count to drop
        // by one.
        waitFor { mine.list.size == count - 1 }
        assertFalse(mine.list.any { it.title == "Pho at dawn" })
        // The server keeps the video but marks it archived.
        assertEquals(1, video["archive"].asInt)
    }

    @Test
    fun aRecreatedScreenPlaysTheVideoInItsNewDialog() {
        serverVideo("Churros")
        startApp()
        val screen = Robolectric.buildActivity(MyVideoActivity::class.java).setup()
        waitFor { screen.get().list.any { it.title == "Churros" } }
        screen.get().row("Churros").itemView.performClick()
        // Recreates the activity after a tap has opened a dialog; a tap on the new instance must
        // still give a dialog with a player attached.
        screen.recreate()
        val mine = screen.get()
        waitFor { mine.list.any { it.title == "Churros" } }
        mine.row("Churros").itemView.performClick()
        assertNotNull(latestDialog().findViewById<PlayerView>(R.id.player_view_lib).player)
    }

    @Test
    fun theFragmentListsEachVideoOnceWhenItsViewIsRebuilt() {
        serverVideo("Arepas")
        val menu = startApp()
        // newInstance is declared to return a plain fragment, so the cast reaches list.
        val fragment = MyVideoFragment.newInstance() as MyVideoFragment
        menu.addFragment(fragment)
        waitFor { fragment.list.any { it.title == "Arepas" } }
        val count = fragment.list.size
        // Detaching and attaching again rebuilds the fragment's view, which loads the list again.
        // The loader hiding marks the end of that load, and the count must not have grown.
        menu.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        menu.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitFor { !menu.customProgressDialog.mProgressDialog!!.isShowing }
        assertEquals(count, fragment.list.size)
    }

    @Test
    fun aServerErrorShowsItsMessageAndKeepsTheRow() {
        val video = serverVideo("Already gone")
        val mine = openMyVideos()
        waitFor { mine.list.any { it.title == "Already gone" } }
        // Archives the video on the server while the screen still lists it, so the delete fails
        // with the server's message and the row stays.
        video.addProperty("archive", 1)
        mine.row("Already gone").itemView.findViewById<View>(R.id.cv_delete).performClick()
        val confirm = latestDialog()
        confirm.press()
        assertEquals("No such video.", awaitDialog(confirm).message())
        assertTrue(mine.list.any { it.title == "Already gone" })
    }
}
