package com.valvodex.modular.http.bean.messagecenter

/** The user a device message names: the one who shared or removed the device. */
data class User(val from_user: String)
