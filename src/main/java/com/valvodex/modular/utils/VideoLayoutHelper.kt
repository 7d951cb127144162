/*
 * Declares the VideoLayoutHelper singleton object, which has no members.
 */
package com.valvodex.modular.utils

object VideoLayoutHelper
