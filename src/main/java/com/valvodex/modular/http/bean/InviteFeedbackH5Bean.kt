/*
 * Holds the feedback payload: a card id, the app version, an email, the platform (defaulting to
 * "Android"), and two device lists of the same element type.
 */
package com.valvodex.modular.http.bean

data class InviteFeedbackH5Bean(
    val visitCardId:String,
    val appVersion :String,
    val email: String,
    val platform: String = "Android",
    val devices: List<InviteFeedbackH5Device>,
    val others: List<InviteFeedbackH5Device>
)
