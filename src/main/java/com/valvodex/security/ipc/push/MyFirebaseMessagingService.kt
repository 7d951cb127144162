/*
 * Receives Firebase Cloud Messaging messages and turns each one that has a notification payload
 * into a local notification that opens MainActivity. The data map decides what the notification
 * carries: a "payload" JSON entry is parsed as an XM payload; failing that, the "pushRecordId" and
 * "pushMsgTypeEnum" pair builds Tuya data. The chosen object goes into the intent extras with its
 * source type, and it also supplies the PendingIntent request code and an optional icon URL. When
 * a URL is present, Glide loads it and the notification is posted from its callbacks instead of
 * right away.
 */
package com.valvodex.security.ipc.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.valvodex.modular.data.model.INotificationData
import com.valvodex.modular.data.model.TuyaNotificationData
import com.valvodex.modular.data.model.XmNotificationPayload
import com.valvodex.modular.http.bean.PushSourceType
import com.valvodex.modular.request.tuya.TuyaPushRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.PushHelper
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.collect

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageSent(msgId: String) {
    }

    /**
     * Messages without a notification block are only logged, so nothing is shown for data-only
     * messages.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLog.d(tag = MESSAGING_TAG, msg = "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            AppLog.d(tag = MESSAGING_TAG, msg = "Message data payload: " + remoteMessage.data)
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            AppLog.d(tag = MESSAGING_TAG, msg = "Message Notification Body: ${it.body}")
            val content = it.body
            val title = it.title
            // Either a title or a body is enough to show a notification; if both are null, nothing
            // is posted.
            if (content != null || title != null) {
                val data = remoteMessage.data
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                val notificationData: INotificationData? = if (data.isNotEmpty()) {
                    // The labelled run lets the XM branch return early, so the Tuya check is
                    // reached only when "payload" is missing or fails to parse.
                    run parse@{
                        data.getOrDefault("payload", null)?.let {
                            try {
                                val xmData = FirebaseDataParser.gson.fromJson(it, XmNotificationPayload::class.java)
                                intent.putExtra("notificationData", xmData)
                                intent.putExtra("notificationDataType", PushSourceType.XM.value)
                                return@parse xmData
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Both keys must be present; with only one, the notification still shows,
                        // but with no extras and request code 0.
                        if (data.containsKey("pushRecordId") && data.containsKey("pushMsgTypeEnum")) {
                            TuyaNotificationData(data).apply {
                                intent.putExtra("notificationData", this)
                                intent.putExtra("notificationDataType", PushSourceType.TUYA.value)
                            }
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }

                // Create a PendingIntent for the notification to open MainActivity
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this,
                    notificationData?.notificationId ?: 0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // ... 构建和显示通知
                AppLog.d(tag = MESSAGING_TAG, msg = "push title: $title , content: $content")
                // The same channel id is used for the builder and for the channel created below,
                // which ties the notification to that channel.
                val channelId = getString(R.string.default_notification_channel_id)
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notficationBuilder = NotificationCompat.Builder(this, channelId)
                notficationBuilder.apply {
                    setSmallIcon(R.drawable.logo) // 设置通知图标
                    setContentTitle(title) // 设置通知标题
                    setContentText(content) // 设置通知内容
                    setAutoCancel(true) // 设置点击通知后自动取消
                    setSound(soundUri) // 设置通知声音
                    setContentIntent(pendingIntent) // 设置点击通知的跳转意图
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                }
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(
                    channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // Creating a channel whose id already exists does not add a second one, so
                // repeating this on every message still leaves one channel.
                notificationManager.createNotificationChannel(channel)
                // 生成一个唯一的 ID，防止通知覆盖
                val notificationIdIn = (System.currentTimeMillis() shr 6).toInt()
                val coverUrl = (notificationData?.iconUrl)
                // With an icon URL, only a Glide callback posts the notification, and the return
                // skips the immediate post below.
                if (!coverUrl.isNullOrEmpty()) {
                    //todo 切回主线程
                    Glide.with(this).asBitmap()
                        .load(notificationData?.iconUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                AppLog.d(tag = MESSAGING_TAG, msg = "onResourceReady: $resource")
                                notficationBuilder.setLargeIcon(resource)
                                notificationManager.notify(notificationIdIn, notficationBuilder.build())
                            }

                            // Failure or clearing still posts the notification without a large
                            // icon and under the same id, so extra callbacks update one
                            // notification instead of adding more.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                notificationManager.notify(notificationIdIn, notficationBuilder.build())
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                notificationManager.notify(notificationIdIn, notficationBuilder.build())
                            }
                        })
                    return
                }
                notificationManager.notify(notificationIdIn, notficationBuilder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        AppLog.d(MESSAGING_TAG, "Refreshed token: $token")
        PushHelper.refreshToken(this, token, PushHelper.PushPlatform.FCM)
    }

    private suspend fun sendRegistrationToServer(token: String?) {
        // A null token returns before any request; collect() runs the registration flow to
        // completion and discards its values.
        TuyaPushRequest.registerPushTokenFlow(
            token ?: return
        ).collect()
    }
    companion object {

        /**
         * Tag for every log line this service writes.
         */
        private const val MESSAGING_TAG = "MyFirebaseMsgService"
    }
}
