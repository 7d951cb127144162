package com.valvodex.modular.widget

/**
 * The title bar's listeners; ComToolBar takes them.
 */
class ToolBar {

    /** Told when the title is clicked, with the title's text. */
    abstract class OnActionClickListener {
        open fun clickTitle(value: String) {}
    }
}
