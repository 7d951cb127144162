/*
 * Holds one face record as a Parcelable data class whose fields are all nullable and default to
 * null, with a separate field-by-field comparison that leaves out face_address.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the parcel writing and reading for the primary constructor
 * properties.
 */
@Parcelize
data class FaceInfoBean(
    var isSelect:Boolean? = null,
    var face_address: String? = null, /*面部地址*/
    val face_feature: String? = null, /*面容*/
    val face_id: Long? = null, /*面容Id*/
    val feature_id: Long? = null, /*特征Id*/
    var face_name: String? = null, /*名字*/
    val face_path: String? = null, /*面部图像url*/
    val timestamp: Long? = null, /*时间戳*/
    val create_time: Long? = null, /*创建时间*/
    val face_type: Int? = null, /*面部类型*/
    val doc_id: String? = null,
) : Parcelable {

    /**
     * 比较除 face_address 以外的所有属性
     */
    fun dataEquals(other: Any): Boolean {
        // An object of any other type yields false.
        if (other !is FaceInfoBean) return false
        // Two beans that differ only in face_address give true, but a differing isSelect gives
        // false, so selection state counts as a data change.
        return this.face_id == other.face_id &&
                this.isSelect == other.isSelect &&
                this.face_feature == other.face_feature &&
                this.feature_id == other.feature_id &&
                this.face_name == other.face_name &&
                this.face_path == other.face_path &&
                this.timestamp == other.timestamp &&
                this.create_time == other.create_time &&
                this.face_type == other.face_type &&
                this.doc_id == other.doc_id

    }
}
