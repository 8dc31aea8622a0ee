/*
 * Open base ViewModel with LiveData for API error text, thrown failures, bad-request text, a
 * loading flag and a pull-to-refresh flag; each starts with no value set.
 */
package com.selnenor.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class CommonViewModel : ViewModel() {
    var apiError: MutableLiveData<String> = MutableLiveData()
    var onFailure: MutableLiveData<Throwable> = MutableLiveData()
    var badRequest: MutableLiveData<String> = MutableLiveData()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var isPullToRefreshLoading: MutableLiveData<Boolean> = MutableLiveData()
}
