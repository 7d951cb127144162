/*
 * Declares an empty class whose companion object has no members.
 */
package com.valvodex.setting.mediacompress

class IpcCompositionCreater{
    companion object {
    }
}
