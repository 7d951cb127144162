/*
 * Shows a four-column grid of unrecognised faces, fetched page by page through
 * FaceManagementViewmodel, with a separate footer item type. A refresh sets the time window to run
 * from zero to now. Each fetch then moves the window's end to the last returned timestamp, so the
 * next load-more continues from there. A shared FaceListChangeEvent of type 0 removes the matching
 * face, and the screen closes once the grid is empty. Tapping a face opens the face info route
 * with the face relabelled as a stranger.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.viewmodel.XmShareViewModel
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentStrangeFacesBinding
import com.valvodex.facerecognition.databinding.ItemFamiliarFaceBinding
import com.valvodex.facerecognition.datamodel.FaceManagementViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FaceListChangeEvent
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.valvodex.modular.router.jumpTo
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

@Route
class StrangeFacesFragment : BaseFragment<FragmentStrangeFacesBinding>() {
    companion object {
        private const val SPAN_COUNT = 4
    }

    private val viewModel: FaceManagementViewmodel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStrangeFacesBinding {
        return FragmentStrangeFacesBinding.inflate(layoutInflater)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
        // Each emission replaces the grid's models as a whole rather than appending to them.
        owner.observe(viewModel.unknownFaceList.liveData) {
            mBinding.rvStrangeFace.models = it
        }
    }

    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        Log.i(TAG, "onEventNotify: $event ---  StrangeFacesFragment")
        when (event) {
            is FaceListChangeEvent -> {
                Log.i(TAG, "onEventNotify: ${event.data}")
                val faceId = event.data
                // Only type 0 (deletion, matched by face_id) is handled; any other type leaves the
                // grid unchanged.
                when (event.type) {
                    0 -> {
                        //陌生人删除

                        val adapter = mBinding.rvStrangeFace.bindingAdapter
                        val models = adapter.models
                        // Footer models never match the cast, and null models fall back to -1, so
                        // in either case nothing is removed.
                        val index = models?.indexOfFirst {
                            (it as? FaceInfoBean)?.face_id == faceId
                        } ?: -1
                        if (index >= 0) {
                            // Removing from the mutable list first and then notifying the same
                            // index keeps adapter positions consistent; removing index 2 of 5
                            // shifts the old items 3 and 4 down to 2 and 3.
                            adapter.mutable.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                        val dataSource = mBinding.rvStrangeFace.models
                        // The screen is popped only when models is non-null and empty; null models
                        // keep it open.
                        if (dataSource?.isEmpty() == true) {
                            popBackOrFinish()
                        }
                    }
                }
            }

            else -> {}

        }
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
    }

    override fun initData(bundle: Bundle?) {
        mBinding.rvStrangeFace.grid(SPAN_COUNT).setup {

            // Two item types are registered, but onBind only configures face items, so footers
            // show their layout unchanged.
            addType<FaceInfoBean>(R.layout.item_familiar_face)
            addType<Footer>(R.layout.item_footer)
            onBind {
                when (itemViewType) {
                    R.layout.item_familiar_face -> {
                        getBinding<ItemFamiliarFaceBinding>().apply {
                            //头像
                            val data = getModel<FaceInfoBean>()
                            Glide.with(context).load(data.face_address)
                                .placeholder(R.drawable.img_face_img_default).into(avatar)
                            // The name label is hidden for every face in this grid.
                            tvName.isGone = true

                            //自己调整topMargin
                            if (rootView.layoutParams is ViewGroup.MarginLayoutParams) {
                                val params = rootView.layoutParams as ViewGroup.MarginLayoutParams
                                params.topMargin =
                                    context.resources.getDimensionPixelOffset(R.dimen.dp_16)
                                rootView.layoutParams = params  // 显式重新赋值
                            }
                        }
                    }
                }

            }
            onFastClick(R.id.rootView) {
                val familiarData = getModel<FaceInfoBean>()
                Log.i(TAG, "familiarRecycleView: $familiarData")
                jumpTo("fragment_face_info", Bundle().apply {
                    // This changes the bean held by the adapter itself, so the model stays renamed
                    // after it is parcelled.
                    familiarData.face_name = getString(R.string.strange_face)
                    putParcelable("model", familiarData)
                    putBoolean("fromFamiliar", false)
                })
            }
        }
        mBinding.pageRefreshLayout.apply {
            onRefresh {
                // Refresh restarts the query window from zero up to the current time.
                viewModel.timeRange.startTime = 0L
                viewModel.timeRange.endTime = System.currentTimeMillis()
                Log.i(TAG, "onRefresh: ${viewModel.timeRange }")
                lifecycleScope.launch {
                    val list = viewModel.fetchUnknownFaces( )
                    // An empty or null page, or a null timestamp on its last item, leaves endTime
                    // unchanged.
                    val lastTime = list.list?.lastOrNull()?.timestamp?.toLong()
                    if (lastTime!=null) {
                        Log.i(TAG, "onLoadMore: $lastTime")
                        viewModel.timeRange.endTime = lastTime
                    }

                    addData(list.list) {
                        // Elvis binds tighter than ==, so this compares pageSize with the size, or
                        // with 0 when the list is null. A full page reports more data: with
                        // pageSize 20, a page of 20 items gives true and a page of 12 gives false.
                        viewModel.pageSize == list.list?.size ?: 0
                    }

                }
            }

            // Load-more keeps the window left by the previous fetch: startTime stays 0 and endTime
            // is the last timestamp seen.
            onLoadMore {

                Log.i(TAG, "initRecycleView: load more")

                Log.i(TAG, "onLoadMore: ${viewModel.timeRange.startTime}---${viewModel.timeRange.endTime}")
                lifecycleScope.launch {

                    val list = viewModel.fetchUnknownFaces(  )

                    val lastTime = list.list?.lastOrNull()?.timestamp?.toLong()
                    if (lastTime!=null) {
                        viewModel.timeRange.endTime = lastTime
                    }
                    addData(list.list) {
                        viewModel.pageSize == list.list?.size ?: 0
                    }

                }
            }
        }
        
        // The current device is passed to the view model before autoRefresh triggers the first
        // onRefresh fetch.
        viewModel.updateDeviceInfo(XmShareViewModel.getCurrentDevice())
        Log.i(TAG, "initView: ${System.currentTimeMillis()}")
        mBinding.pageRefreshLayout.autoRefresh()
    }


}
