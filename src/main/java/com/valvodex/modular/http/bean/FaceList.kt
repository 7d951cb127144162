package com.valvodex.modular.http.bean

/**
 * total_size is kept apart from list, so it need not match list's size, and list may be null.
 */
data class FaceList(
    val total_size: Int, /* 人脸特征总数 */
    var list: MutableList<FaceInfoBean>? /*FaceInfoBean 列表 */
)
