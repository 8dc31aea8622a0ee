/*
 * Gathers stateless Android helpers: reading the device's ANDROID_ID, loading remote images into
 * ImageViews with Glide or Picasso, and hiding the soft keyboard. Image loads show
 * progress_animation while pending and a logo drawable on failure. loadImageWithoutPlaceholder
 * differs in showing nothing until the load ends.
 */
package com.selnenor.utils

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.selnenor.R
import com.squareup.picasso.Picasso

object Utilities {

    /*
      *Get DeviceId*
     */

    fun getDeviceID(context : Context): String {
        return Settings.Secure.getString(context.contentResolver,Settings.Secure.ANDROID_ID)
    }

    /**
     * This is CircularProgressbar Drawable
     */
    private fun getCircularProgressbar(context: Context): CircularProgressDrawable {
        val circularProgressDrawable = CircularProgressDrawable(context)
        // Any exception while styling or starting the drawable is swallowed, so the caller still
        // gets a drawable, possibly unstyled.
        try {
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 25f
            circularProgressDrawable.setColorSchemeColors(context.resources.getColor(R.color.colorPrimary))
            circularProgressDrawable.start()
        } catch (e: Exception) {
        }
        return circularProgressDrawable
    }

    fun loadImage(context: Context, url: String, view: ImageView) {
        Glide.with(context)
            .load(url)
            .error(R.drawable.logo1)
            .placeholder(R.drawable.progress_animation)
            .into(view)
    }

    fun loadImagePicasso( context: Context, url: String, view: ImageView) {
        // Tagging with the context lets Picasso pause, resume or cancel every request for that
        // context by its tag.
        Picasso.get()
            .load(url)
            .placeholder(R.drawable.progress_animation)
            .error(R.drawable.logo1)
            .tag(context)
            .into(view)
    }


    /**
     * Uses logo rather than logo1 as the error image.
     */
    fun loadImageWithoutPlaceholder(context: Context, url: String, view: ImageView) {
        Glide.with(context)
            .load(url)
            .error(R.drawable.logo)
            .into(view)
    }

    /**
     * Extension on Context that hides the soft keyboard for the window holding view. The view must
     * be attached to a window for its token to be non-null.
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
