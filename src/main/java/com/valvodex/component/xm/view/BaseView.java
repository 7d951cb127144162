/*
 * Interface that declares no methods or constants and extends nothing.
 */
package com.valvodex.component.xm.view;

public interface BaseView {
}
