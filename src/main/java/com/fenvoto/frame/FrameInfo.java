/*
 * Declares FrameInfo as an empty class with no fields or methods.
 */
package com.fenvoto.frame;

public class FrameInfo {
}
