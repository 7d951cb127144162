/*
 * Declares the NotificationUtils singleton object, which has no members.
 */
package com.valvodex.modular.utils

object NotificationUtils
