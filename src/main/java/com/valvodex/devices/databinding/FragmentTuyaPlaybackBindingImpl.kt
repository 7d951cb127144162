/*
 * Binds the playback fragment layout to two variables, a CameraLiveViewStatus and a
 * TuyaPlaybackUIStateHelper, and to an included sdcard exception layout. The constructors map 32
 * view slots from the root and pass them to the base binding. The setters and setVariable store a
 * variable, observe it, mark a dirty bit and request a rebind, and observed whole-object changes
 * come back through q to the same bits. executeBindings takes and clears the bits under a lock,
 * asks the helper for each view's visibility, clickability, alpha and mask state given the live
 * status, and writes only the groups whose bits are set.
 */
package com.valvodex.devices.databinding

import com.valvodex.devices.R
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.devices.helper.TuyaPlaybackUIStateHelper
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter
import com.valvodex.modular.widget.TouchEventFlowConstraintLayout
import com.valvodex.modular.widget.VideoMaskBindingAdapter
import com.valvodex.modular.widget.VideoMaskView
import com.flyco.roundview.RoundTextView
import com.calverex.smart.android.camera.timeline.ThingTimelineView
import com.calverex.smart.camera.middleware.widget.ThingCameraView

/**
 * Each bindings slot holds the view mapBindings placed at that index, and every cast is nullable.
 * Argument order follows the base binding's constructor, not the slot numbers. Slots 0 to 23 are
 * the views whose tags init clears, slot 24 is the included sdcard layout binding, and slots 25 to
 * 31 come from sViewsWithIds.
 */
class FragmentTuyaPlaybackBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentTuyaPlaybackBinding(bindingComponent, root,
    /* roundTextFirst */ bindings[17] as RoundTextView?,
    /* roundTextSecond */ bindings[4] as RoundTextView?,
    /* tuyaPlaybackView */ bindings[29] as ThingCameraView?,
    /* touchView */ bindings[30] as TouchEventFlowConstraintLayout?,
    /* clPortCardPlayback */ bindings[3] as ConstraintLayout?,
    /* clRoot */ bindings[0] as ConstraintLayout?,
    /* clVideoMain */ bindings[1] as ConstraintLayout?,
    /* controlGroup */ bindings[21] as Group?,
    /* imageView1 */ bindings[13] as ImageView?,
    /* imageView2 */ bindings[2] as ImageView?,
    /* image_camera */ bindings[31] as ImageView?,
    /* imageView3 */ bindings[20] as ImageView?,
    /* imageView4 */ bindings[6] as ImageView?,
    /* imageView5 */ bindings[18] as ImageView?,
    /* imageView6 */ bindings[8] as ImageView?,
    /* imageView7 */ bindings[14] as ImageView?,
    /* imageView8 */ bindings[15] as ImageView?,
    /* imageView9 */ bindings[16] as ImageView?,
    /* imageView10 */ bindings[5] as ImageView?,
    /* sdcardExceptionLayout */ bindings[24] as LayoutTuyaPlaybackSdcardExceptionBinding?,
    /* recyclerView */ bindings[22] as RecyclerView?,
    /* scrollView */ bindings[28] as NestedScrollView?,
    /* timelineView */ bindings[12] as ThingTimelineView?,
    /* tvBack */ bindings[25] as ImageView?,
    /* tvDate */ bindings[9] as TextView?,
    /* tvNext */ bindings[19] as TextView?,
    /* tvPlayRate */ bindings[11] as TextView?,
    /* tvPlayTime */ bindings[10] as TextView?,
    /* tvTotalTime */ bindings[23] as RoundTextView?,
    /* tvTitle */ bindings[26] as TextView?,
    /* viewVisibility */ bindings[27] as TextView?,
    /* maskView */ bindings[7] as VideoMaskView?) {

    // Public entry point: mapBindings walks the root and fills a 32-slot array (indices 0 to 31)
    // using sIncludes and sViewsWithIds, and that array feeds the private constructor.
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds)
    )

    // Bit set of pending work: 0x1 liveViewStatus, 0x2 playbackUiState, 0x4 the included layout,
    // 0x8 a full invalidation, while 0x10 and 0x20 only mark the control group branch in a local
    // copy. Starting at -1 sets every bit, and init's invalidateAll then replaces it with 8. Every
    // read and write of it holds the binding's monitor.
    @JvmField
    var mDirtyFlags = -1L

    // Clears the tags on slots 0 to 23, which mapBindings used to find those views, links the
    // included binding as a child and stores this binding on the root view. It ends with
    // invalidateAll so the first pass binds everything.
    init {
        roundTextFirst.tag = null
        roundTextSecond.tag = null
        clPortCardPlayback.tag = null
        clRoot.tag = null
        clVideoMain.tag = null
        controlGroup.tag = null
        imageView1.tag = null
        imageView2.tag = null
        imageView3.tag = null
        imageView4.tag = null
        imageView5.tag = null
        imageView6.tag = null
        imageView7.tag = null
        imageView8.tag = null
        imageView9.tag = null
        imageView10.tag = null
        setContainedBinding(sdcardExceptionLayout)
        recyclerView.tag = null
        timelineView.tag = null
        tvDate.tag = null
        tvNext.tag = null
        tvPlayRate.tag = null
        tvPlayTime.tag = null
        tvTotalTime.tag = null
        maskView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    // Registers the helper as observed field 1 before storing it, so its later changes reach q
    // with localFieldId 1. It then marks bit 0x2, announces BR id 8 (the id setVariable routes
    // here) and schedules executeBindings. After a null is stored, the helper-derived values fall
    // back to their defaults on the next pass.
    override fun setPlaybackUiState(playbackUiState: TuyaPlaybackUIStateHelper?) {
        updateRegistration(1, playbackUiState)
        mPlaybackUiState = playbackUiState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    // Same sequence as setPlaybackUiState with field 0, bit 0x1 and BR id 24. A new status
    // refreshes the per-view group and the record and share images.
    override fun setLiveViewStatus(liveViewStatus: CameraLiveViewStatus?) {
        updateRegistration(0, liveViewStatus)
        mLiveViewStatus = liveViewStatus
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    // Routes by BR id: 24 sets the live status, 8 sets the helper, and any other id returns false
    // without touching state. For example, setVariable(8, helper) calls setPlaybackUiState and
    // returns true. A non-null value of the wrong type fails the cast with a ClassCastException.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (24 == variableId) {
            setLiveViewStatus(variable as CameraLiveViewStatus?)
        } else {
            if (8 != variableId) {
                return false
            }
            setPlaybackUiState(variable as TuyaPlaybackUIStateHelper?)
        }
        return true
    }

    // True while any dirty bit is set or the included layout still reports pending work; the lock
    // covers only the flag read.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (sdcardExceptionLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    // Assigns 8 rather than OR-ing it in, which drops any other bits. That is enough because 8
    // falls inside the 0xb, 0xa and 0x9 masks, so every group in executeBindings runs. The
    // included layout is invalidated too.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        sdcardExceptionLayout.invalidateAll()
        requestRebind()
    }

    // Only a whole-object notification (BR._all) marks bit 0x1 and returns true. A change reported
    // with a single property id returns false and leaves the flags as they are.
    private fun onChangeLiveViewStatus(LiveViewStatus: CameraLiveViewStatus?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    // As with the live status, only BR._all marks bit 0x2; any other field id returns false.
    private fun onChangePlaybackUiState(PlaybackUiState: TuyaPlaybackUIStateHelper?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    // BR._all marks bit 0x4. No mask in executeBindings tests 0x4; the included layout is rebound
    // at the end of every pass whatever the bits.
    private fun onChangeSdcardExceptionLayout(sdcardExceptionLayout: LayoutTuyaPlaybackSdcardExceptionBinding?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    // Dispatches an observed change by local field id: 0 and 1 are the ids the setters and
    // executeBindings register, 2 is the included layout, and any other id returns false. The
    // result is whatever the matching onChange method returns.
    override fun q(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeLiveViewStatus(`object` as CameraLiveViewStatus?, fieldId)
            1 -> return onChangePlaybackUiState(`object` as TuyaPlaybackUIStateHelper?, fieldId)
            2 -> return onChangeSdcardExceptionLayout(`object` as LayoutTuyaPlaybackSdcardExceptionBinding?, fieldId)
        }
        return false
    }

    // Copies and zeroes the flags under the lock before reading the variables. A change that
    // arrives mid-pass therefore sets fresh bits and schedules a further pass instead of being
    // cleared by this one.
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Each variable is read once into a local, so every value in this pass comes from the same
        // pair of objects even if a setter runs meanwhile.
        val liveViewStatus = mLiveViewStatus
        val playbackUiState = mPlaybackUiState
        var isStart = false
        var isConnected = false
        var isPlayStateZero = false
        var maskState: VideoMaskView.MaskState? = null
        var iconResId = 0
        var textResId = 0
        var controlGroupVisibility = 0
        var playStateImageRes1 = 0
        var playStateImageRes2 = 0
        var roundTextFirstClickable = false
        var roundTextFirstVisibility = 0
        var roundTextFirstAlpha = 0f
        var roundTextSecondVisibility = 0
        var clVideoMainVisibility = 0
        var imageView1Visibility = 0
        var imageView2Clickable = false
        var imageView2Visibility = 0
        var imageView2Alpha = 0f
        var imageView3Clickable = false
        var imageView3Alpha = 0f
        var imageView4Clickable = false
        var imageView4Visibility = 0
        var imageView4Alpha = 0f
        var imageView5Clickable = false
        var imageView5Alpha = 0f
        var imageView6Clickable = false
        var imageView6Visibility = 0
        var imageView6Alpha = 0f
        var imageView7Clickable = false
        var imageView7Visibility = 0
        var imageView7Alpha = 0f
        var imageView8Clickable = false
        var imageView8Visibility = 0
        var imageView8Alpha = 0f
        var imageView9Clickable = false
        var imageView9Visibility = 0
        var imageView9Alpha = 0f
        var imageView10Clickable = false
        var imageView10Visibility = 0
        var imageView10Alpha = 0f
        var sdcardExceptionLayoutVisibility = 0
        var recyclerViewVisibility = 0
        var timelineViewVisibility = 0
        var tvDateVisibility = 0
        var tvPlayRateVisibility = 0
        var tvPlayTimeVisibility = 0
        var tvTotalTimeVisibility = 0
        // 0xb is 0x8 | 0x2 | 0x1, so a full invalidation or a change to either variable recomputes
        // every per-view value. Both objects are registered again so the observers follow the
        // current references.
        if ((dirtyFlags and 0xbL) != 0L) {
            updateRegistration(0, liveViewStatus)
            updateRegistration(1, playbackUiState)
            // 0x9 means a new live status or a full invalidation. With a null status, isStart and
            // isConnected stay false for the record and share icons applied at the end.
            if ((dirtyFlags and 0x9L) != 0L && liveViewStatus != null) {
                isStart = liveViewStatus.isStart
                isConnected = liveViewStatus.isConnected
            }
            // With no playbackUiState or liveViewStatus every value keeps its default: visibility 0
            // is View.VISIBLE, clickable is false and alpha 0f leaves views fully transparent.
            if (playbackUiState != null && liveViewStatus != null) {
                // Each helper call passes a view id together with the live status. Some views
                // share values: roundTextSecond uses imageView10's clickable and alpha, imageView5
                // takes roundTextFirst's visibility, and imageView3 gets clickable and alpha but
                // no visibility. Changing the helper's rule for one of these ids therefore moves
                // the other view too. The ids iv_delete, tv_next, tv_record_time, cl_title and
                // tv_date come from other modules' R classes.
                imageView10Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view10, liveViewStatus)
                imageView2Visibility = playbackUiState.getVisibility(com.calverex.sdk.log.R.id.iv_delete, liveViewStatus)
                imageView4Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view4, liveViewStatus)
                tvTotalTimeVisibility = playbackUiState.getVisibility(com.calverex.smart.bizbundle.initializer.R.id.tv_record_time, liveViewStatus)
                imageView3Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view3, liveViewStatus)
                imageView4Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view4, liveViewStatus)
                recyclerViewVisibility = playbackUiState.getVisibility(R.id.tuya_playback_recycler_view, liveViewStatus)
                imageView10Visibility = playbackUiState.getVisibility(R.id.tuya_playback_image_view10, liveViewStatus)
                imageView3Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view3, liveViewStatus)
                imageView6Visibility = playbackUiState.getVisibility(R.id.tuya_playback_image_view6, liveViewStatus)
                timelineViewVisibility = playbackUiState.getVisibility(R.id.tuya_playback_timeline_view, liveViewStatus)
                maskState = playbackUiState.getMaskState(liveViewStatus)
                sdcardExceptionLayoutVisibility = playbackUiState.getVisibility(R.id.tuya_playback_sdcard_exception_layout, liveViewStatus)
                roundTextFirstVisibility = playbackUiState.getVisibility(R.id.tuya_playback_round_text_first, liveViewStatus)
                imageView7Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view7, liveViewStatus)
                imageView10Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view10, liveViewStatus)
                // True when audioMode is 0; imageView5 and imageView6 pass it to setStateImage to
                // choose between the pause and play drawables set below.
                isPlayStateZero = liveViewStatus.audioMode == 0
                imageView7Visibility = playbackUiState.getVisibility(R.id.tuya_playback_image_view7, liveViewStatus)
                imageView2Alpha = playbackUiState.getClickableAlpha(com.calverex.sdk.log.R.id.iv_delete, liveViewStatus)
                imageView1Visibility = playbackUiState.getVisibility(R.id.tuya_playback_image_view1, liveViewStatus)
                imageView7Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view7, liveViewStatus)
                roundTextFirstAlpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_round_text_first, liveViewStatus)
                imageView6Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view6, liveViewStatus)
                imageView6Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view6, liveViewStatus)
                roundTextSecondVisibility = playbackUiState.getVisibility(R.id.tuya_playback_round_text_second, liveViewStatus)
                tvPlayRateVisibility = playbackUiState.getVisibility(com.calverex.sdk.log.R.id.tv_next, liveViewStatus)
                imageView4Visibility = playbackUiState.getVisibility(R.id.tuya_playback_image_view4, liveViewStatus)
                roundTextFirstClickable = playbackUiState.isClickable(R.id.tuya_playback_round_text_first, liveViewStatus)
                imageView2Clickable = playbackUiState.isClickable(com.calverex.sdk.log.R.id.iv_delete, liveViewStatus)
                clVideoMainVisibility = playbackUiState.getVisibility(com.calverex.smart.bizbundle.initializer.R.id.cl_title, liveViewStatus)
                tvDateVisibility = playbackUiState.getVisibility(com.calverex.smart.bizbundle.initializer.R.id.tv_date, liveViewStatus)
                imageView5Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view5, liveViewStatus)
                imageView5Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view5, liveViewStatus)
                imageView8Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view8, liveViewStatus)
                imageView8Visibility = playbackUiState.getVisibility(R.id.tuya_playback_image_view8, liveViewStatus)
                imageView8Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view8, liveViewStatus)
                imageView9Clickable = playbackUiState.isClickable(R.id.tuya_playback_image_view9, liveViewStatus)
                imageView9Visibility = playbackUiState.getVisibility(R.id.tuya_playback_image_view9, liveViewStatus)
                imageView9Alpha = playbackUiState.getClickableAlpha(R.id.tuya_playback_image_view9, liveViewStatus)
                tvPlayTimeVisibility = playbackUiState.getVisibility(R.id.tuya_playback_tv_play_time, liveViewStatus)
            }
            // 0xa is playbackUiState or a full invalidation. Without a state, showControlGroup
            // stays false and the group is GONE. The group is the selection row (its icon, title and
            // close), shown while a span is selected (paused, which showSelectTimeArea sets).
            if ((dirtyFlags and 0xaL) != 0L) {
                var showControlGroup = false
                if (playbackUiState != null) {
                    iconResId = playbackUiState.iconResId
                    textResId = playbackUiState.titleResId
                    showControlGroup = playbackUiState.paused
                }
                // Records the branch in the local copy only (0x20 for visible, 0x10 for gone, per
                // the flag mapping). For example, paused true gives 0x20 and View.VISIBLE, while
                // paused false gives 0x10 and View.GONE.
                dirtyFlags = dirtyFlags or if (showControlGroup) 32L else 16L
                controlGroupVisibility = if (showControlGroup) View.VISIBLE else View.GONE
            }
            // The pause and play pair is fixed and is assigned whenever the 0xb group runs, which
            // is also the only time it is applied to imageView5 and imageView6.
            playStateImageRes1 = R.drawable.ic_playback_pause
            playStateImageRes2 = R.drawable.ic_playback_play
        }
        // Bits 0x1 and 0x8 mean a new live status or a full invalidation. Only then are the record
        // drawables (imageView7, by isConnected) and the share drawables (imageView9 and
        // imageView10, by isStart) chosen and applied.
        val liveViewStatusFlags = dirtyFlags and 0x9L
        var connectImageRes1 = 0
        var connectImageRes2 = 0
        var startImageRes1 = 0
        var startImageRes2 = 0
        if (liveViewStatusFlags != 0L) {
            connectImageRes1 = R.drawable.ic_live_record_on
            connectImageRes2 = R.drawable.ic_live_record_off
            startImageRes1 = R.drawable.ic_live_share_on
            startImageRes2 = R.drawable.ic_live_share_off
        }
        // Writes every per-view value computed in the 0xb block within the same pass. Visibility
        // is assigned directly, while clickability goes through ViewBindingAdapter.setEnableClick.
        if ((dirtyFlags and 0xbL) != 0L) {
            ViewBindingAdapter.setEnableClick(roundTextFirst, roundTextFirstClickable)
            roundTextFirst.visibility = roundTextFirstVisibility
            ViewBindingAdapter.setEnableClick(roundTextSecond, imageView10Clickable)
            roundTextSecond.visibility = roundTextSecondVisibility
            clVideoMain.visibility = clVideoMainVisibility
            imageView1.visibility = imageView1Visibility
            ViewBindingAdapter.setEnableClick(imageView2, imageView2Clickable)
            imageView2.visibility = imageView2Visibility
            ViewBindingAdapter.setEnableClick(imageView3, imageView3Clickable)
            ViewBindingAdapter.setEnableClick(imageView4, imageView4Clickable)
            imageView4.visibility = imageView4Visibility
            ViewBindingAdapter.setEnableClick(imageView5, imageView5Clickable)
            imageView5.visibility = roundTextFirstVisibility
            ImageViewBindingAdapter.setStateImage(imageView5, playStateImageRes1, playStateImageRes2, isPlayStateZero)
            ViewBindingAdapter.setEnableClick(imageView6, imageView6Clickable)
            imageView6.visibility = imageView6Visibility
            ImageViewBindingAdapter.setStateImage(imageView6, playStateImageRes1, playStateImageRes2, isPlayStateZero)
            ViewBindingAdapter.setEnableClick(imageView7, imageView7Clickable)
            imageView7.visibility = imageView7Visibility
            ViewBindingAdapter.setEnableClick(imageView8, imageView8Clickable)
            imageView8.visibility = imageView8Visibility
            ViewBindingAdapter.setEnableClick(imageView9, imageView9Clickable)
            imageView9.visibility = imageView9Visibility
            ViewBindingAdapter.setEnableClick(imageView10, imageView10Clickable)
            imageView10.visibility = imageView10Visibility
            sdcardExceptionLayout.root.visibility = sdcardExceptionLayoutVisibility
            recyclerView.visibility = recyclerViewVisibility
            timelineView.visibility = timelineViewVisibility
            tvDate.visibility = tvDateVisibility
            tvPlayRate.visibility = tvPlayRateVisibility
            tvPlayTime.visibility = tvPlayTimeVisibility
            tvTotalTime.visibility = tvTotalTimeVisibility
            // A null mask state skips the call, so maskView keeps whatever mask it had. That
            // happens when the helper or the status is null, or when the helper returns null.
            maskState?.let { VideoMaskBindingAdapter.applyMaskState(maskView, it) }
            // Alpha is written only when the reported build SDK is 11 or higher, the level
            // View.setAlpha needs; below it the views keep their current alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                roundTextFirst.alpha = roundTextFirstAlpha
                roundTextSecond.alpha = imageView10Alpha
                imageView2.alpha = imageView2Alpha
                imageView3.alpha = imageView3Alpha
                imageView4.alpha = imageView4Alpha
                imageView5.alpha = imageView5Alpha
                imageView6.alpha = imageView6Alpha
                imageView7.alpha = imageView7Alpha
                imageView8.alpha = imageView8Alpha
                imageView9.alpha = imageView9Alpha
                imageView10.alpha = imageView10Alpha
            }
        }
        // 0xa means a helper change or a full invalidation. The control group visibility,
        // imageView3's icon and tvNext's text all come from the helper, and with a null helper the
        // icon and text ids are 0.
        if ((dirtyFlags and 0xaL) != 0L) {
            controlGroup.visibility = controlGroupVisibility
            ImageViewBindingAdapter.setImageRes(imageView3, iconResId)
            tvNext.setText(textResId)
        }
        // The record drawables follow isConnected on imageView7, while imageView9 and imageView10
        // share one share-drawable pair driven by isStart.
        if (liveViewStatusFlags != 0L) {
            ImageViewBindingAdapter.setStateImage(imageView7, connectImageRes1, connectImageRes2, isConnected)
            ImageViewBindingAdapter.setStateImage(imageView9, startImageRes1, startImageRes2, isStart)
            ImageViewBindingAdapter.setStateImage(imageView10, startImageRes1, startImageRes2, isStart)
        }
        // Runs the included sdcard layout's bindings at the end of every pass, whatever bits were
        // set. Its root's visibility was already set above from the helper.
        ViewDataBinding.executeBindingsOn(sdcardExceptionLayout)
    }

    /* flag mapping
            flag 0 (0x1L): liveViewStatus
            flag 1 (0x2L): playbackUiState
            flag 2 (0x4L): sdcardExceptionLayout
            flag 3 (0x8L): null
            flag 4 (0x10L): playbackUiState.showControlGroup ? View.VISIBLE : View.GONE
            flag 5 (0x20L): playbackUiState.showControlGroup ? View.VISIBLE : View.GONE
        flag mapping end*/

    companion object {
        /**
         * Sized to the same 32 slots as mapBindings; the init block below passes it slot 24 and
         * the sdcard exception layout.
         */
        @JvmField
        val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(32)
        /**
         * Views found by id instead of by tag, each mapped to the slot the constructor reads: 25
         * tvBack, 26 tvTitle, 27 viewVisibility, 28 scrollView, 29 tuyaPlaybackView, 30 touchView
         * and 31 image_camera. None of these take part in executeBindings, and init leaves their
         * tags alone.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Runs once when the companion initializes, before any instance constructor can read
         * sIncludes or sViewsWithIds.
         */
        init {
            sIncludes.a(3, intArrayOf(24), intArrayOf(R.layout.layout_tuya_playback_sdcard_exception), arrayOf("layout_tuya_playback_sdcard_exception"))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.tv_playback_back, 25)
            sViewsWithIds.put(com.calverex.sdk.log.R.id.tv_title, 26)
            sViewsWithIds.put(R.id.tv_view_visibility, 27)
            sViewsWithIds.put(com.calverex.sdk.log.R.id.scroll_view, 28)
            sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.camera_video_view, 29)
            sViewsWithIds.put(R.id.touch_view, 30)
            sViewsWithIds.put(R.id.image_camera, 31)
        }
    }
}
