package com.valvodex.security.ipc;

public final class BuildConfig {
  public final static Boolean DEBUG = Boolean.FALSE;
  public final static String[] LANGUAGES = new String[]{"en", "de", "nl", "fr", "es", "it", "pt", "th", "vi", "ru", "pl", "ar", "ro", "sv", "iw", "uk"};
}
