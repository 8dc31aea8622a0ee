/*
 * Gives subclass screens shared helpers: a progress loader built in onCreate, a snackbar anchored
 * on a view passed to setView, activity navigation, and soft keyboard hiding. onCreate must run
 * before showLoading, and setView must run before showSnackBar, which otherwise shows nothing.
 */
package com.selnenor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.selnenor.progressdialog.CustomProgressDialog

open class BaseActivity : AppCompatActivity() {
    val TAG: String = BaseActivity::class.java.simpleName
     lateinit var customProgressDialog: CustomProgressDialog
     private var mContent: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customProgressDialog = CustomProgressDialog(this)

    }

    /**
     * Only the view is kept; it becomes the anchor for every later snackbar.
     */
    fun setView(view: View, activity: Activity) {
        mContent = view
    }

    /**
     * A null argument throws at the non-null assertion; true shows the loader and false hides it.
     */
    fun showLoading(show: Boolean?) {
        if (show!!) {
            customProgressDialog.showLoader()
        } else {
            customProgressDialog.hideLoader()
        }
    }

    fun showSnackBar(message: String) {
        if (mContent != null) {
            val snackbar = Snackbar.make(mContent!!, message, Snackbar.LENGTH_LONG)
            snackbar.duration = Snackbar.LENGTH_SHORT
            snackbar.show()
        }
    }

    /**
     * Extras are added only when a bundle is given, and the source finishes only after the launch
     * is requested.
     */
    fun moveToNextScreen(
        srcActivity: Activity,
        destination: Class<*>,
        bundle: Bundle?,
        isFinish: Boolean
    ) {
        val intent = Intent(srcActivity, destination)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        srcActivity.startActivity(intent)
        if (isFinish) {
            srcActivity.finish()
        }
    }

    /**
     * Unlike hideSoftKeyboard, this does nothing when no view is focused.
     */
    protected open fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Find the currently focused view, so we can grab the correct window token from it.
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Uses the decor view's token, so it works without a focused view; the context only supplies
     * the input service.
     */
    protected open fun hideSoftKeyboard(context: Context) {
        (context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            window.decorView.windowToken,
            0
        )
    }
}
