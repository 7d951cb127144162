/*
 * Holds a Gson TypeToken that keeps the ArrayList<DevIntercomMode> element type for deserializing
 * lists.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.data.DevIntercomMode
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

private val devIntercomModeListToken = object : TypeToken<ArrayList<DevIntercomMode>>() {}
