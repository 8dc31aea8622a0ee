/*
 * Builds and shows the app's dialogs: Material alerts for messages and confirmations, inflated
 * custom layouts for saving and uploading video, and a map info window that shows a thumbnail or
 * an embedded 360 view. Button and save actions are reported back through the DialogCallback and
 * DialogSaveVideo interfaces, and each handler runs before its dialog is dismissed or hidden. The
 * upload dialog stores its progress TextView in the shared videoProgress field, which updateStatus
 * and updateProgress then write to, so uploadVideo must run before either of them. The video,
 * camera and info-window dialogs use the rounded Material style, while oldErrorDialog and the
 * getAlertDialog path behind showProgressDialog use the framework android.app.AlertDialog.
 */
package com.selnenor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selnenor.R
import com.selnenor.models.MapData
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.ui.map.FulleVideoImageActivity

object Dialogs {

    /**
     * Non-cancelable, so back press and outside taps do nothing; the single close button is the
     * only way to close it.
     */
    fun errorDialog(activity: Context, msg: String) {
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle("Message")
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.close)) { dialog, _ ->
                dialog.dismiss()
            }
        dialog.show()
    }
    /**
     * The positive button calls dialogCallback.ok() before dismissing. When isCancel is true, a
     * Cancel button is added whose null listener still dismisses the dialog, as AlertDialog
     * buttons do by default, without calling the callback.
     */
    fun errorDialogWithCallback(
        activity: Context,
        title: String, msg: String,
        btnText: String,
        dialogCallback: DialogCallback,
        isCancel:Boolean
    ) {
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(btnText) { dialog, _ ->
                dialogCallback.ok()
                dialog.dismiss()
            }
        if(isCancel){
            dialog.setNegativeButton(activity.getString(R.string.cancel),null)
        }
        dialog.show()
    }
    /**
     * Shown with no buttons and with cancel disabled, and no reference to the dialog is returned.
     */
    fun updateAppDialog(activity: Context,title: String, msg: String) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(title).setMessage(msg).setCancelable(false).show()
    }

    /**
     * The name field is pre-filled from LocalStorageFile.getVideoName(), while the title field
     * starts empty.
     */
    fun dialogSaveVideo(context: Activity, dialogSaveVideo: DialogSaveVideo) {
        val builder = MaterialAlertDialogBuilder(context, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
        val mView = context.layoutInflater.inflate(R.layout.dialog_save_video, null)
        builder.setView(mView)
        val edtName: EditText = mView.findViewById(R.id.edt_name)
        val edtTitle: EditText = mView.findViewById(R.id.edt_title)
        val llSave: LinearLayout = mView.findViewById(R.id.ll_save)
        val dialog: AlertDialog = builder.create()
        edtName.setText(LocalStorageFile.getVideoName())
        llSave.setOnClickListener {
            // Name is checked before title, and saveVideo runs only when both Validations.isEmpty
            // calls return true. The values are trimmed before they are passed, so " clip "
            // arrives as "clip".
            if(Validations.isEmpty(edtName,"Please enter your name.", context)){
                if(Validations.isEmpty(edtTitle,"Please enter video title.", context)){
                    val name= edtName.text.toString().trim()
                    val title= edtTitle.text.toString().trim()
                    dialogSaveVideo.saveVideo(name,title)
                    // Only a valid form closes; hide() keeps the dialog object rather than
                    // dismissing it.
                    dialog.hide()
                }
            }
        }
        dialog.show()
    }

    /**
     * cancel() has an empty default body, so implementers need only supply ok().
     */
    interface DialogCallback {
        fun ok()
        fun cancel() {}
    }

    fun camInfoDialog(context: Activity) {
        val builder = MaterialAlertDialogBuilder(context, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
        val mView = context.layoutInflater.inflate(R.layout.dialog_camera_alert, null)
        builder.setView(mView)
        val llOKSave: LinearLayout = mView.findViewById(R.id.ll_save)
        val txtTitle: TextView = mView.findViewById(R.id.txtTitle)
        // The message comes from LocalStorageFile.getVideoMessage(), and the dialog hides on the
        // OK tap or, at the latest, when the timer below finishes.
        txtTitle.setText(LocalStorageFile.getVideoMessage())
        val dialog: AlertDialog = builder.create()
        llOKSave.setOnClickListener {
            dialog.hide()
        }
        dialog.show()
        // Calls onFinish once after 12000 ms, ticking every 1000 ms with an empty onTick.
        object : CountDownTimer(12000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                dialog.hide()
            }
        }.start()
    }

    interface DialogSaveVideo {
        fun saveVideo(name: String, title: String)
    }

    /**
     * Set by uploadVideo to the progress label of the most recent upload dialog. Reading it
     * through updateStatus or updateProgress before any uploadVideo call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoProgress: TextView

    /**
     * The label is looked up only after show(), because the framework dialog installs the inflated
     * view when it is first shown. The caller keeps the returned dialog in order to dismiss it.
     */
    fun showProgressDialog(context: Activity, message: String): android.app.AlertDialog {
        val alertDialog = getAlertDialog(context, R.layout.custom_progressbar, false)
        alertDialog.show()
        alertDialog.findViewById<TextView>(R.id.text_progress_bar).text = message
        return alertDialog
    }

    /**
     * Inflates the layout with a null parent, so the root view's layout_ attributes are not
     * applied. setCancellationOnTouchOutside decides whether tapping outside closes the dialog.
     */
    fun getAlertDialog(context: Activity, layout: Int, setCancellationOnTouchOutside: Boolean): android.app.AlertDialog {
        val builder = android.app.AlertDialog.Builder(context)
        val mView = context.layoutInflater.inflate(layout, null)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(setCancellationOnTouchOutside)
        return dialog
    }

    /**
     * Returns the already shown dialog so the caller can dismiss it when the upload ends; outside
     * taps do not close it.
     */
    fun uploadVideo(context: Activity): androidx.appcompat.app.AlertDialog {
        val builder = MaterialAlertDialogBuilder(context, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
        val mView = context.layoutInflater.inflate(R.layout.dialog_upload_video, null)
        videoProgress = mView.findViewById<TextView>(R.id.txtVideoProgress)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }


    /**
     * Fills a top-anchored info window from one MapData. Image and video entries show the
     * thumbnail, "360" entries show kuula_url in an iframe inside the WebView, and any other type
     * shows the image view without loading anything into it.
     */
    fun openInfoWindow(activity: Activity, sMapData: MapData): androidx.appcompat.app.AlertDialog {
        val builder = MaterialAlertDialogBuilder(activity, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
        val mView = activity.layoutInflater.inflate(R.layout.info_window_layout, null)

        val imageView = mView.findViewById<ImageView>(R.id.imageView1)
        val myWebView = mView.findViewById<WebView>(R.id.webview)
        val txttitle = mView.findViewById<TextView>(R.id.tv_title)
        val txttype = mView.findViewById<TextView>(R.id.tv_type)

        // The FILE_PATH extra is always set. IS_FILE_TYPE_VIDEO is true for "video", false for
        // "image" and left out for any other type.
        imageView.setOnClickListener {
            val i = Intent(activity, FulleVideoImageActivity::class.java)
            i.putExtra(Key.FILE_PATH, sMapData.filename)
            if(sMapData.file_type=="image"){
                i.putExtra(Key.IS_FILE_TYPE_VIDEO, false)
            }
            if(sMapData.file_type=="video"){
                i.putExtra(Key.IS_FILE_TYPE_VIDEO, true)
            }
            activity.startActivity(i)
        }

        txttitle.text = sMapData.title
        txttype.text = sMapData.address
        if(sMapData.file_type=="image" ||sMapData.file_type=="video" ){
            imageView.visibility = View.VISIBLE
            myWebView.visibility=View.GONE
            Utilities.loadImage(activity, sMapData.thumb, imageView)

        } else if(sMapData.file_type=="360"){
            imageView.visibility = View.GONE
            myWebView.visibility=View.VISIBLE
            val mimeType = "text/html; charset=utf-8"
            // The URL is escaped before insertion, so a quote inside it cannot end the src
            // attribute early.
            val url="<html><body>"+
                     "<iframe src=\""+ escapeAttribute(sMapData.kuula_url.toString()) +"\" width=100% height=100% playsinline=1  border=none frameborder=0 allow=accelerometer allowfullscreen=true webkitallowfullscreen=true mozallowfullscreen=true oallowfullscreen=true msallowfullscreen=true  allow=vr,gyroscope,accelerometer,fullscreen></iframe></body></html>"
            // JavaScript is turned on before loadData so the embedded page can run scripts.
            myWebView.settings.javaScriptEnabled = true
            myWebView.loadData(url, mimeType, null)

        }else{
            imageView.visibility = View.VISIBLE
            myWebView.visibility=View.GONE
        }

        builder.setView(mView)
        val dialog = builder.create()

        dialog.show()
        val window: Window? = dialog.window
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.TOP)
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Copies the current attributes so that only the width, height and y set below change.
        layoutParams.copyFrom(dialog.window!!.attributes)
        // Size is a fraction of the full display: on a 1080 x 2340 screen the window becomes 648 x
        // 1170 pixels. Because gravity is TOP, y places it 110 pixels below the top.
        layoutParams.width = (width * 0.60f).toInt()
        layoutParams.height = (height * 0.50f).toInt()
        layoutParams.y=110
        dialog.window!!.attributes = layoutParams
        return dialog
    }

    /**
     * "&" must be replaced first, or the "&" in entities produced later would be escaped again.
     * For example, a"b becomes a&quot;b.
     */
    private fun escapeAttribute(value: String): String {
        return value.replace("&", "&amp;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    }

    /**
     * Both this and updateProgress write to the label kept by the last uploadVideo call.
     */
    fun updateStatus() {
        videoProgress.text = "Preparing Video..."
    }

    /**
     * While preparing, the label stays "Preparing Video..." and progress matters only at exactly
     * 99, which clears Constants.ISPREPARING. Otherwise a progress of 42 shows as "42%".
     */
    fun updateProgress(progress: Int, isPreparing: Boolean) {
        if (isPreparing) {
            videoProgress.text = "Preparing Video..."
            if (progress==99)
            Constants.ISPREPARING=false
        } else {
            videoProgress.text = progress.toString() + "%"
        }
    }

    /**
     * Yes runs dialogCallback.ok() and then dismisses, while No only dismisses. Cancel is
     * disabled, so one of the two buttons must be tapped.
     */
    fun dialogWithOption(activity: Context, msg: String, dialogCallback: DialogCallback) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.message))
            .setMessage(msg).setCancelable(false)
            .setPositiveButton(activity.getString(R.string.yes)) { dialog, _ ->
                dialogCallback.ok()
                dialog.dismiss()
            }.setNegativeButton(activity.getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Same close-only message as errorDialog, but built with the framework AlertDialog and titled
     * with the app name.
     */
    fun oldErrorDialog(activity: Context, msg: String) {
        val dialog = android.app.AlertDialog.Builder(activity)
        dialog.setTitle(activity.getString(R.string.app_name))
        dialog.setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.close)) { dialog, which ->
                dialog.dismiss()
            }
        val alert = dialog.create()
        alert.show()
    }

}
