/*
 * A key-value option with a mutable isSelect flag, observable for data binding.
 */
package com.valvodex.modular.http.bean

import androidx.databinding.BaseObservable

data class AccountTypeBean(val key: String, val value: String, var isSelect: Boolean): BaseObservable()
