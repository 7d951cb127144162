/*
 * Holds the avatar value for an upload; it may be null.
 */
package com.valvodex.modular.http.bean

data class UploadAvatarBean(val avatar: String?)
