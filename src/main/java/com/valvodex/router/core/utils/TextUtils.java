/*
 * Declares an empty public class in the same utils package, with no members.
 */
package com.valvodex.router.core.utils;

public class TextUtils {


}
