package com.valvodex.modular.request

/** The outcome a FlowDataResult is built from; code is the result's code. */
enum class FlowDataResultStatus(val code: String) {
    SUCCESS("0"),
    ERROR("-1"),
    UNKNOWN_ERROR("-2")
}
