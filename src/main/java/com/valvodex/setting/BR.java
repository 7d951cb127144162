/*
 * An empty class with no fields or methods.
 */
package com.valvodex.setting;

public class BR {
}
