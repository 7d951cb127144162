package com.valvodex.module.sso;

/**
 * The binding variable ids of this module: only _all, the id that stands for every variable.
 */
public class BR {
  public static final int _all = 0;
}
