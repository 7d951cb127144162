/*
 * Enumerates four service kinds: file, system, storage and share services.
 */
package com.valvodex.modular.utils

enum class MQServiceType {
    /**
     * 文件服务
     */
    SERVICE_FILE,
    /**
     * 系统服务
     */
    SERVICE_SYSTEM,
    /**
     * 存储服务
     */
    SERVICE_STORAGE,
    /**
     * 分享服务
     */
    SERVICE_SHARE
}
