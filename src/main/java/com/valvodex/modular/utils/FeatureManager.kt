/*
 * Keeps feature on/off flags in an in-memory map shared process-wide through the companion object;
 * nothing is persisted, and a name that was never set reads as disabled.
 */
package com.valvodex.modular.utils

class FeatureManager {
    companion object {
        // 存储开关状态
        private val featureFlags = mutableMapOf<String, Boolean>()

        fun isFeatureEnabled(featureName: String): Boolean {
            // 默认返回 false (关闭状态)
            return featureFlags[featureName] ?: false
        }

        fun setFeatureEnabled(featureName: String, enabled: Boolean) {
            // 更新开关状态
            featureFlags[featureName] = enabled
        }
    }
}
