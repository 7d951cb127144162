package com.valvodex.module.sso

import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.ScreenTests

/** Drives the sign-in screens as a user does: types, ticks, taps, answers their dialogs (ScreenTests waits for each answer). */
object SignInScreens {

    fun screen(activity: AppCompatActivity): Fragment? = ScreenTests.screen(activity)

    /** Taps a button of the dialog shown last: R.id.cancelButton holds the negative one. */
    fun tapDialog(buttonId: Int) {
        ScreenTests.tapDialog(buttonId)
    }

    /** On the region screen: taps the region named en and confirms it. */
    fun pickRegion(activity: AppCompatActivity, en: String) = ScreenTests.pickRegion(activity, en)

    /** Presses back until the sign-in screen shows (the region screen stays below the sign-up one). */
    fun backToSignIn(activity: AppCompatActivity) = ScreenTests.backToSignIn(activity)

    /** From the sign-in screen (back to it first): signs up on the sign-up screen; its dialog or message shows. */
    fun signUp(activity: AppCompatActivity, email: String, password: String, region: String = "United States") =
        ScreenTests.signUp(activity, email, password, region)

    /** On the sign-in screen: types the account, agrees and signs in (picking the region when asked); home or the failure shows. */
    fun signIn(activity: AppCompatActivity, email: String, password: String, region: String = "United States") =
        ScreenTests.signIn(activity, email, password, region)
}
