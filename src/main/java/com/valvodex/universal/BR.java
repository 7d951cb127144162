/*
 * Declares no binding-variable ids for this package; the class body is empty.
 */
package com.valvodex.universal;

public class BR {
}
