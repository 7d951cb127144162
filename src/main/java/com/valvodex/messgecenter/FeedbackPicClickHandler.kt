/*
 * Handles a click on a feedback attachment thumbnail: unless clickSelectedItem consumes it for the
 * enclosing item binding, a video opens the "fragment_video_player" route with its path, and a
 * picture opens a PictureSelector preview over the item's media list starting at the clicked
 * position.
 */
package com.valvodex.messgecenter

import androidx.core.os.bundleOf
import com.valvodex.messgecenter.bean.PicAndVideoBean
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.pictureselector.GlideEngine
import com.valvodex.modular.widget.pictureselector.createPictureSelectorStyle
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class FeedbackPicClickHandler(val fragment: FragmentMsgCenterFeedback,
                                                    val binding: ItemFeedbackBinding,
                                                    val medias:ArrayList<LocalMedia>):
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        fragment.run {
            // A true result from clickSelectedItem ends handling here, so neither the player nor
            // the preview opens.
            if (FragmentMsgCenterFeedback.clickSelectedItem(this, this@FeedbackPicClickHandler.binding)) {
                return@run
            }
            when(holder.getModel<PicAndVideoBean>().type) {
                1 -> { //video
                    jumpWithBundle("fragment_video_player", bundleOf("Url" to holder.getModel<PicAndVideoBean>().path), true)
                }
                // holder.position is used as the start index into medias, so that list has to line
                // up with the adapter's rows for the clicked picture to appear first.
                0 -> { // 0 pic
                    //实例化选择器
                    PictureSelector.create(fragment)
                        .openPreview()
                        .setImageEngine(GlideEngine.getInstance()) //设置适配引擎
                        .setSelectorUIStyle(createPictureSelectorStyle(fragment.requireContext())) //设置主题样式
                        .isAutoVideoPlay(true)
                        .startActivityPreview(holder.position, false, medias)
                }
            }
        }
    }
}
