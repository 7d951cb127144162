/*
 * Declares the OnTextLimitReachedListener interface, which declares no methods.
 */
package com.valvodex.modular.utils

interface OnTextLimitReachedListener
