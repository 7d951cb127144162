/*
 * Nests CompressResult, which defines UNHANDLE, FAIL and SUCCESS with codes -1, 0 and 1 and keeps
 * a private atomic state that starts at -1.
 */
package com.valvodex.setting.mediacompress

import java.util.concurrent.atomic.AtomicInteger

class IpcCompressTask {
    open class CompressResult {
        /**
         * code is a plain constructor parameter, not a property, so a constant's number cannot be
         * read back.
         */
        enum class ResultState(code: Int) {
            UNHANDLE(-1),
            FAIL(0),
            SUCCESS(1),
        }

        private val state = AtomicInteger(-1)
    }
}
