/*
 * View model for the about screen; it only exposes an account request, created on first use.
 */
package com.valvodex.setting.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.request.AccountRequest

class AboutValvodexViewmodel(stateHandle: SavedStateHandle):BaseViewModel(stateHandle) {
    val accountRequest by lazy { AccountRequest() }
}
