/*
 * Immutable firmware version text and upgrade flags plus an optional payload of type T; every
 * field has a default.
 */
package com.valvodex.modular.datamodel

data class FirmwareData<T>(
    val currentVersion: String? = null,
    val latestVersion: String? = null,
    val updateInfo: String? = null,
    val isUpgrading: Boolean = false,
    val hasNewVersion: Boolean = false,
    val firmwareData: T? = null,
    val forceUpgrade: Boolean = false
)
