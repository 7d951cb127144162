package com.valvodex.component.net.exception

/** A failed request as the subscribers see it: a string code ("1000".."1005" local, else the server's) and a message to show. */
class ResponseThrowable(val code: String?, throwable: Throwable?) : Exception(throwable) {
    override var message: String? = throwable?.message
}
