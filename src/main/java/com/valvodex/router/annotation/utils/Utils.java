/*
 * Declares an empty class with no members.
 */
package com.valvodex.router.annotation.utils;

public class Utils {
}
