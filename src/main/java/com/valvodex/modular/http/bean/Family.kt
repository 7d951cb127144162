/*
 * Parcelable family record; only deviceCount and isCurSelectedHome can change after construction.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Family(
    val family_id:String,
    val family_name:String?="",
    val position:Int=0,
    val type:Int=FAMILY_OWNER,
    val user_id:String?="",
    val uuid:String?="",
    var deviceCount:Int=0,
    var isCurSelectedHome: Boolean =false,
):Parcelable{
    companion object{
        /**
         * Codes for the type field, which defaults to FAMILY_OWNER.
         */
        const val FAMILY_OWNER=1
        const val FAMILY_VISITER=2
    }
}
