/*
 * Binds one feedback row in the message-center list: the timestamp, the foldable text with its
 * toggle row, a grid of the user's pictures and videos, and a reply section with its own media
 * grid and PDF attachment list. Each instance is a function value invoked once per bound holder,
 * and it reads the shared fragment's stateHolder, requestOptions and helper methods. It also
 * writes isExpandable back onto the FeedbackContent model. Taps inside the child lists go to
 * FragmentMsgCenterFeedback.clickSelectedItem first; only when that returns false does the tap
 * open a picture preview, the video player route or the PDF route.
 */
package com.valvodex.messgecenter

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.messgecenter.bean.PicAndVideoBean
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.valvodex.messgecenter.databinding.ItemFeedbackHistorySelectedPdfBinding
import com.valvodex.messgecenter.databinding.ItemFeedbackUserPicBinding
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.pictureselector.GlideEngine
import com.valvodex.modular.widget.pictureselector.createPictureSelectorStyle
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.util.TimeZone

/**
 * Implements the function type (BindingViewHolder) -> Unit, so an instance can be passed wherever
 * a bind callback taking a holder is expected; the fragment and the outer adapter are kept so that
 * the row's listeners can reach them.
 */
class FeedbackItemBinder(
    private val feedback: FragmentMsgCenterFeedback,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The holder's model and binding are both read through BRV's typed getters, so the row
        // layout must be ItemFeedbackBinding and its model a FeedbackContent, or these casts fail.
        val content = holder.getModel<FeedbackContent>()
        val binding = holder.getBinding<ItemFeedbackBinding>()
        binding.stateHolder = feedback.stateHolder
        binding.feedbackContent = content
        binding.contentText.isEnabled = false
        // The label is the relative day string, chosen from the today and yesterday texts by
        // DateUtil in the device time zone, followed by one space and the fragment's formatted
        // clock time of the same createTimestamp.
        binding.timeText.text = DateUtil.formatRelativeDay(
            feedback.getString(R.string.today),
            feedback.getString(R.string.yesterday),
            content.createTimestamp,
            TimeZone.getDefault()
        ) + " " + feedback.formatTime(content.createTimestamp)
        // A null isExpand is treated as 0, the collapsed state, both here and in the toggle branch
        // below.
        val expand = content.isExpand ?: 0
        // The fragment's list item width is passed so that the text view can work out its line
        // count for the real row width; textLines, used just below, depends on this call having
        // run first.
        binding.contentText.setContent(content.content, expand, feedback.getListItemWidth())
        // A new listener built from this row's content is set on every bind, which replaces the
        // one left by the model that the recycled view showed before.
        binding.selectCheckBox.setOnCheckedChangeListener(FeedbackCheckedListener(content, feedback, adapter))
        // Decide once whether the text is long enough to be folded
        if (content.isExpandable == null) {
            // The result is cached on the model as 1 or 0, so later binds skip the measurement.
            // For example, 7 text lines against a shrink limit of 3 stores 1, and 2 lines against
            // 3 stores 0.
            content.isExpandable = (if (binding.contentText.textLines > binding.contentText.getmMaxLinesOnShrink()) 1 else 0)
        }
        // The toggle row appears only for expandable text; its label and arrow icon follow
        // isExpand, with 0 giving the close-item text and a down arrow and any other value giving
        // the expand-item text and an up arrow.
        if (content.isExpandable == 1) {
            binding.itemLayout.visibility = View.VISIBLE
            if ((content.isExpand ?: 0) == 0) {
                binding.nameText.text = feedback.getText(R.string.mc_feedback_close_item)
                binding.avatarImage.setImageResource(R.drawable.ic_expand_down_blue)
            } else {
                binding.nameText.text = feedback.getText(R.string.mc_feedback_expand_item)
                binding.avatarImage.setImageResource(R.drawable.ic_expand_up_blue)
            }
        } else {
            binding.itemLayout.visibility = View.GONE
        }

        // Pictures go into the list as type 0 before any videos as type 1, while only pictures go
        // into localMediaList, each with its picList index as its position. A picture's adapter
        // position therefore equals its index in localMediaList.
        val list = ArrayList<PicAndVideoBean>()
        val localMediaList = ArrayList<LocalMedia>()
        content.picList?.forEachIndexed { i, it ->
            list.add(PicAndVideoBean(0, it))
            val localMedia = LocalMedia()
            localMedia.position = i
            localMedia.path = it
            localMediaList.add(localMedia)

        }
        content.videoList?.forEach {
            list.add(PicAndVideoBean(1, it))
        }

        if (list.size > 0) {
            // The user media grid has four columns and scrolls vertically; setup runs on each bind
            // of the row, and models are only assigned further down.
            binding.feedbackUserPicRv.grid(4, RecyclerView.VERTICAL, false, false).setup {
                addType<PicAndVideoBean>(R.layout.item_feedback_user_pic)
                onBind {
                    val itemFeedbackUserPicBinding = getBinding<ItemFeedbackUserPicBinding>()
                    val picAndVideoBean = getModel<PicAndVideoBean>()
                    // Both types load the same path into firstImage with the fragment's shared
                    // requestOptions; only videos show secondImage, which is the one visible
                    // difference between the two cells.
                    when (picAndVideoBean.type) {
                        0 -> {
                            itemFeedbackUserPicBinding.secondImage.visibility = View.GONE
                            Glide.with(feedback.requireContext())
                                .load(picAndVideoBean.path)
                                .disallowHardwareConfig()
                                .apply(feedback.requestOptions)
                                .into(itemFeedbackUserPicBinding.firstImage)
                        }

                        1 -> {
                            itemFeedbackUserPicBinding.secondImage.visibility = View.VISIBLE
                            Glide.with(feedback.requireContext())
                                .load(picAndVideoBean.path)
                                .disallowHardwareConfig()
                                .apply(feedback.requestOptions)
                                .into(itemFeedbackUserPicBinding.firstImage)
                        }
                    }
                }
                onFastClick(R.id.first_image) {
                    // When clickSelectedItem returns true the tap is consumed by the row and
                    // nothing opens.
                    if (!FragmentMsgCenterFeedback.clickSelectedItem(feedback, binding)) {
                        val picAndVideoBean = getModel<PicAndVideoBean>()
                        when (picAndVideoBean.type) {
                            0 -> {
                                val selectionModel = PictureSelector.create(feedback).openPreview()
                                    .setImageEngine(GlideEngine.getInstance())
                                    .setSelectorUIStyle(
                                        createPictureSelectorStyle(
                                            feedback.requireContext()
                                        )
                                    )
                                // Given the ordering above, position points at the tapped picture
                                // inside localMediaList, so the preview opens on that picture and
                                // can be swiped through the other pictures only.
                                selectionModel.startActivityPreview(position, false, localMediaList)

                            }

                            1 -> {
                                // Videos are not previewed; their path is passed under the "Url"
                                // key to the "fragment_video_player" route.
                                val bundle = Bundle()
                                bundle.putString("Url", picAndVideoBean.path)
                                feedback.jumpWithBundle(
                                    "fragment_video_player",
                                    bundle,
                                    true
                                )
                            }
                        }
                    }
                }
            }
            // needsExpand decides whether the grid is shown, and models are assigned only in that
            // case.
            if (FragmentMsgCenterFeedback.needsExpand(content)) {
                binding.feedbackUserPicRv.visibility = View.VISIBLE
                binding.feedbackUserPicRv.models = list
            } else {
                binding.feedbackUserPicRv.visibility = View.GONE
            }
        } else {
            binding.feedbackUserPicRv.visibility = View.GONE
        }
        // The reply section needs both a non-empty serviceReply and needsExpand to be true;
        // otherwise the else branch hides the group and both reply lists, so none of them keeps
        // content from a recycled row.
        if (!TextUtils.isEmpty(content.serviceReply) && FragmentMsgCenterFeedback.needsExpand(content)) {
            binding.group.visibility = View.VISIBLE
            binding.replyText.text = content.serviceReply
            if(content.serviceReply == "good"){
                Log.d("ERROR", "$content}")
            }
            // The reply media lists are built with the same rule as the user lists, pictures first
            // and only pictures in replyLocalMediaList.
            val replyList = ArrayList<PicAndVideoBean>()
            val replyLocalMediaList = ArrayList<LocalMedia>()
            content.replyPicList?.forEachIndexed { i, it ->
                replyList.add(PicAndVideoBean(0, it))
                val localMedia = LocalMedia()
                localMedia.position = i
                localMedia.path = it
                replyLocalMediaList.add(localMedia)
            }
            content.replyVideoList?.forEach {
                replyList.add(PicAndVideoBean(1, it))
            }
            if (replyList.size > 0) {
                // The reply grid uses three columns rather than four, but reuses the same cell
                // layout and the same loading rules.
                binding.replayPicRv.grid(3, RecyclerView.VERTICAL, false, false).setup {
                    addType<PicAndVideoBean>(R.layout.item_feedback_user_pic)
                    onBind {
                        val itemFeedbackUserPicBinding = getBinding<ItemFeedbackUserPicBinding>()
                        val picAndVideoBean = getModel<PicAndVideoBean>()
                        when (picAndVideoBean.type) {
                            0 -> {
                                itemFeedbackUserPicBinding.secondImage.visibility = View.GONE
                                Glide.with(feedback.requireContext())
                                    .load(picAndVideoBean.path)
                                    .disallowHardwareConfig()
                                    .apply(feedback.requestOptions)
                                    .into(itemFeedbackUserPicBinding.firstImage)
                            }

                            1 -> {
                                itemFeedbackUserPicBinding.secondImage.visibility = View.VISIBLE
                                Glide.with(feedback.requireContext())
                                    .load(picAndVideoBean.path)
                                    .disallowHardwareConfig()
                                    .apply(feedback.requestOptions)
                                    .into(itemFeedbackUserPicBinding.firstImage)
                            }
                        }
                    }
                    onFastClick(R.id.first_image) {
                        if (!FragmentMsgCenterFeedback.clickSelectedItem(feedback, binding)) {
                            val picAndVideoBean = getModel<PicAndVideoBean>()
                            when (picAndVideoBean.type) {
                                0 -> {
                                    val selectionModel = PictureSelector.create(feedback).openPreview()
                                        .setImageEngine(GlideEngine.getInstance())
                                        .setSelectorUIStyle(
                                            createPictureSelectorStyle(
                                                feedback.requireContext()
                                            )
                                        )
                                    // Same ordering rule as above: reply pictures precede reply
                                    // videos in replyList, so layoutPosition matches the picture's
                                    // index in replyLocalMediaList.
                                    selectionModel.startActivityPreview(layoutPosition, false, replyLocalMediaList)
                                }

                                // Reply videos go to the same video player route, with the path
                                // passed under "Url".
                                1 -> {
                                    val bundle = Bundle()
                                    bundle.putString("Url", picAndVideoBean.path)
                                    feedback.jumpWithBundle(
                                        "fragment_video_player",
                                        bundle,
                                        true
                                    )
                                }
                            }
                        }
                    }
                }

                // needsExpand is already true on this path because of the outer condition, so this
                // check always shows the grid.
                if (FragmentMsgCenterFeedback.needsExpand(content)) {
                    binding.replayPicRv.visibility = View.VISIBLE
                    binding.replayPicRv.models = replyList
                } else {
                    binding.replayPicRv.visibility = View.GONE
                }
            } else {
                binding.replayPicRv.visibility = View.GONE
            }

            // A null replyAttachList counts as size 0 and hides the attachment list.
            if ((content.replyAttachList?.size ?: 0) > 0) {
                if (FragmentMsgCenterFeedback.needsExpand(content)) {
                    binding.replayAttachRv.apply {
                        visibility = View.VISIBLE
                        linear().setup {
                            // Each attachment is a plain String URL that is bound into the PDF row
                            // layout through its url variable.
                            addType<String>(R.layout.item_feedback_history_selected_pdf)
                            onBind {
                                getBinding<ItemFeedbackHistorySelectedPdfBinding>().url =
                                    getModel<String>()
                            }
                            // A tap opens the "fragment_universal_pdf" route with the URL under
                            // "Url", unless clickSelectedItem consumes it first.
                            onFastClick(R.id.guide_or_pdf){
                                if(!FragmentMsgCenterFeedback.clickSelectedItem(feedback, binding)) {
                                    val bundle = Bundle()
                                    bundle.putString("Url", getModel<String>())
                                    feedback.jumpWithBundle("fragment_universal_pdf", bundle, true)
                                }
                            }
                        }
                        if (content.serviceReply == "good") {
                            Log.d("ERROR", "replyAttachList size :" + (content.replyAttachList?.size ?: -1).toString() + "")
                        }
                        // The models are assigned after linear().setup so that the adapter with
                        // the String type already exists when the data arrives.
                        models = content.replyAttachList
                    }
                } else {
                    binding.replayAttachRv.visibility = View.GONE
                }
            } else {
                binding.replayAttachRv.visibility = View.GONE
            }
        }else{
            binding.group.visibility = View.GONE
            binding.replayPicRv.visibility = View.GONE
            binding.replayAttachRv.visibility = View.GONE
        }
        // Applies the stateHolder and feedbackContent bindings immediately rather than on the next
        // frame, so the row has its current values before the RecyclerView measures it.
        binding.executePendingBindings()
    }
}
