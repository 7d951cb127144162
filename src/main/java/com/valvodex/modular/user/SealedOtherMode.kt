/*
 * Persists account info for the undefined, visitor and whatever login modes, each under its own
 * fixed storage key. The three classes share one flow. Save writes accountInfo as JSON only when
 * it is set. Clear stores an empty string. Load reads the key and sets accountInfo to null for an
 * empty value, or to the parsed bean otherwise.
 */
package com.valvodex.modular.user

import android.text.TextUtils
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.utils.MMKVUtils

sealed class SealedOtherMode: SealedMode() {

    class UndefineMode : SealedMode() {
        /**
         * Separate keys keep each mode's stored account apart, so clearing one mode leaves the
         * others untouched.
         */
        var storageKey: String = "OTHER_UNDEFINE"
        override fun save() {
            accountInfo?.let {
                val jsonData = gson.toJson(it)
                MMKVUtils.putString(storageKey, jsonData)
            }
        }

        override fun clear() {
            MMKVUtils.putString(storageKey, "")
        }

        override fun load() {
            val data = MMKVUtils.getString(storageKey)
            // The empty check runs before parsing, so the empty string written by clear never
            // reaches Gson.
            accountInfo = if (TextUtils.isEmpty(data)) {
                null
            } else {
                gson.fromJson(data, AccountInfoBean::class.java)
            }
        }
    }

    class VisitorMode : SealedMode() {
        /**
         * Uses a key distinct from the undefined and whatever modes, so visitor data is saved and
         * cleared on its own.
         */
        var storageKey: String = "OTHER_VISITOR"

        override fun save() {
            accountInfo?.let {
                val jsonData = gson.toJson(it)
                MMKVUtils.putString(storageKey, jsonData)
            }
        }

        override fun clear() {
            MMKVUtils.putString(storageKey, "")
        }

        override fun load() {
            val data = MMKVUtils.getString(storageKey)
            accountInfo = if (TextUtils.isEmpty(data)) {
                null
            } else {
                gson.fromJson(data, AccountInfoBean::class.java)
            }
        }
    }

    class WhateverMode : SealedMode() {
        /**
         * Stored separately, even though its enum code 0x1F combines all the other codes.
         */
        var storageKey: String = "OTHER_WHATEVER"

        override fun save() {
            accountInfo?.let {
                val jsonData = gson.toJson(it)
                MMKVUtils.putString(storageKey, jsonData)
            }
        }

        override fun clear() {
            MMKVUtils.putString(storageKey, "")
        }

        override fun load() {
            val data = MMKVUtils.getString(storageKey)
            accountInfo = if (TextUtils.isEmpty(data)) {
                null
            } else {
                gson.fromJson(data, AccountInfoBean::class.java)
            }
        }
    }

}
