/*
 * Decides whether an app feature may be used, given the user's region, IP country and device
 * model. initialize() fills a shared list with one rule per feature, each pairing a condition that
 * returns true when the feature must be blocked with a reason text. checkFeature() picks the first
 * rule for the requested feature whose condition holds, and reports the feature unavailable with
 * that rule's reason. If no rule holds, it reports the feature available. The rules exist only
 * after initialize(), so calling checkFeature() before it reports every feature as available.
 */
package com.valvodex.modular.utils

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.CurrentDeviceModel

/**
 * The single instance makes the rule list global state: initialize() rewrites it and every
 * checkFeature() call reads it, with no locking.
 */
object FunctionLimitManager {

    // 功能类型枚举
    enum class Feature {
        /**
         * Blocked only by country tel code: under "962" unless the model is P1 Lite, P1 or P1 Pro,
         * and under "968" for every model. Any other code leaves it available.
         */
        WALKIE_TALKIE, // 对讲
        /**
         * Blocked when either the region or the IP country has tel "7" or "968". Null on both
         * sides leaves it available.
         */
        CLOUD_STORAGE, // 云存储
        /**
         * This feature and the next two are available only on the S2 model, so any other model, or
         * a null model, blocks them.
         */
        FACE_RECOGNITION, // 人脸识别
        SWITCH_CLARITY, // 切换清晰度
        EVENT_PET, // 设备事件推送宠物
        SOLAR_CHARGING_LINE, // 太阳能电量折线
        /**
         * Available on S1 Pro and S2 only.
         */
        VEHICLE_DETECTION, // 车辆检测
    }

    // 检查结果数据类
    data class FeatureCheckResult(
        val isAvailable: Boolean,
        val message: String?
    )

    // 功能限制规则数据类
    data class RestrictionRule(
        val feature: Feature,
        val condition: (FeatureParams) -> Boolean,
        val reason: String?
    )

    // 参数数据类
    data class FeatureParams(
        val region: CountryModel? = null,
        val ipCountry: CountryModel? = null,
        val deviceModel: String? = null,
        val deviceVersion: Int? = null
    )

    // 配置的限制规则列表
    private val restrictionRules = mutableListOf<RestrictionRule>()

    // 初始化设置规则
    fun initialize() {
        /**
         * Clearing first lets initialize() run again without stacking duplicate rules. The
         * government reason text is read from the app context once, here, so it is null if the
         * context is not yet set.
         */
        restrictionRules.clear()

        // 对讲功能限制规则
        restrictionRules += RestrictionRule(
            feature = Feature.WALKIE_TALKIE,
            condition = { params ->
                val telRestrictions = mapOf(
                    "962" to setOf(CurrentDeviceModel.P1_LITE.value, CurrentDeviceModel.P1.value, CurrentDeviceModel.P1_PRO.value), // 约旦：允许 P1 Lite、P1 和 P1 Pro
                    "968" to emptySet<String>() // 阿曼：禁止所有设备
                )

                // 匹配 tel（使用 region 或 ipCountry）
                val matchedTelKey = telRestrictions.keys.firstOrNull { key ->
                    key == params.region?.tel || key == params.ipCountry?.tel
                }

                // 没有匹配到 tel，允许所有
                if (matchedTelKey == null) {
                    // Keys are tried in map order against both tel codes, so a region of "962"
                    // with an IP country of "968" matches "962", and a P1 device stays allowed.
                    // Returning false means no restriction applies.
                    return@RestrictionRule false
                }

                val allowedModels = telRestrictions[matchedTelKey] ?: emptySet()
                // 如果设备型号不在允许列表中，禁用功能
                !allowedModels.contains(params.deviceModel)
            },
            reason = BaseApplication.appContext?.getString(R.string.restriction_by_government)
        )


        // 云存储功能限制规则
        restrictionRules += RestrictionRule(
            feature = Feature.CLOUD_STORAGE,
            condition = { params ->
                val restrictedCountries = setOf("7", "968")
                // 根据 region 或 ipCountry 判断
                val matchesRegion = restrictedCountries.contains(params.region?.tel)
                val matchesCountry = restrictedCountries.contains(params.ipCountry?.tel)
                matchesRegion || matchesCountry
            },
            reason = BaseApplication.appContext?.getString(R.string.restriction_by_government)
        )

        // 人脸识别功能限制规则
        restrictionRules += RestrictionRule(
            feature = Feature.FACE_RECOGNITION,
            condition = { params ->
                val supportedDevices = setOf(
                    CurrentDeviceModel.S2.value,
                )

                // 不在支持列表中，不可用
                !supportedDevices.contains(params.deviceModel)
            },
            reason = "Device not supported"
        )

        // 切换清晰度功能限制规则
        restrictionRules += RestrictionRule(
            feature = Feature.SWITCH_CLARITY,
            condition = { params ->
                val supportedDevices = setOf(
                    CurrentDeviceModel.S2.value,
                )

                // 不在支持列表中，不可用
                !supportedDevices.contains(params.deviceModel)
            },
            reason = "Device not supported"
        )

        // 设备消息（事件）推送“宠物”功能限制规则
        restrictionRules += RestrictionRule(
            feature = Feature.EVENT_PET,
            condition = { params ->
                val supportedDevices = setOf(
                    CurrentDeviceModel.S2.value,
                )

                // 不在支持列表中，不可用
                !supportedDevices.contains(params.deviceModel)
            },
            reason = "Device not supported"
        )

        // 太阳能充电电量折线图功能限制规则
        restrictionRules += RestrictionRule(
            feature = Feature.SOLAR_CHARGING_LINE,
            condition = { params ->
                val supportedDevices = setOf(
                    CurrentDeviceModel.S2.value,
                )

                // 不在支持列表中，不可用
                !supportedDevices.contains(params.deviceModel)
            },
            reason = "Device not supported"
        )

        // 车辆检测功能限制规则
        restrictionRules += RestrictionRule(
            feature = Feature.VEHICLE_DETECTION,
            condition = { params ->
                val supportedDevices = setOf(
                    CurrentDeviceModel.S1_PRO.value,
                    CurrentDeviceModel.S2.value,
                )

                // 不在支持列表中，不可用
                !supportedDevices.contains(params.deviceModel)
            },
            reason = "Device not supported"
        )
    }

    // 检查功能是否可用
    fun checkFeature(feature: Feature, params: FeatureParams): FeatureCheckResult {
        // 查找匹配的限制规则
        restrictionRules.firstOrNull { rule ->
            rule.feature == feature && rule.condition(params)
        }?.let { rule ->
            return FeatureCheckResult(
                isAvailable = false,
                message = rule.reason
            )
        }

        // 默认情况下功能可用
        return FeatureCheckResult(
            isAvailable = true,
            message = "available"
        )
    }

}
