/*
 * Shows the details of one face record taken from the "model" argument, with a single-page events
 * pager, a horizontal strip of other faces and actions to edit, open AI recognition, delete, or
 * add the face as familiar. onViewReady copies the arguments into the view model's state holder
 * and starts the face-list fetch; the observers then turn the list and delete results into UI
 * updates and shared events. Events from other screens can rename the face or close this screen.
 * Orientation changes toggle the top chrome, and destroying the screen forces the activity back to
 * portrait.
 */
package com.valvodex.devices.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.singleClick
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentFaceEventsBinding
import com.valvodex.facerecognition.databinding.FragmentFaceInfoBinding
import com.valvodex.facerecognition.datamodel.FaceInfoViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.databinding.ItemFaceBinding
import com.valvodex.modular.event.FaceListChangeEvent
import com.valvodex.modular.event.ModifyFaceNameEvent
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.valvodex.modular.router.navigateTo
import com.valvodex.modular.utils.OverlapDecoration
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

@Route
class FaceInfoFragment : BaseFragment<ViewBinding>() {

    /**
     * Fragment-scoped view model; every piece of screen state read or written here goes through
     * its stateHolder.
     */
    val viewModel: FaceInfoViewmodel by viewModels()

    /**
     * Pager with exactly one page, a FaceEventsFragment built from the face given at construction.
     * The fragments map only holds pages this adapter instance has created, keyed by position, so
     * other code can reach page 0 once it exists.
     */
    class MyPagerAdapter(fragment: Fragment, val faceInfo: FaceInfoBean?) :
        FragmentStateAdapter(fragment) {
        val fragments = mutableMapOf<Int, Fragment>()

        override fun getItemCount(): Int = 1

        override fun createFragment(position: Int): Fragment {
            val fragment = FaceEventsFragment.newInstance(faceInfo)
            fragments[position] = fragment
            return fragment
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Renames are applied to the current face object in place, so notifyChange is needed for
     * observers and bound views to refresh even though the value reference stays the same. Of the
     * list-change events, only type 2 closes this screen; this fragment itself posts types 0 and 1
     * after a delete.
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        when (event) {
            is ModifyFaceNameEvent -> {
                // With no face set yet, the rename is silently dropped.
                viewModel.stateHolder.faceInfo.value?.apply {
                    face_name = event.data.toString()
                    viewModel.stateHolder.faceInfo.notifyChange()
                }
            }
            is FaceListChangeEvent -> {
                if (event.type == 2) {
                    popBackOrFinish()
                }
            }
        }
    }

    override fun onViewReady() {
        // If "model" is absent, faceInfo and dateText stay unset, but the device, list fetch and
        // pager setup below still run, and the pager gets a null face.
        arguments?.getParcelable<FaceInfoBean>("model")?.let {
            viewModel.stateHolder.faceInfo.value = it
            viewModel.stateHolder.fromFamiliar.value = arguments?.getBoolean("fromFamiliar") ?: false
            // Familiar faces show their creation time and detected faces their detection
            // timestamp; a missing time is passed to the formatter as 0.
            if (viewModel.stateHolder.fromFamiliar.value == true) {
                viewModel.stateHolder.dateText.value = String.format(
                    getString(R.string.created_on_date),
                    DateUtil.formatDateWithPattern(it.create_time ?: 0, "MMM dd, yyyy")
                )
            } else {
                viewModel.stateHolder.dateText.value = String.format(
                    getString(R.string.detected_on_date),
                    DateUtil.formatDateWithPattern(it.timestamp ?: 0, "MMM dd, yyyy")
                )
            }
        }

        // The current device is handed to the view model before the face-list request starts; the
        // pager is then created from whatever faceInfo holds at this point, and swiping is
        // disabled so page changes come only from the tab group listener.
        viewModel.onSelectDeviceChanged(xmShareViewModel.currentDevice)
        viewModel.getFaceList()

        (binding as FragmentFaceInfoBinding).viewPager.adapter =
            MyPagerAdapter(this, viewModel.stateHolder.faceInfo.value)
        (binding as FragmentFaceInfoBinding).rgTab.setOnCheckedChangeListener(FaceInfoCheckedListener(this))
        (binding as FragmentFaceInfoBinding).viewPager.isUserInputEnabled = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the toolbar, top section and toolbar view; portrait shows them again.
        // Any other orientation value leaves the views as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (binding as FragmentFaceInfoBinding).toolbar.visibility = View.GONE
            (binding as FragmentFaceInfoBinding).clTop.visibility = View.GONE
            (binding as FragmentFaceInfoBinding).toolbarView.visibility = View.GONE
            applyStatusBarStyle(0, false)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (binding as FragmentFaceInfoBinding).toolbar.visibility = View.VISIBLE
            (binding as FragmentFaceInfoBinding).clTop.visibility = View.VISIBLE
            (binding as FragmentFaceInfoBinding).toolbarView.visibility = View.VISIBLE
            applyStatusBarStyle(0, true)
        }
    }

