// Stand-in for Google Maps' model classes (com.google.android.gms.maps.model): Google Maps needs
// Google Play services, which this host lacks. Plain values for the map stand-in.
package com.google.android.gms.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float,
    @JvmField val tilt: Float,
    @JvmField val bearing: Float
)

class BitmapDescriptor(val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_RED = 0f

    @JvmStatic
    fun defaultMarker(hue: Float) = BitmapDescriptor(hue)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }

    fun title(title: String?) = apply { this.title = title }

    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }
}

class Marker(val title: String?, val position: LatLng, val icon: BitmapDescriptor?)
