/*
 * Receives Huawei HMS push messages and shows each one that has both a title and a content as a
 * local notification that opens MainActivity. The fields come from the message's data map: "title"
 * and "content" fill the text, "payload" is parsed with GsonUtils into an XM payload placed in the
 * intent extras, and "url" names the large icon. The notification is built and posted inside the
 * block passed to runOnMainThread. The parsed payload supplies the PendingIntent request code and
 * a fallback icon URL, and token refreshes go to PushHelper as HUAWEI.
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
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.valvodex.baseuslibrary.extension.runOnMainThread
import com.valvodex.modular.data.model.XmNotificationPayload
import com.valvodex.modular.http.bean.PushSourceType
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.PushHelper
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.R
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class MyHmsMessageService : HmsMessageService() {
    override fun onMessageReceived(message: RemoteMessage?) {
        AppLog.d(this@MyHmsMessageService, "onMessageReceived is called")
        // A null message is logged as an error and ignored.
        if (message == null) {
            AppLog.e(this@MyHmsMessageService, "Received message entity is null!")
            return
        }
        AppLog.d(
            this@MyHmsMessageService,
            ("getData: ${message.data}        \n" +
                    "        getFrom: ${message.from}        \n" +
                    "        getTo: ${message.to}        \n" +
                    "        getMessageId: ${message.messageId}\n" +
                    "        getSentTime: ${message.sentTime}           \n" +
                    "        getMessageType: ${message.messageType}   \n" +
                    "        getTtl: ${message.ttl}").trimIndent()
        )
        AppLog.d(this, "From: ${message.from}")
        //借用 RemoteMessage 的方法，获取Map类型的数据
        val map = message.dataOfMap
        AppLog.d(this, "data: ${message.data}")
        val title = map["title"]
        val content = map["content"]
        // Both keys are required, so a message missing either one shows nothing.
        if (title == null || content == null) return
        val coverUrl = map["url"]
        val payload = map["payload"]
        // Everything from building the intent to posting the notification runs inside the block
        // given to runOnMainThread.
        runOnMainThread {
            val intent = Intent(this@MyHmsMessageService, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The parse result is treated as nullable below: when it is null, the request code
            // falls back to 0 and no payload icon URL is available.
            GsonUtils.fromJson(payload, XmNotificationPayload::class.java).apply {
                intent.putExtra("notificationData", this)
                intent.putExtra("notificationDataType",PushSourceType.XM.value)
            }.also {
                // Create a PendingIntent for the notification to open MainActivity
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this@MyHmsMessageService,
                    it?.notificationId ?: 0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // ... 构建和显示通知
                val channelId = getString(R.string.default_notification_channel_id)
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // No priority is set on this builder, so the notification keeps the builder's
                // default priority.
                val notficationBuilder = NotificationCompat.Builder(this, channelId)
                notficationBuilder.apply {
                    setSmallIcon(R.drawable.logo) // 设置通知图标
                    setContentTitle(title) // 设置通知标题
                    setContentText(content) // 设置通知内容
                    setAutoCancel(true) // 设置点击通知后自动取消
                    setSound(soundUri) // 设置通知声音
                    setContentIntent(pendingIntent) // 设置点击通知的跳转意图
                }
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(
                    channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // Re-creating an existing channel id still leaves a single channel, so this call
                // runs on every message.
                notificationManager.createNotificationChannel(channel)
                // 生成一个唯一的 ID，防止通知覆盖
                val notificationIdIn = (System.currentTimeMillis() shr 6).toInt()
                // The data "url" is used when it is non-empty; an empty or missing one falls back
                // to the payload's iconUrl, so url "" with iconUrl set loads iconUrl.
                val inUrl = coverUrl?.takeUnless { url->url.isNullOrEmpty() } ?: it?.iconUrl
                // With no URL the notification is posted at once; otherwise only the Glide
                // callbacks post it.
                if (inUrl.isNullOrEmpty()) {
                    notificationManager.notify(notificationIdIn, notficationBuilder.build())
                } else {
                    Glide.with(this@MyHmsMessageService).asBitmap()
                        .load(inUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                AppLog.d(this@MyHmsMessageService, "onResourceReady: $resource")
                                notficationBuilder.setLargeIcon(resource)
                                notificationManager.notify(
                                    notificationIdIn,
                                    notficationBuilder.build()
                                )
                            }

                            // Load failure or clearing posts the notification without a large icon
                            // under the same id, so extra callbacks update one notification.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                notificationManager.notify(
                                    notificationIdIn,
                                    notficationBuilder.build()
                                )
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                notificationManager.notify(
                                    notificationIdIn,
                                    notficationBuilder.build()
                                )
                            }
                        })
                }
            }
        }
    }

    override fun onNewToken(token: String, bundle: Bundle) {
        AppLog.d(this, "have received refresh token.$token")
        // The new token goes to PushHelper tagged as HUAWEI; the Bundle is not read.
        PushHelper.refreshToken(this, token, PushHelper.PushPlatform.HUAWEI)
    }
}
