/*
 * Builds a ViewModelProvider factory that creates AuthManagerViewModel over the repository
 * instance for the application context.
 */
package com.calverex.smart.social.auth.manager

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calverex.smart.social.auth.manager.data.repo.impl.AuthManagerRepoImpl
import com.calverex.smart.social.auth.manager.vm.AuthManagerViewModel

/**
 * Hands the social-auth pages their view models over the one repository.
 */
object Injector {

    /**
     * Only the application context is passed to the repository, never the page's own context.
     */
    @JvmStatic
    fun provideAuthManagerViewModelFactory(context: Context): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // The cast is unchecked: an AuthManagerViewModel is built whatever modelClass asks
            // for, so this factory only suits that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AuthManagerViewModel(AuthManagerRepoImpl.getInstance(context.applicationContext)) as T
        }
}
