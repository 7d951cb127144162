/*
 * Declares an empty class with an empty companion object.
 */
package com.valvodex.baseuslibrary.utils

class AssetsUtils {
    companion object
}
