/*
 * Public class with no declared fields or methods, only the implicit constructor.
 */
package com.valvodex.devices;

public class BR {
}
