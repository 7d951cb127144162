/*
 * Declares no members, so no bindable property ids are defined here.
 */
package com.valvodex.modular;

public class BR {
}
