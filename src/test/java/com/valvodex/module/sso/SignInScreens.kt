package com.valvodex.module.sso

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.modular.R
import com.valvodex.module.sso.databinding.RegionItemBinding
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives the sign-in screens as a user does: types, ticks, taps, answers their dialogs. */
object SignInScreens {

    fun settle() {
        // The router's interceptors run on its own thread and post the navigation to the main thread.
        repeat(10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    fun screen(activity: AppCompatActivity): Fragment? = activity.findCurrentFragment()

    /** Taps a button of the dialog shown last: R.id.cancelButton holds the negative one. */
    fun tapDialog(buttonId: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(buttonId).performClick()
        settle()
    }

    /** On the region screen: taps the region named en and confirms it. */
    fun pickRegion(activity: AppCompatActivity, en: String) {
        val region = screen(activity) as RegionFragment
        val row = region.mBinding.rcRegionView.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.id == R.id.itemContent && RegionItemBinding.bind(it).titleText.text == en }
        }
        row.findViewById<View>(R.id.itemContent).performClick()
        settle()
        tapDialog(R.id.cancelButton)
    }

    /** Presses back until the sign-in screen shows (the region screen stays below the sign-up one). */
    fun backToSignIn(activity: AppCompatActivity) {
        repeat(3) {
            if (screen(activity) is LoginFragment) return
            activity.onBackPressed()
            settle()
        }
    }

    /** From the sign-in screen (back to it first): signs up on the sign-up screen. */
    fun signUp(activity: AppCompatActivity, email: String, password: String, region: String = "United States") {
        backToSignIn(activity)
        (screen(activity) as LoginFragment).mBinding.tvSignUp.performClick()
        settle()
        if (screen(activity) is RegionFragment) pickRegion(activity, region)
        (screen(activity) as SignupFragment).mBinding.run {
            etEmail.setText(email)
            etPsw.setText(password)
            etPswConfirm.setText(password)
            policyCheckBox.isChecked = true
            submitButton.performClick()
        }
        settle()
    }

    /** On the sign-in screen: types the account, agrees and signs in (picking the region when asked). */
    fun signIn(activity: AppCompatActivity, email: String, password: String, region: String = "United States") {
        backToSignIn(activity)
        val login = screen(activity) as LoginFragment
        login.mBinding.etEmail.setText(email)
        login.mBinding.etPsw.setText(password)
        login.mBinding.cbAgreement.isChecked = true
        login.mBinding.tvLogin.performClick()
        settle()
        if (screen(activity) is RegionFragment) {
            pickRegion(activity, region)
            (screen(activity) as LoginFragment).mBinding.tvLogin.performClick()
            settle()
        }
    }
}
