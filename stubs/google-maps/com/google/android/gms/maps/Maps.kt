// Stand-in for Google Maps (com.google.android.gms.maps): Google Maps needs Google Play services,
// which this host lacks. No tiles and no network: the view draws each marker as a dot with its
// title around the camera's target, and the map keeps its markers and camera.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.hypot
import kotlin.math.pow

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class CameraUpdate internal constructor(internal val position: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) =
        CameraUpdate { CameraPosition(latLng, zoom, it.tilt, it.bearing) }

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }
}

class GoogleMap internal constructor(private val view: MapView) {

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    internal val markers = mutableListOf<Marker>()
    internal var markerClickListener: OnMarkerClickListener? = null
    private var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    private val handler = Handler(Looper.getMainLooper())
    private var running: Pair<Runnable, CancelableCallback?>? = null

    val cameraPosition: CameraPosition
        get() = camera

    fun clear() {
        markers.clear()
        view.invalidate()
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options.title, options.position!!, options.icon)
        markers.add(marker)
        view.invalidate()
        return marker
    }

    fun animateCamera(update: CameraUpdate) = animateCamera(update, 0, null)

    /**
     * The camera takes the new position at once; the callback finishes after the duration, unless
     * another animation starts first, which cancels it.
     */
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        running?.let { (finish, previous) ->
            handler.removeCallbacks(finish)
            previous?.onCancel()
        }
        camera = update.position(camera)
        view.invalidate()
        val finish = Runnable {
            running = null
            callback?.onFinish()
        }
        running = Pair(finish, callback)
        handler.postDelayed(finish, durationMs.toLong())
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }
}

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val map = GoogleMap(this)
    private var created = false
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * density }

    init {
        setBackgroundColor(Color.rgb(170, 211, 223))
    }

    fun onCreate(savedInstanceState: Bundle?) {
        created = true
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}

    fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Hands over the map on the main thread, once onCreate has run.
     */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (created) post { callback.onMapReady(map) }
    }

    /**
     * Where a point lies on the view: the camera's target at the centre, and 256 dp for the whole
     * world's width at zoom 0, doubling with each zoom level.
     */
    private fun project(point: LatLng): Pair<Float, Float> {
        val camera = map.cameraPosition
        val pixelsPerDegree = 256 * density * 2f.pow(camera.zoom) / 360f
        val x = width / 2f + ((point.longitude - camera.target.longitude) * pixelsPerDegree).toFloat()
        val y = height / 2f - ((point.latitude - camera.target.latitude) * pixelsPerDegree).toFloat()
        return Pair(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (marker in map.markers) {
            val (x, y) = project(marker.position)
            paint.color = Color.HSVToColor(floatArrayOf(marker.icon?.hue ?: 0f, 0.9f, 0.9f))
            canvas.drawCircle(x, y, 8 * density, paint)
            paint.color = Color.BLACK
            canvas.drawText(marker.title ?: "", x + 12 * density, y + 5 * density, paint)
        }
    }

    /**
     * A tap within 24 dp of a marker clicks the nearest one.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val marker = map.markers.minByOrNull {
                val (x, y) = project(it.position)
                hypot(x - event.x, y - event.y)
            }
            if (marker != null) {
                val (x, y) = project(marker.position)
                if (hypot(x - event.x, y - event.y) <= 24 * density) {
                    map.markerClickListener?.onMarkerClick(marker)
                }
            }
        }
        return true
    }
}
