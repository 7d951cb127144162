/*
 * Holds an app upgrade notice as a Parcelable data class, so it can be passed between Android
 * components; upgradeType defaults to 1, the non-forced case.
 */
package com.valvodex.modular.http.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class AppUpgradeBean(
    val appName: String, //应用名称
    val appVersion: String, //应用版本
    val platform: String, //平台
    val upgradeLog: String, //升级的版本号与升级描述
    val upgradeType: Int = 1 //0强制升级  1 非强制
) : Parcelable {
    companion object{
        /**
         * The upgradeType value that marks a forced upgrade.
         */
        const val APP_UPDATE_FORCE = 0
    }
}
