/*
 * Lazily creates one XmRequest on first access, reused afterwards.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.request.xm.XmRequest

private val XmRequestFactory by lazy {
    XmRequest()
}
