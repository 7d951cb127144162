/*
 * Declares an empty public class, with no fields or methods.
 */
package com.valvodex.router.core.utils;

public class ClassUtils {

}
