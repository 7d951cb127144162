/*
 * Declares an empty class with no fields or methods.
 */
package com.valvodex.facerecognition;

public class BR {
}
