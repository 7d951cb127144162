/*
 * Registers through @Interceptor an interceptor that lets every postcard continue unchanged. Both
 * branches of process call onContinue the same way, and a null callback throws through !!.
 */
package com.valvodex.modular.router.intercepter

import com.valvodex.router.annotation.Interceptor
import com.valvodex.router.core.Postcard
import com.valvodex.router.core.callback.InterceptorCallback
import com.valvodex.router.core.template.IInterceptor

@Interceptor
class LoginInterceptor : IInterceptor {
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard?.navigationExtras != null && postcard.navigationExtras != 0) {
            callback!!.onContinue(postcard)
        } else {
            callback!!.onContinue(postcard)
        }
    }

    /**
     * Needs no setup.
     */
    override fun init() {
    }

}
