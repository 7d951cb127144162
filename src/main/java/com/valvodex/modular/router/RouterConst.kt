/*
 * Holds per-module marker interfaces inside one object, and none of them declares a constant or
 * method. Each has an empty companion object, which gives it a named object that companion
 * extensions can target. Several also nest a JumpKey interface built the same way.
 */
package com.valvodex.modular.router

object RouterConst {

    interface ModuleMain {
        companion object
    }

    interface ModuleSecurity {
        companion object

    }

    interface ModuleMessageCenter {
        companion object

        /**
         * JumpKey is reached through its module, as RouterConst.ModuleMessageCenter.JumpKey.
         */
        interface JumpKey {
            companion object
        }
    }

    interface ModuleSSO {
        companion object

        interface JumpKey {
            companion object
        }
    }

    interface ModuleSetting {
        companion object

        interface JumpKey {
            companion object
        }
    }

    interface ModuleDevices {
        companion object

        interface JumpKey {
            companion object
        }
    }

    interface ModuleHome {
        companion object

        interface JumpKey {
            companion object
        }
    }

    interface ModuleUniversal {
        companion object
    }

    interface FaceRecognition {
        companion object
    }

}
