/*
 * Declares an empty public class with no members.
 */
package com.valvodex.opensourcelibray;

public class HMACUtils {
}
