/*
 * Maps any login mode to its code and stored-mode object, and also exposes the mode object alone.
 * The JvmName annotation fixes the Java class name that these functions compile into.
 */
@file:JvmName("ILoginModeKt")

package com.valvodex.modular.user

/**
 * Covers all seven constants. Each branch returns that constant's own code and the mode object it
 * holds at call time.
 */
fun ILoginMode.toModePair(): Pair<Int, SealedMode> = when (this) {
    ILoginMode.AccountMode.PHONE -> ILoginMode.AccountMode.PHONE.code to ILoginMode.AccountMode.PHONE.mode
    ILoginMode.AccountMode.EMAIL -> ILoginMode.AccountMode.EMAIL.code to ILoginMode.AccountMode.EMAIL.mode
    ILoginMode.ThreePartyMode.WECHAT -> ILoginMode.ThreePartyMode.WECHAT.code to ILoginMode.ThreePartyMode.WECHAT.mode
    ILoginMode.ThreePartyMode.ALIBABA -> ILoginMode.ThreePartyMode.ALIBABA.code to ILoginMode.ThreePartyMode.ALIBABA.mode
    ILoginMode.OtherMode.UNDEFINE -> ILoginMode.OtherMode.UNDEFINE.code to ILoginMode.OtherMode.UNDEFINE.mode
    ILoginMode.OtherMode.VISITOR -> ILoginMode.OtherMode.VISITOR.code to ILoginMode.OtherMode.VISITOR.mode
    ILoginMode.OtherMode.WHATEVER -> ILoginMode.OtherMode.WHATEVER.code to ILoginMode.OtherMode.WHATEVER.mode
}

/**
 * Returns the same object as the constant's current mode property.
 */
fun ILoginMode.getSealedMode(): SealedMode = this.toModePair().second
