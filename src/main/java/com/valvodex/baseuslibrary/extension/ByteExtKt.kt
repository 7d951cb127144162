/*
 * Formats byte arrays as upper-case hex text.
 */
package com.valvodex.baseuslibrary.extension

/**
 * 将字节数组转为大写十六进制字符串，withSpace 为 true 时每个字节后跟一个空格
 */
fun ByteArray.toHexString(withSpace:Boolean):String{
    return joinToString(""){
        // and(0xFF) turns a signed byte such as -1 into 255, so it prints as "FF" and not "-1".
        it.toInt().and(0xFF).toString(16).padStart(2, '0').uppercase() + if (withSpace) " " else ""
    }
}
