/*
 * Holds no fields or methods; it declares only an empty public class.
 */
package com.valvodex.messgecenter;

public class BR {
}
