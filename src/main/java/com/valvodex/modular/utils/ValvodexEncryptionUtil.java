/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.valvodex.modular.utils;

public class ValvodexEncryptionUtil {
}
