/*
 * Declares an exception with no message or cause, so only its type carries meaning.
 */
package com.valvodex.modular

class CoroutineNetworkException : Exception()
