/*
 * Wraps one full-screen, transparent AppCompatDialog built from the progress_dialog layout as a
 * loader that the user cannot cancel. Callers show and hide it.
 */
package com.selnenor.progressdialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog
import com.selnenor.R

class CustomProgressDialog(activity: Activity?) {
    var mProgressDialog: AppCompatDialog? = null
    var mActivity: Activity? = null

    init {
        // With a null activity both fields stay null, so showLoader and hideLoader then do
        // nothing.
        if (activity != null) {
            mActivity = activity
            mProgressDialog = AppCompatDialog(activity)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.setContentView(R.layout.progress_dialog)
            // Sizes the window to the display's full pixel width and height. The transparent
            // background below leaves only the layout's content visible.
            mProgressDialog!!.window!!.setLayout(activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
            mProgressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun showLoader() {
        mProgressDialog?.let { dialog ->
            mActivity?.let { activity ->
                dialog.show()
            }
        }
    }

    fun hideLoader() {
        mProgressDialog?.dismiss()
    }
}
