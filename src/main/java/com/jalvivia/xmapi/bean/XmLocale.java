package com.jalvivia.xmapi.bean;

/**
 * One locale the cloud API serves, as XmLocaleHelper hands it out.
 */
public class XmLocale {
}
