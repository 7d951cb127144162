/*
 * Nests nine interfaces in one class, and each holds only an empty companion object, so every name
 * here is a bare scope with no constant or member of its own.
 */
package com.valvodex.modular

class ModularConst {

    interface Language {
        /**
         * An empty companion object still gives the interface a named object that extension
         * properties can be declared on.
         */
        companion object
    }

    interface User {
        companion object
    }

    interface HostType {
        companion object
    }

    interface XMKey {
        companion object
    }

    interface MMKV {
        companion object
    }
    interface CommonParams{
        companion object
    }

    //反馈接口 type
    interface FeedbackType {
        companion object
    }

    interface BundleKey {
        companion object
    }

    interface HomeConstant {
        companion object
    }
}
