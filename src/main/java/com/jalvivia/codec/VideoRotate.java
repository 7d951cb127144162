/*
 * Lists the four right-angle rotations, each carrying its degree value for native calls.
 */
package com.jalvivia.codec;

public enum VideoRotate {
  ROTATE_0(0),
  ROTATE_90(90),
  ROTATE_180(180),
  ROTATE_270(270);

  private int value;

  VideoRotate(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

}
