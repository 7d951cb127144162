package com.valvodex.modular.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Description: 意见反馈需要的参数
 */
data class FeedbackParamBean(
    val countries: List<Any>,
    val feedbackTypeList: List<FeedbackTypeBean>,
    val accountTypeList: List<AccountTypeBean>,
    val stores: List<Any>,
    @SerializedName("issueTypeList")
    val issueTypes: List<IssueTypeBean>
)
