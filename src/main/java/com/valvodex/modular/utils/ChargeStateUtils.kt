/*
 * Declares a class with only an empty companion object.
 */
package com.valvodex.modular.utils

class ChargeStateUtils {
    companion object
}
