/*
 * Validates form input, returning true when the input passes and false otherwise. Failures show
 * either as an inline EditText error or through Dialogs.errorDialog. The EditText checks first
 * trim characters at or below space. Some checks also move focus to a field, so a caller running
 * several checks in sequence can stop at the first false.
 */
package com.selnenor.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Patterns
import android.widget.EditText
import com.selnenor.R

object Validations {
    /**
     * Sets the field's inline error and returns false when the trimmed text is empty; the
     * overloads below differ only in how failure is shown or where the message comes from.
     */
    fun isEmpty(et: EditText, errorMsg: String): Boolean {

        if (et.text.toString().trim { it <= ' ' }.isEmpty()) {
            et.error = errorMsg
            return false
        }
        return true
    }

    fun isEmpty(et: EditText, errorMsg: String, context: Context): Boolean {
        if (et.text.toString().trim { it <= ' ' }.isEmpty()) {
            Dialogs.errorDialog(context, errorMsg)
            return false
        }

        return true
    }


    fun isEmpty(et: EditText, context: Context): Boolean {

        if (et.text.toString().trim { it <= ' ' }.isEmpty()) {
            et.error = context.resources.getString(R.string.required_field)

            return false
        }
        return true

    }

    /**
     * Returns false only for negative values, so "0" passes and "-0.5" fails; amount must parse as
     * a Float.
     */
    fun isAmountLessThenZero(amount: String,  context: Context,msg: String): Boolean {

        if (amount.toFloat()< 0) {
            Dialogs.errorDialog(context, msg)
            return false
        }
        return true
    }


    /**
     * Tests the raw string without trimming, so " " counts as filled; context must be non-null
     * when the string is empty.
     */
    fun isEmpty(et: String,  context: Context?,msg: String): Boolean {
        if (et.isEmpty()){
            Dialogs.errorDialog(context!!, msg)
            return false
        }
        return true
    }

    fun isValidEmail(et: EditText, context: Context): Boolean {
        if (Patterns.EMAIL_ADDRESS.matcher(et.text.toString().trim { it <= ' ' }).matches()) {
            return true
        }
        et.error = context.resources.getString(R.string.invalid_email)
        et.requestFocus()
        return false
    }

    fun isValidPassword(et: EditText, context: Context): Boolean {
        // More than 5 means at least six characters after trimming.
        if (et.text.toString().trim { it <= ' ' }.length > 5) {
            return true
        }
        et.error = context.resources.getString(R.string.password_length)
        et.requestFocus()
        return false
    }

    fun isPasswordSame(et: EditText, etConfirm: EditText, context: Context): Boolean {
        val pwd = et.text.toString().trim { it <= ' ' }
        val confPwd = etConfirm.text.toString().trim { it <= ' ' }
        // The error appears on the first field while focus goes to the confirmation field.
        if (pwd != confPwd) {
            et.error = context.resources.getString(R.string.password_not_same)
            etConfirm.requestFocus()
            return false
        }
        return true
    }


    fun isValidNumber(et: EditText, errorMsg: String, context: Context): Boolean {
        val strNew = et.text.toString().trim { it <= ' ' }

        try {
            // Allows digits only, with at least one nonzero digit: leading zeros pass, but
            // "000000000" fails.
            if (!"[0]*[1-9][0-9]*".toRegex().matches(strNew)) {
                Dialogs.errorDialog(context, errorMsg)
                et.requestFocus()
                return false
            }

            // Requires exactly nine characters, so "012345678" passes both checks.
            if (strNew.length < 9 || strNew.length > 9) {
                Dialogs.errorDialog(context, errorMsg)
                et.requestFocus()
                return false
            }
            return true

        } catch (e: NumberFormatException) {

            showDialog(errorMsg, context)

            Dialogs.errorDialog(context, errorMsg)
            et.requestFocus()
            return false
        }
    }


    /**
     * Shows a plain message dialog whose OK button only dismisses it.
     */
    fun showDialog(message: String?, context: Context) {
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
    }

}
