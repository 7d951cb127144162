/*
 * Gson type token describing a JSON object parsed to Map<String, Any>.
 */
package com.valvodex.devices.viewmodel.tuya

import com.google.gson.reflect.TypeToken

class DpMapTypeToken : TypeToken<Map<String, Any>>()
