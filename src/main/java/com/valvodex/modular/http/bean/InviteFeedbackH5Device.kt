/*
 * Pairs a device name with its model for both feedback device lists.
 */
package com.valvodex.modular.http.bean

data class InviteFeedbackH5Device(
    val name: String,
    val model: String
)
