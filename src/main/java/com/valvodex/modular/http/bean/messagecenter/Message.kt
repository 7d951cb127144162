/*
 * Holds a message's title, sub_title and content as plain strings.
 */
package com.valvodex.modular.http.bean.messagecenter

data class Message(val title: String, val sub_title: String, val content: String)
