/*
 * Forwards a login request to ApiHelper and returns its result unchanged.
 */
package com.selnenor.ui.login

import com.selnenor.retrofit.ApiHelper

class LoginRepository(private val apiHelper: ApiHelper) {
    suspend fun login(data: LoginDto) = apiHelper.login(data)
}
