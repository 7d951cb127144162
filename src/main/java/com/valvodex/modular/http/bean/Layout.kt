/*
 * Parcelable pairing an index with an sn, so it can travel in Android bundles and intents.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Layout(val index: Int, val sn: String) :
    Parcelable
