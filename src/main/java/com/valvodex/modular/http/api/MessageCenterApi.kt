/*
 * Declares the Retrofit endpoints for the message center: it lists message types, deletes
 * messages, marks them read and pages through feedback and system messages. Each call returns a
 * cold RxJava3 Flowable of DataResponse, and no method sends a Domain-Name header.
 */
package com.valvodex.modular.http.api

import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.http.bean.messagecenter.SystemDataBean
import com.valvodex.modular.http.bean.messagecenter.UnreadMsgBean

import io.reactivex.rxjava3.core.Flowable

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MessageCenterApi {
    @GET("/api/app/messageCenter/messageTypeList")
    fun getMessageTypes(): Flowable<DataResponse<MutableList<UnreadMsgBean>>>

    /**
     * DELETE carries no body here, so the message type, the type and the ids string all travel as
     * URL-encoded query parameters.
     */
    @DELETE("/api/app/messageCenter")
    fun deleteMessages(
        @Query("messageType") messageType: Int,
        @Query("type") type: Int,
        @Query("ids") ids: String
    ): Flowable<DataResponse<EmptyBean>>

    @POST("/api/app/messageCenter/readMessage")
    fun markMessagesRead(@Query("messageType") messageType: Int): Flowable<DataResponse<EmptyBean>>

    /**
     * Retrofit repeats the sort parameter once for each array element, so arrayOf("a", "b")
     * becomes sort=a&sort=b, and an empty array sends no sort parameter.
     */
    @GET("/api/app/feedback")
    fun getFeedbackList(
        @Query("page") page: Int,
        @Query("size") pageSize: Int,
        @Query("sort") sort: Array<String>,
    ): Flowable<DataResponse<FeedbackDataBean>>

    @GET("/api/app/messageTip")
    fun getSystemMessages(
        @Query("page") page: Int,
        @Query("size") pageSize: Int,
        @Query("sort") sort: Array<String>
    ): Flowable<DataResponse<SystemDataBean>>
}
