package com.valvodex.modular.datamodel

import android.os.Parcelable

/**
 * deviceId is fixed at construction; subclasses may override getDeviceId.
 */
abstract class BaseDevice(private val deviceId: String): Parcelable {

    open fun getDeviceId() = deviceId
}
