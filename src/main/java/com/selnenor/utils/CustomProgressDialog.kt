/*
 * Wraps one full-screen, non-cancelable dialog built from the progress_dialog layout. The init
 * block creates it only for a non-null activity; otherwise both fields stay null and showLoader
 * and hideLoader do nothing.
 */
package com.selnenor.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog
import com.selnenor.R

class CustomProgressDialog(activity: Activity?) {
    var mProgressDialog: AppCompatDialog? = null
    var mActivity: Activity? = null
    fun showLoader() {
        if (mProgressDialog != null && mActivity != null) {
            mProgressDialog!!.show()
        }
    }

    fun hideLoader() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * Runs after the null property initializers, so the assignments made here are kept.
     */
    init {
        if (activity != null) {
            mActivity = activity
            mProgressDialog = AppCompatDialog(mActivity)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.setContentView(R.layout.progress_dialog)
            // Using the display's pixel width and height makes the dialog cover the whole screen.
            mProgressDialog!!.window!!.setLayout(
                mActivity!!.resources.displayMetrics.widthPixels,
                mActivity!!.resources.displayMetrics.heightPixels
            )
            // A transparent background keeps the window's default background from showing behind
            // the layout.
            mProgressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
