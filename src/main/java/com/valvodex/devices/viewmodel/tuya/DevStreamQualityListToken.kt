/*
 * Holds a Gson TypeToken that keeps the ArrayList<DevStreamQuality> element type for deserializing
 * lists.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.data.DevStreamQuality
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

private val devStreamQualityListToken = object : TypeToken<ArrayList<DevStreamQuality>>() {}
