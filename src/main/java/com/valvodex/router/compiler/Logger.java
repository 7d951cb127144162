/*
 * Declares an empty public class with no members.
 */
package com.valvodex.router.compiler;

public class Logger {
}
