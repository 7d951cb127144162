/*
 * Shows the about-donation screen: a toolbar whose left button goes back, and a description text
 * with the privacy-policy phrase embedded in it. initData builds that text, finds the phrase and
 * turns it into a link that opens the privacy-policy page in the web document fragment.
 */
package com.valvodex.setting.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentAboutDonationBinding

@Route
class AboutDonationFragment : BaseFragment<FragmentAboutDonationBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutDonationBinding {
        return FragmentAboutDonationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolBar.setLeftClickListener {
            popBackStack()
        }
    }

    override fun initData(arguments: Bundle?) {
        binding.rootView.click {
        }
        // The block runs only while a context is attached; the captured context also supplies the
        // link colour when the span is drawn.
        context?.let { context ->
            val privacyStr = getString(R.string.privacy_policy)
            val allStr = getString(R.string.about_donation_desc, privacyStr)
            // The phrase is searched case-insensitively; if it is absent, startIndex stays 0 and
            // the first privacyStr.length characters become the link. For example, "Read our
            // Privacy Policy" gives index 9, so the span covers 9 to 23.
            var startIndex = 0
            allStr.indexOf(privacyStr, 0, true).let {
                if (it >= 0) {
                    startIndex = it
                }
            }
            val ss = SpannableString(allStr)
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Passes the privacy-policy URL under the "websocket_url" key, with the
                    // localized title.
                    jumpWithBundle("fragment_web_document", Bundle().apply {
                        putString("websocket_url", UrlManager.instance.getPrivacyPolicyUrl())
                        putString("title", resources.getString(R.string.privacy_policy))
                    }, false)
                }

                // Draws the link in the primary colour with an underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.getColor(R.color.valvodex_color_primary)
                    ds.isUnderlineText = true
                }
            }
            ss.setSpan(
                clickSpan,
                startIndex,
                startIndex + privacyStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.content.text = ss
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
            binding.content.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps a tap from tinting the linked text.
            binding.content.highlightColor = context.getColor(android.R.color.transparent)
        }
    }

    override fun onViewReady() {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }
}
