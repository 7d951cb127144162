package com.calverex.smart.scene.model.constant

/**
 * Executors of actions that command one device: their results are watched through the device's
 * dp reports.
 */
val deviceTypeActionArray = arrayOf("dpIssue", "irIssueVii")
