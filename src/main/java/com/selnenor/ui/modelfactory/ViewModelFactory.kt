/*
 * Builds each screen's view model around a repository that wraps the ApiHelper given to the
 * factory, so all view models from one factory instance share that helper. ViewModelProvider calls
 * create only when the owner holds no instance of the requested class yet, and the when picks the
 * first branch the request can accept.
 */
package com.selnenor.ui.modelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selnenor.retrofit.ApiHelper
import com.selnenor.ui.country.CountryRepository
import com.selnenor.ui.country.CountryViewModel
import com.selnenor.ui.login.LoginRepository
import com.selnenor.ui.login.LoginViewModel
import com.selnenor.ui.map.MapPointsRepository
import com.selnenor.ui.map.MapPointsViewModel
import com.selnenor.ui.myvideo.MyVideoRepository
import com.selnenor.ui.myvideo.MyVideoViewModel
import com.selnenor.ui.notifications.NotificationRepository
import com.selnenor.ui.notifications.NotificationViewModel
import com.selnenor.ui.passport.PassportRepository
import com.selnenor.ui.passport.PassportViewModel
import com.selnenor.ui.splash.SplashRepository
import com.selnenor.ui.splash.SplashViewModel

class ViewModelFactory(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    /**
     * The checks run top to bottom, and isAssignableFrom is true when modelClass is the listed
     * class or a supertype of it, so the unchecked cast to T holds for the branch taken. A class
     * that matches no branch throws IllegalArgumentException, so each new view model needs its own
     * branch here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(LoginRepository(apiHelper)) as T
            modelClass.isAssignableFrom(CountryViewModel::class.java) -> CountryViewModel(CountryRepository(apiHelper)) as T
            modelClass.isAssignableFrom(PassportViewModel::class.java) -> PassportViewModel(PassportRepository(apiHelper)) as T
            modelClass.isAssignableFrom(MapPointsViewModel::class.java) -> MapPointsViewModel(
                MapPointsRepository(apiHelper)
            ) as T
            modelClass.isAssignableFrom(MyVideoViewModel::class.java) -> MyVideoViewModel(
                MyVideoRepository(apiHelper)
            ) as T
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(
                SplashRepository(apiHelper)
            ) as T
            modelClass.isAssignableFrom(NotificationViewModel::class.java) -> NotificationViewModel(
                NotificationRepository(apiHelper)
            ) as T
            else -> throw IllegalArgumentException("Class not found")
        }
    }
}
