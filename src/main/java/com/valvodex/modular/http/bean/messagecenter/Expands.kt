/*
 * Groups a list of Device entries with one User into a single value.
 */
package com.valvodex.modular.http.bean.messagecenter

data class Expands(val devices: List<Device>, val user: User)
