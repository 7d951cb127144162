/*
 * Builds the extra data attached to a Bugly crash report and logs a readable summary of the crash.
 * When Bugly calls onCrashHandleStart, the method reads the current process's memory breakdown
 * from Debug.MemoryInfo, stores each category as a KB string in one map, and copies that map into
 * the returned map. Alongside, a StringBuilder gathers the crash type, error type, process name,
 * memory map, message and stack, and is written once to AppLog as an error. Only the memory
 * entries are returned, so the text summary stays in the local log.
 */
package com.valvodex.security.ipc.app

import android.os.Debug
import android.os.Process
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.utils.AppLog
import com.tencent.bugly.crashreport.CrashReport

class IPCCrashHandleCallback : CrashReport.CrashHandleCallback() {
    override fun onCrashHandleStart(
        crashType: Int,
        errorType: String?,
        errorMessage: String?,
        errorStack: String?
    ): MutableMap<String, String> {
        // Only this map is returned, and it receives the memory entries and nothing else; crash
        // type, message and stack go only into the log text.
        val extraInfoUpload = mutableMapOf<String, String>()
        val memoryInfoMap = mutableMapOf<String, String>()
        val tagBuilder = StringBuilder()
        val uid = Process.myPid()
        val currentProcessName = AppUtils.getProcessName(uid)
        tagBuilder.append("crashType: $crashType").append("\n")
        tagBuilder.append("errorType: $errorType").append("\n")
        tagBuilder.append("processName: $currentProcessName").append("\n")

        val memoryInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo)
        val javaHeap = memoryInfo.getMemoryStat("summary.java-heap")
        val nativeHeap = memoryInfo.getMemoryStat("summary.native-heap")
        val code = memoryInfo.getMemoryStat("summary.code")
        val stack = memoryInfo.getMemoryStat("summary.stack")
        val graphics = memoryInfo.getMemoryStat("summary.graphics")
        val privateOther = memoryInfo.getMemoryStat("summary.private-other")
        // If any stat fails to convert to Int, the catch drops only the total. For example, stats
        // 1200, 3400, 500, 80, 0 and 220 give totalPssMemory " 5400 KB", while one non-numeric
        // stat leaves that key out and still keeps the individual entries below.
        try {
            val totalPrivate = (((0 + javaHeap.toInt()) + nativeHeap.toInt()) + code.toInt()) + stack.toInt() + graphics.toInt() + privateOther.toInt()
            memoryInfoMap["totalPssMemory"] = " $totalPrivate KB"
        } catch (e: Exception) {
        }
        memoryInfoMap["javaHeapMemory"] = " $javaHeap KB"
        memoryInfoMap["nativeHeapMemory"] = " $nativeHeap KB"
        memoryInfoMap["codeMemory"] = " $code KB"
        memoryInfoMap["stackMemory"] = " $stack KB"
        memoryInfoMap["graphicsMemory"] = " $graphics KB"
        memoryInfoMap["privateOtherMemory"] = " $privateOther KB"
        tagBuilder.append("memoryInfo: $memoryInfoMap").append("\n")
        extraInfoUpload.putAll(memoryInfoMap)

        tagBuilder.append("errorMessage: $errorMessage").append("\n")
        // The stack is added only when present, and it is wrapped between two identical separator
        // strings.
        if (errorStack != null) tagBuilder.append(
            "errorStack: " + "\n" +
                    "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550" +
                    "\n" + errorStack + "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
        )
        AppLog.e(tag = null, msg = tagBuilder.toString())
        return extraInfoUpload
    }
}
