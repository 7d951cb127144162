/*
 * Holds one shared Gson instance for parsing push payload JSON.
 */
package com.valvodex.security.ipc.push

import com.google.gson.Gson

object FirebaseDataParser {
    val gson = Gson()
}
