/*
 * Sets up the file chooser sheet. Each SheetBean row shows its text, and a tap dismisses the sheet
 * and routes by the bean's type to the camera, the visual media picker or the document picker.
 * Types 1 and 2 choose their route from c(), while types 3 to 6 each have one fixed route. Results
 * come back later through the fragment's camera flow, pickMedia or pickFile, not through this
 * class.
 */
package com.valvodex.modular.js

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvodex.modular.R
import com.valvodex.modular.databinding.ItemSheetLayoutWithoutCheckboxBinding
import com.drake.brv.BindingAdapter

internal class FileChooserSetupAction(private val fragment: WebViewFragment<ViewBinding>) :
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(
        adapter: BindingAdapter,
        view: RecyclerView
    ) {
        adapter.addType<WebViewFragment.SheetBean> { R.layout.item_sheet_layout_without_checkbox }
        adapter.onBind {
            val sheetBean = getModel<WebViewFragment.SheetBean>()
            getBinding<ItemSheetLayoutWithoutCheckboxBinding>().itemText.setText(sheetBean.text)
        }

        adapter.onFastClick(R.id.item_text) {
            val sheetBean = getModel<WebViewFragment.SheetBean>()
            // camera modes: 1 = image, 2 = video; the first entry opens the camera, the others the picker
            when (sheetBean.type) {
                2 -> {
                    fragment.sheetDialog?.dismiss()
                    // When c() returns 0, the camera opens in video mode; any other value launches
                    // the video-only picker.
                    if (c() == 0) {
                        fragment.startCameraAction(2)
                    } else {
                        fragment.pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                    }
                }

                1 -> {
                    fragment.sheetDialog?.dismiss()
                    if (c() == 0) {
                        fragment.startCameraAction(1)
                    } else {
                        fragment.pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                }

                // Types 3 and 4 go straight to the camera in image and video mode respectively,
                // with no picker alternative.
                3 -> {
                    fragment.sheetDialog?.dismiss()
                    fragment.startCameraAction(1)
                }

                4 -> {
                    fragment.sheetDialog?.dismiss()
                    fragment.startCameraAction(2)
                }

                // Type 5 skips the camera and lets the user pick images and videos together.
                5 -> {
                    fragment.sheetDialog?.dismiss()
                    fragment.pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                }

                6 -> {
                    fragment.sheetDialog?.dismiss()
                    // A null accept list becomes an empty array of MIME types for the document
                    // picker.
                    fragment.pickFile.launch(sheetBean.accept ?: arrayOf())
                }
            }
        }
    }
}
