/*
 * Groups the login modes into three enums under one sealed interface. Each constant pairs an
 * integer code with a SealedMode object, created once per constant, that stores that mode's
 * account data.
 */
package com.valvodex.modular.user

sealed interface ILoginMode {
    enum class AccountMode(val code: Int, var mode: SealedMode) : ILoginMode {
        PHONE(0x01, SealedAccountMode.PhoneMode()),
        EMAIL(0x02, SealedAccountMode.EmailMode())
    }

    enum class ThreePartyMode(val code: Int, var mode: SealedMode) : ILoginMode {
        WECHAT(0x08, SealedThreePartyMode.WechatMode()),
        ALIBABA(0x10, SealedThreePartyMode.AlibabaMode())
    }

    enum class OtherMode(val code: Int, var mode: SealedMode) : ILoginMode {
        UNDEFINE(0, SealedOtherMode.UndefineMode()),
        VISITOR(0x04, SealedOtherMode.VisitorMode()),
        /**
         * 0x1F equals the OR of the five single-bit codes above.
         */
        WHATEVER(0x1F, SealedOtherMode.WhateverMode())
    }

    companion object
}
