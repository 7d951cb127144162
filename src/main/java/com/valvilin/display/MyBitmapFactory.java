/*
 * Empty public class with no fields or methods.
 */
package com.valvilin.display;

public class MyBitmapFactory {
}
