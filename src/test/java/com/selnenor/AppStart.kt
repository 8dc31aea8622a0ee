package com.selnenor

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, as the host runs it (scripts/start.sh): the app from its manifest and launcher until
 * MenuActivity shows, against the API server that "api.url" names. Prints what shows and writes a
 * screenshot to target/start.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val menu = startApp()
        val fragment = menu.supportFragmentManager.findFragmentById(R.id.main_fragment)
        println("Showing: ${menu.javaClass.simpleName} with ${fragment?.javaClass?.simpleName}")
        val screen = menu.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
