/*
 * Carries one feedback entry, its service reply, picture/video/attachment lists and per-row UI
 * state, and can be passed between Android components as a Parcelable.
 */
package com.valvodex.modular.http.bean.messagecenter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackContent(val content:String,val country:String,val createTimestamp:Long,val dataFrom:Int,val email:String,
                           val id:Long,val model:String,val picList:List<String>?,val replyAttachList:List<String>?,
                           val replyPicList:List<String>?,val replyTimestamp:Long,val replyVideoList:List<String>?,
                           val serviceReply:String,val store:String,val type:String,val videoList:List<String>?,var isExpandable:Int? = -1,var isExpand:Int? = 0,var isDeleteSelected: Boolean? = false):
    Parcelable {

    // Leaves out id and the UI state fields
    override fun toString(): String {
        // equals and hashCode still come from the data class and so compare id and the UI fields.
        return "FeedbackContent(content='$content', country='$country', createTimestamp=$createTimestamp, dataFrom=$dataFrom, email='$email', model='$model', picList=$picList, replyAttachList=$replyAttachList, replyPicList=$replyPicList, replyTimestamp=$replyTimestamp, replyVideoList=$replyVideoList, serviceReply='$serviceReply', store='$store', type='$type', videoList=$videoList)"
    }
}
