/*
 * Interface that declares no methods or constants and extends no other interface.
 */
package com.valvodex.component.xm.view;

public interface P2PLiveView {
}
