package com.valvodex.modular.router

/**
 * Route paths of the account pages opened through ARouter.
 */
object AccountRouter {
    const val ACCOUNT_USER_VISIT = "/account/user_visit"
}