    /**
     * Whatever orientation was requested while this screen was open, the activity is reset to
     * portrait before the fragment is torn down.
     */
    override fun onDestroy() {
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When this screen is hidden, the events page's player mask stops its loading indicator.
        // The safe casts mean nothing happens if the adapter is of another type or page 0 has not
        // been created yet.
        val adapter = (binding as FragmentFaceInfoBinding).viewPager.adapter as? MyPagerAdapter
        val f = adapter?.fragments?.get(0)
        Log.i(TAG, "onHiddenChanged: $f")
        (f as? FaceEventsFragment)?.apply {
            if (hidden) {
                (binding as FragmentFaceEventsBinding).playerView.binding.maskView.hideLoading()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentFaceInfoBinding.inflate(layoutInflater).apply {
        setHolder(viewModel.stateHolder)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
        owner.observe(viewModel.stateHolder.faceInfo.liveData) {

        }
        owner.observe(viewModel.stateHolder.faceList.liveData) {
            // The first face is the current one; show up to five of the others
            (binding as FragmentFaceInfoBinding).rvFaces.models = it.take(6).drop(1)
            viewModel.stateHolder.hasFamiliarFaces.value = it.isNotEmpty() && it.size != 1
        }

        // The loading dialog is dismissed on both outcomes. On success the list-change event
        // carries type 1 when opened from the familiar list and 0 otherwise, with the face id or 0
        // if no face is set; the screen then closes. On failure it only shows a toast and stays
        // open.
        owner.observe(viewModel.deleteResultLiveDataCopy) {
            hideLoadingDialog()
            if (it.success) {
                if (viewModel.stateHolder.fromFamiliar.value == true) {
                    sharedViewModel.postEvent(
                        FaceListChangeEvent(
                            1,
                            viewModel.stateHolder.faceInfo.value?.face_id ?: 0
                        )
                    )
                } else {
                    sharedViewModel.postEvent(
                        FaceListChangeEvent(
                            0,
                            viewModel.stateHolder.faceInfo.value?.face_id ?: 0
                        )
                    )
                }
                showToastMessage(getString(R.string.delete_success))
                popBackOrFinish()
            } else {
                showToastMessage("fail")
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }

    override fun initView() {
        (binding as FragmentFaceInfoBinding).toolbar.setLeftClickListener(FragmentBackClickListener(this, 3))
        (binding as FragmentFaceInfoBinding).ivEdit.singleClick {
            // Edit and AI recognition both receive the current face as "model"; AI recognition
            // also receives fromFamiliar, defaulting to false when unset.
            navigateTo(
                "fragment_face_edit",
                Bundle().apply {
                    putParcelable("model", viewModel.stateHolder.faceInfo.value)
                })
        }
        (binding as FragmentFaceInfoBinding).clAiRecognition.singleClick {
            navigateTo(
                "fragment_ai_recognition",
                Bundle().apply {
                    putParcelable("model", viewModel.stateHolder.faceInfo.value)
                    putBoolean("fromFamiliar", viewModel.stateHolder.fromFamiliar.value ?: false)
                })
        }
        (binding as FragmentFaceInfoBinding).ivDelete.singleClick {
            // In the confirmation dialog, delete is wired as the red negative button and cancel as
            // the positive one; the dialog takes 80% of the width.
            val builder = CommonDialog.Builder(requireContext(), lifecycle)
            builder.setTitle(getString(R.string.confirm_delete_strange_face))
            builder.setButtonStyle(CommonDialog.ButtonStyle.RED)
            builder.setNegativeButton(
                getString(R.string.delete),
                FragmentDialogClickListener(this, 0)
            )
            builder.setPositiveButton(
                getString(com.calverex.sdk.log.R.string.cancel),
                DismissDialogListener(0)
            )
            builder.widthRatio = 0.8f
            builder.create().show()
        }
        (binding as FragmentFaceInfoBinding).tvAddFamiliar.singleClick {
            // The coroutine is tied to the fragment's lifecycle. At 10 or more familiar faces a
            // tip is shown and navigation stops; 9 still proceeds. A null result or null list
            // counts as 0, so the user is sent on to the add screen.
            lifecycleScope.launch {
                val familiarFaces = viewModel.fetchFamiliarFaces()
                if ((familiarFaces?.list?.size ?: 0) >= 10) {
                    showToastMessage(getString(R.string.familiar_face_max_tip))
                    return@launch
                }
                // The qualified receiver makes navigateTo run on the fragment rather than on the
                // coroutine scope that is the receiver inside launch.
                this@FaceInfoFragment.navigateTo(
                    "fragment_add_familiar_face",
                    Bundle().apply {
                        // The add screen gets source marker 1, the face image address as "path"
                        // and the full face as "model".
                        putInt("from", 1)
                        putString("path", viewModel.stateHolder.faceInfo.value?.face_address)
                        putParcelable("model", viewModel.stateHolder.faceInfo.value)
                    })
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        (binding as FragmentFaceInfoBinding).rvFaces.run {
            linear(RecyclerView.HORIZONTAL)
            // Two row types are registered, but onBind only customizes item_face rows; footer rows
            // are bound with their layout unchanged.
            setup {
                this.addType<FaceInfoBean>(R.layout.item_face)
                this.addType<Footer>(R.layout.item_footer)

                this.onBind {
                    if (itemViewType == R.layout.item_face) {
                        val binding = getBinding<ItemFaceBinding>()
                        val model = getModel<FaceInfoBean>()
                        Glide.with(context)
                            .load(model.face_address)
                            .into(binding.faceImage)

                        // Each bind resets the image to a dp_140 square, whatever size the shared
                        // item_face layout declares, and the name is hidden because this strip
                        // shows images only.
                        val params = binding.faceImage.layoutParams
                        params.width =
                            this@FaceInfoFragment.resources.getDimensionPixelOffset(R.dimen.dp_140)
                        params.height =
                            this@FaceInfoFragment.resources.getDimensionPixelOffset(R.dimen.dp_140)
                        binding.faceImage.layoutParams = params

                        binding.nameText.visibility = View.GONE

                        Log.i(this.TAG, "item_familiar_face: ${model.face_address}")
                    }
                }
            }
        }

        (binding as FragmentFaceInfoBinding).rvFaces.addItemDecoration(
            OverlapDecoration(-30)
        )
    }
}
