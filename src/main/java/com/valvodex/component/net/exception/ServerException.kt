package com.valvodex.component.net.exception

/** The server answered with a code other than success; code is that code as text. */
class ServerException(override val message: String?, val code: String?) : RuntimeException(message)
