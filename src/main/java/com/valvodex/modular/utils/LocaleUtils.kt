/*
 * Declares the LocaleUtils singleton object, which has no members.
 */
package com.valvodex.modular.utils

object LocaleUtils
