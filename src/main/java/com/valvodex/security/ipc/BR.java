/*
 * Declares no members; the class body is empty.
 */
package com.valvodex.security.ipc;

public class BR {
}
