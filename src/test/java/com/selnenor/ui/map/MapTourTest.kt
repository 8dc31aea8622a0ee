/*
 * Tests MapPointsFragment's automatic tour of the map points the server returns, and the info
 * dialog that Dialogs.openInfoWindow builds for a point. The tour opens each point's dialog in
 * turn on the main looper's clock and wraps after the last point, and no points means no tour. The
 * dialog's image opens FulleVideoImageActivity for images or videos, while a "360" point shows its
 * link in a WebView instead. Time moves with idleFor on the paused main looper, not by real
 * waiting.
 */
package com.selnenor.ui.map

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.maps.MapView
import com.google.gson.JsonArray
import com.selnenor.Backend
import com.selnenor.MenuActivity
import com.selnenor.R
import com.selnenor.models.MapData
import com.selnenor.open
import com.selnenor.currentFragment
import com.selnenor.startApp
import com.selnenor.tap
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Key
import com.selnenor.waitFor
import com.selnenor.databinding.ActivityVideoImageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapTourTest {

    /**
     * The info dialog keeps its title in R.id.tv_title, so this helper reads that view.
     */
    private fun AlertDialog.title() = findViewById<TextView>(R.id.tv_title)!!.text.toString()

    private fun openMap(): Pair<MenuActivity, MapPointsFragment> {
        val menu = startApp()
        menu.open("Our Travels")
        val map = menu.currentFragment() as MapPointsFragment
        // The first point's dialog shows once the points load; by then nextIndex has already moved
        // on to 1.
        waitFor(100) { map.infoDialog?.isShowing == true }
        return Pair(menu, map)
    }

    /**
     * later() moves the main looper's clock by whole seconds and runs every task that falls due.
     */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun tourVisitsEachServerPointEveryEightSecondsAndWraps() {
        val (menu, map) = openMap()
        assertEquals("Valencia", map.infoDialog.title())
        assertEquals(1, map.nextIndex)

        // Each step: the tour starts 8 s after the last one, zooms out for 2 s and in for 2 s.
        later(10)
        assertTrue(map.infoDialog.isShowing)
        assertEquals("Hanoi", map.infoDialog.title())
        // nextIndex runs one ahead of the shown point: with three points, showing Hanoi at index 1
        // leaves it at 2, and showing Mexico City at index 2 wraps it to 0.
        assertEquals(2, map.nextIndex)
        later(8)
        assertTrue(map.infoDialog.isShowing)
        assertEquals("Mexico City", map.infoDialog.title())
        assertEquals(View.VISIBLE, map.infoDialog.findViewById<WebView>(R.id.webview)!!.visibility)
        assertEquals(0, map.nextIndex)

        // The camera rests on the last point: a tap on the map's centre clicks its marker.
        map.infoDialog.dismiss()
        // The tap lands at the centre of the MapView, where the camera rests on Mexico City's
        // marker.
        menu.tap(menu.findViewById<MapView>(R.id.map_view))
        assertTrue(map.infoDialog.isShowing)
        assertEquals("Zócalo, Mexico City", map.infoDialog.findViewById<TextView>(R.id.tv_type)!!.text.toString())

        // ll_next closes the dialog at once and a dialog opens again 2 s later; the check accepts
        // any of the three names.
        menu.findViewById<View>(R.id.ll_next).performClick()
        assertFalse(map.infoDialog.isShowing)
        later(2)
        assertTrue(map.infoDialog.title() in listOf("Valencia", "Hanoi", "Mexico City"))
    }

    @Test
    fun noPointsFromTheServerStartNoTour() {
        // Empties map_points in the shared server state; the finally block puts the original array
        // back, because Backend's server outlives this test.
        val state = Backend.server!!.state
        val points = state["map_points"]
        state.add("map_points", JsonArray())
        try {
            val menu = startApp()
            menu.open("Our Travels")
            val map = menu.currentFragment() as MapPointsFragment
            // The loader hiding shows the empty answer was handled; after that, 20 s of clock must
            // still open no dialog.
            waitFor(100) { !menu.customProgressDialog.mProgressDialog!!.isShowing }
            later(20)
            assertNull(map.infoDialog)
            assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && it.isShowing })
        } finally {
            state.add("map_points", points)
        }
    }

    @Test
    fun infoDialogImageOpensTheViewerWhichShowsTheImageAndClosesOnATap() {
        val (menu, map) = openMap()
        // Clicking the image starts the viewer with the file's URL in Key.FILE_PATH, and that
        // intent is then built into a real activity.
        map.infoDialog.findViewById<ImageView>(R.id.imageView1)!!.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(FulleVideoImageActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra(Key.FILE_PATH)!!.endsWith("/files/image1.png"))

        val viewer = Robolectric.buildActivity(FulleVideoImageActivity::class.java, intent).setup().get()
        val image = viewer.findViewById<ImageView>(R.id.full_image)
        // The image loads asynchronously, so the test polls until a bitmap drawable is set.
        waitFor { image.drawable is BitmapDrawable }
        // Tapping the root view must finish the viewer.
        ActivityVideoImageBinding.bind(viewer.findViewById(R.id.main)).main.performClick()
        assertTrue(viewer.isFinishing)

        // The video case uses the same folder with video1.mp4 and sets IS_FILE_TYPE_VIDEO, so the
        // viewer plays the file in its PlayerView instead of showing an image.
        val url = intent.getStringExtra(Key.FILE_PATH)!!.replace("image1.png", "video1.mp4")
        val video = Robolectric.buildActivity(FulleVideoImageActivity::class.java,
            Intent().putExtra(Key.FILE_PATH, url).putExtra(Key.IS_FILE_TYPE_VIDEO, true)).setup()
        val player = video.get().findViewById<PlayerView>(R.id.player_view_lib).player!!
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)
        // Closing the viewer releases the player, which gives its audio focus back.
        val audio = shadowOf(menu.getSystemService(AudioManager::class.java))
        assertNull(audio.lastAbandonedAudioFocusRequest)
        // Going through pause, stop and destroy must abandon audio focus: the request is null
        // before and set after.
        video.pause().stop().destroy()
        assertNotNull(audio.lastAbandonedAudioFocusRequest)
    }

    @Test
    fun infoDialogBranchesOnTheFileType() {
        val menu = startApp()
        // Only the type changes from one point to the next; the test checks which views show and
        // which intent the image starts.
        fun point(type: String) = MapData("Address", "", "", "", 1, "", "", 0, "1.0", "2.0", "", "", 1,
            "http://127.0.0.1:9/thumb.png", type, "https://kuula.example/share/x", "Title", "", "http://127.0.0.1:9/file", "")
        // For "image", "video" and any other type, the image shows and the WebView hides.
        // IS_FILE_TYPE_VIDEO is false, true, or absent (read as null) for the other type.
        for ((type, video) in listOf("image" to false, "video" to true, "other" to null)) {
            val dialog = Dialogs.openInfoWindow(menu, point(type))
            val image = dialog.findViewById<ImageView>(R.id.imageView1)!!
            assertEquals(type, View.VISIBLE, image.visibility)
            assertEquals(type, View.GONE, dialog.findViewById<WebView>(R.id.webview)!!.visibility)
            image.performClick()
            val intent: Intent = shadowOf(menu).nextStartedActivity
            assertEquals(type, video, intent.extras!!.get(Key.IS_FILE_TYPE_VIDEO))
            dialog.dismiss()
        }
        val tour = Dialogs.openInfoWindow(menu, point("360"))
        assertEquals(View.GONE, tour.findViewById<ImageView>(R.id.imageView1)!!.visibility)
        val web = tour.findViewById<WebView>(R.id.webview)!!
        assertEquals(View.VISIBLE, web.visibility)
        // A "360" point hides the image and loads HTML data into the WebView that contains the
        // point's share link.
        assertTrue(shadowOf(web).lastLoadData.data.contains("https://kuula.example/share/x"))
    }
}
