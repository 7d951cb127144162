/*
 * Shared contract for notification data: an integer id and an optional icon URL.
 */
package com.valvodex.modular.data.model

interface INotificationData {
    val notificationId:Int
    val iconUrl:String?
}
