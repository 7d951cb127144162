package com.valvodex.modular.datamodel

import android.os.Parcelable

/**
 * deviceId is fixed at construction; subclasses may override it.
 */
abstract class BaseDevice(open val deviceId: String): Parcelable
