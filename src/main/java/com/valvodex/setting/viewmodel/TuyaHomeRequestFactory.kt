package com.valvodex.setting.viewmodel

import com.valvodex.modular.request.tuya.TuyaHomeRequest

/** Supplies a new [TuyaHomeRequest] for [TuyaDevShareViewModel]. */
internal object TuyaHomeRequestFactory : () -> TuyaHomeRequest {
    /**
     * Every call builds a separate instance, so callers never share one.
     */
    override fun invoke(): TuyaHomeRequest = TuyaHomeRequest()
}
