package com.valvodex.facerecognition.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.widget.ClipImageView
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.widget.ComToolBar
import com.valvodex.router.annotation.Route
import java.io.File

/**
 * The face clipper face management's album choice opens (route fragment_clipping_image, data_string the
 * picked picture's address): the user moves the frame over the face and confirms; the clipped picture goes on
 * to adding a familiar face ("path"), as the familiar-faces list hands on its picked picture.
 */
@Route
class ClippingImageFragment : BaseFragment<ViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_clipping_image, container, false)
        return ViewBinding { root }
    }

    override fun initView() {
        val root = binding.root
        root.findViewById<ComToolBar>(R.id.toolbar).setLeftClickListener { popBackOrFinish() }
        val clipView = root.findViewById<ClipImageView>(R.id.clip_view)
        // The picker's address (content:// on current Android, file://) or a file's path, read through the content
        // resolver as the other screens that take its picture read it (PickDocumentUtil).
        val picked = arguments?.getString("data_string")?.let { if (it.startsWith("/")) Uri.fromFile(File(it)) else it.toUri() }
        picked?.let { runCatching { requireContext().contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }.getOrNull() }
            ?.let { clipView.setBitmap(it) }
        root.findViewById<View>(R.id.confirm_button).clickWithTrigger {
            val clipped = clipView.clip() ?: return@clickWithTrigger
            val file = File(requireContext().cacheDir, "clipped_face_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { clipped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            jumpPopUpToWithBundle("fragment_add_familiar_face", "fragment_clipping_image", bundleOf("path" to file.path))
        }
    }
}
