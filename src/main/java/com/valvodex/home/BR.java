/*
 * Holds binding variable ids for this package; declares no members.
 */
package com.valvodex.home;

public class BR {
}
