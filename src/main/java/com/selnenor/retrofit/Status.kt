/*
 * The three states that Resource's success, error and loading factories assign.
 */
package com.selnenor.retrofit

enum class Status {
    SUCCESS, FAILURE, LOADING
}
