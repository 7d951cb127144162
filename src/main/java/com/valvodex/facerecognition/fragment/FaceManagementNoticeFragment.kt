/*
 * Notice screen whose confirm button records agreement to the face recognition notice. Confirm
 * starts enabled only if the checkbox is already checked, then follows the checkbox. Confirming
 * writes agree_face_recognition_notice as true to MMKV, then moves to fragment_face_management
 * with the notice route as the pop-up target. initData builds the tip text so the notice title is
 * an underlined link that opens the notice document.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.widget.CheckableImageView
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentFaceManagementNoticeBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.router.annotation.Route

@Route
class FaceManagementNoticeFragment :
    BaseFragment<FragmentFaceManagementNoticeBinding>() {
    companion object {
        const val requestCode = 0
    }

    override fun onViewReady() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFaceManagementNoticeBinding {
        return FragmentFaceManagementNoticeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Both toolbar actions leave the screen without writing the agreement flag.
        binding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
        binding.toolbar.setRightIconClickListener {
            popBackOrFinish()
        }
        binding.checkbox.setOnCheckedChangeListener(object : CheckableImageView.OnCheckedChangeListener {
            override fun onCheckedChanged(checkableImageView: CheckableImageView, isChecked: Boolean) {
                binding.tvConfirm.isEnabled = isChecked
            }
        })

        binding.tvConfirm.clickWithTrigger {
            MMKVUtils.putBoolean("agree_face_recognition_notice", true)
            jumpPopUpTo(
                "fragment_face_management",
                "fragment_face_management_notice"
            )
        }
    }

    override fun initData(bundle: Bundle?) {
        // Sets the initial enabled state from the checkbox; the listener set in initView handles
        // later changes.
        binding.tvConfirm.isEnabled = binding.checkbox.isChecked

        var tipsFmtText = getString(R.string.agree_the_notice)
        var detailText = getString(R.string.face_recog_notice)
        // The notice title is placed into the format string, and indexOf then finds it in the
        // result so the link span covers exactly that text.
        var tipsText = String.format(tipsFmtText, detailText)
        val contentSpannableString = SpannableStringBuilder(tipsText)
        val spanStart = contentSpannableString.indexOf(detailText)
        // indexOf gives -1 if the title does not appear in the formatted text, and then plain text
        // is shown with no link. For a 6-character title found at index 11, the span covers 11
        // until 17.
        if (spanStart >= 0) {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    this@FaceManagementNoticeFragment.jumpWithBundle(
                        "fragment_web_document",
                        Bundle().apply {
                            putString(
                                "websocket_url",
                                UrlManager.buildUrl(
                                    UrlManager.baseUrl + "/doc/doc/login_instruction/face_recognition.html",
                                    null
                                )
                            )
                        }
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = resources.getColor(R.color.cm_color_03)
                }
            }
            val end = spanStart + detailText.length
            contentSpannableString.setSpan(
                span,
                spanStart,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.tvTips.text = contentSpannableString
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; the transparent
        // highlight keeps a tapped link from being painted with a selection background.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.highlightColor = resources.getColor(android.R.color.transparent)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }
}
