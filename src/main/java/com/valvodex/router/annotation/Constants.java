/*
 * Declares an empty class with no fields or methods.
 */
package com.valvodex.router.annotation;

public class Constants {
}
