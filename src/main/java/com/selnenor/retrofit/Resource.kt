/*
 * Wraps a request outcome as a status plus optional data and message. The factories set the status
 * and leave the message null except in error.
 */
package com.selnenor.retrofit

import com.selnenor.retrofit.Status.FAILURE
import com.selnenor.retrofit.Status.LOADING
import com.selnenor.retrofit.Status.SUCCESS

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(status = SUCCESS, data = data, message = null)
        }

        fun <T> error(data: T?, message: String?): Resource<T> {
            // DNS failures are reported as a friendlier offline message
            val msg = if (message!!.contains("Unable to resolve host")) {
                "Network Unavailable! Please check your internet connection."
            } else {
                message
            }
            return Resource(status = FAILURE, data = data, message = msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(status = LOADING, data = data, message = null)
        }
    }
}
