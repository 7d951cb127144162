package com.valvodex.module.sso

import com.blankj.utilcode.util.RegexUtils

/**
 * Input checks of the sign-in, sign-up and password-reset forms.
 */
object SsoUtils {

    fun isValidEmail(input: String): Boolean = RegexUtils.isEmail(input)

    /** An email address or a mobile phone number. */
    fun isValidAccount(input: String): Boolean =
        isValidEmail(input) || RegexUtils.isMobileSimple(input)
}
