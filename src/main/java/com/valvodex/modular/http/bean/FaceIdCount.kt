/*
 * Wraps a single integer count.
 */
package com.valvodex.modular.http.bean

data class FaceIdCount(val count: Int)
