/*
 * Error callback that drops the message, so a failed report has no effect.
 */
package com.valvodex.devices.viewmodel

internal object ReportEventErrorHandler : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
