/*
 * Interface that extends BaseView and declares no members of its own.
 */
package com.valvodex.component.xm.view;

public interface BaseRefreshLoadView extends BaseView {
}
