/*
 * Describes one authorized social platform, filled from JSON by fastjson and passable between
 * Android components as a Parcelable. Every field is nullable and has an empty or zero default, so
 * missing JSON keys still produce a usable object.
 */
package com.calverex.smart.social.auth.manager.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class AuthorityBean(

    @JSONField(name = "time")
    val time: Number? = 0,

    @JSONField(name = "icon")
    val icon: String? = "",

    @JSONField(name = "clientType")
    val clientType: String? = "",

    /**
     * @see AuthStatusBean.UN_AUTH
     */
    @JSONField(name = "status")
    val status: Int? = 0,

    @JSONField(name = "platformName")
    val platformName: String? = "",

    @JSONField(name = "widgetUrl")
    val widgetUrl: String? = ""

) : Parcelable {
    override fun toString(): String {
        return "AuthorityBean(time=$time, icon=$icon, clientType=$clientType, status=$status, platformName=$platformName, widgetUrl=$widgetUrl)"
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. A value of another type comes back as null through the safe casts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Number::class.java.classLoader) as? Number,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used for the nullable Number and Int so that null survives the round trip.
        parcel.writeValue(time)
        parcel.writeString(icon)
        parcel.writeString(clientType)
        parcel.writeValue(status)
        parcel.writeString(platformName)
        parcel.writeString(widgetUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field by name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AuthorityBean> {
        override fun createFromParcel(parcel: Parcel): AuthorityBean {
            return AuthorityBean(parcel)
        }

        override fun newArray(size: Int): Array<AuthorityBean?> {
            return arrayOfNulls(size)
        }
    }
}
