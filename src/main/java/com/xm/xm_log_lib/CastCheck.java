/*
 * Throws ClassCastException when the given object is not null.
 */
package com.xm.xm_log_lib;

public abstract class CastCheck {

  public static void requireNull( Object object) {
    if (object != null) {
      throw new ClassCastException();
    }
  }

}
