/*
 * Persists phone and email account info as JSON under fixed storage keys. Each class serializes
 * accountInfo with its inherited Gson on save and writes an empty string on clear. On load it
 * turns an empty stored value back into null, so clear followed by load leaves accountInfo null.
 */
package com.valvodex.modular.user

import android.text.TextUtils
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.utils.MMKVUtils

sealed class SealedAccountMode : SealedMode() {
    class PhoneMode : SealedMode() {
        /**
         * Being a var, the key can be changed before save, clear or load to use another slot.
         */
        var storageKey: String = "ACCOUNT_PHONE"

        /**
         * Does nothing when accountInfo is null, so a null value never overwrites what is already
         * stored.
         */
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
            // TextUtils.isEmpty treats both a null and an empty string as no stored account.
            accountInfo = if (TextUtils.isEmpty(data)) {
                null
            } else {
                gson.fromJson(data, AccountInfoBean::class.java)
            }
        }
    }

    /**
     * Follows the same save, clear and load flow as PhoneMode, but under its own key.
     */
    class EmailMode : SealedMode() {
        var storageKey: String = "ACCOUNT_EMAIL"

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
