/*
 * Contract for loading locale data, optionally from a path, and looking up an XmLocale by string
 * or Locale.
 */
package com.jalvivia.xmapi.listener;

import com.jalvivia.xmapi.bean.XmLocale;

import java.util.Locale;

public interface XmLocaleHelper {
    void init();
    void init(String path);
    XmLocale getDefaultXmLocale();
    XmLocale getXmLocale(String val);
    XmLocale getXmLocale(Locale locale);
}
