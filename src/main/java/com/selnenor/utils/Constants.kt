/*
 * Shared app-wide values; ISPREPARING is a mutable flag, unlike the compile-time consts.
 */
package com.selnenor.utils

object Constants {
    var ISPREPARING = true
    const val PDF_URL = ""
    const val SUCCESS = "success"
    const val LOAN_AMOUNT = ""

}
