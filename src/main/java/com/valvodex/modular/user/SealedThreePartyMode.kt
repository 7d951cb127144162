/*
 * Persists account info for the two third-party login modes as JSON under separate storage keys.
 * It uses the same save, clear and load flow as the account and other mode classes.
 */
package com.valvodex.modular.user

import android.text.TextUtils
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.utils.MMKVUtils

sealed class SealedThreePartyMode: SealedMode() {
    class WechatMode : SealedMode() {
        var storageKey: String = "THREE_PARTY_WECHAT"
        override fun save() {
            // A null accountInfo skips the write, leaving any earlier stored JSON in place.
            accountInfo?.let {
                val jsonData = gson.toJson(it)
                MMKVUtils.putString(storageKey, jsonData)
            }
        }

        /**
         * Writes an empty string rather than removing the key, and load later reads that as no
         * account.
         */
        override fun clear() {
            MMKVUtils.putString(storageKey, "")
        }

        override fun load() {
            val data = MMKVUtils.getString(storageKey)
            accountInfo = if (TextUtils.isEmpty(data)) {
                null
            } else {
                // Parses the stored JSON with the inherited Gson, and the result replaces
                // accountInfo.
                gson.fromJson(data, AccountInfoBean::class.java)
            }
        }
    }

    class AlibabaMode : SealedMode() {
        var storageKey: String = "THREE_PARTY_ALIBABA"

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
