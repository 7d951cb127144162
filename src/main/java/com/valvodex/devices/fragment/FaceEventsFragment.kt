/*
 * Shows a device player above a day's list of recorded events, optionally limited to one face
 * passed in as an argument. initData binds the player to the current device, sets the range to the
 * full current day, builds the list adapter and calls refreshData, which requests events on the IO
 * dispatcher. Results come back through the eventLiveData observer. It either replaces the list
 * or, when the pull layout is in state 2 and type 2, appends to it, and it moves dayRange.endTime
 * to the first returned timestamp so later loads continue from there. Selecting an event sets
 * currentEvent, whose observer starts playback, re-highlights rows and scrolls that row to the
 * centre. Orientation changes move the list below the player or over its bottom edge.
 */
package com.valvodex.devices.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.launchAndRepeatStarted
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemPlaybackEventBinding
import com.valvodex.devices.viewmodel.FaceEventsViewmodel
import com.valvodex.facerecognition.databinding.FragmentFaceEventsBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.user.NewEventsLabelType
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.modular.widget.BottomCalendarDialog
import com.valvodex.modular.widget.XmPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The binding is declared as a plain ViewBinding and cast back to FragmentFaceEventsBinding by
 * getBinding, so every view access goes through that cast.
 */
class FaceEventsFragment : BaseFragment<ViewBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Hands the view model's stateHolder to the layout binding; eventsViewModel is created
        // lazily on this first access, which needs the fragment to be attached.
        return FragmentFaceEventsBinding.inflate(layoutInflater).apply {
            setHolder(eventsViewModel.stateHolder)
        }
    }

    companion object {
        /** The face, when given, restricts the events to that face (read back in initData). */
        fun newInstance(faceInfo: FaceInfoBean?) = FaceEventsFragment().apply {
            // The "model" key must match the one read in initData; a null face leaves faceIds
            // empty, so events are not narrowed to a face.
            arguments = Bundle().apply { putParcelable("model", faceInfo) }
        }
    }

    private val eventsViewModel by viewModels<FaceEventsViewmodel>()
    /**
     * The cast is only valid between view creation and destruction; IO coroutines launched from
     * lifecycleScope also call it for logging.
     */
    private fun getBinding(): FragmentFaceEventsBinding {
        return mBinding as FragmentFaceEventsBinding
    }

    /**
     * While the player is in landscape, the first back press only switches it back and returns
     * false; any other press pops the fragment and returns true.
     */
    override fun onBackPressed(): Boolean {
        Log.i(this.TAG, "zzz onBackPress: ")
        val playerView = getBinding().playerView
        if (playerView.viewModel?.isLandscape?.get() == true) {
            playerView.viewModel?.isLandscape?.set(false)
            return false
        }
        popBackOrFinish()
        return true
    }

    /**
     * Bound to the player view in initData, after the player has been initialised with the current
     * device.
     */
    private val playerViewModel by viewModels<XmPlayerView.PlayerViewModel>()
    /**
     * Stays null until initData calls setup; observers use safe calls, so results that arrive
     * before then update no rows.
     */
    private var adapter: BindingAdapter? = null


    override fun initView() {
        // Trigger 0 reloads through refreshData, which restores the time range first; trigger 2
        // skips the restore and reuses dayRange as the observer last left it, so the request
        // continues from the stored endTime.
        getBinding().playbackEvents.pullLayout.setOnTriggerListener {
            when (it) {
                0 -> {
                    refreshData()
                }

                2 -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        Log.i(
                            this.TAG,
                            "getEventList: onRefresh${getBinding().playbackEvents.pullLayout.currentState}"
                        )
                        // The request returns nothing here; its result is delivered through
                        // xmRequest.eventLiveData and handled in initViewObservers.
                        eventsViewModel.xmRequest.getEventList(
                            eventsViewModel.stateHolder.buildEventListParams(
                                eventsViewModel.stateHolder.dayRange.startTime,
                                eventsViewModel.stateHolder.dayRange.endTime
                            )
                        )
                    }

                }
            }
        }

        getBinding().playbackEvents.tvYesterday.click {
            // Day stepping only runs while the pull layout's currentState is 0, so the range is
            // not changed during another pull state.
            if (getBinding().playbackEvents.pullLayout.currentState == 0) {
                eventsViewModel.stateHolder.shiftDay(false)
                getBinding().playbackEvents.tvDate.text =
                    DateUtil.formatMonthDayYear(eventsViewModel.stateHolder.selectedRange.startTime)
                refreshData()
            }
        }
        getBinding().playbackEvents.tvNextday.click {
            if (getBinding().playbackEvents.pullLayout.currentState == 0) {
                eventsViewModel.stateHolder.shiftDay(true)
                getBinding().playbackEvents.tvDate.text =
                    DateUtil.formatMonthDayYear(eventsViewModel.stateHolder.selectedRange.startTime)
                refreshData()
            }
        }
        getBinding().playbackEvents.tvDate.clickWithTimer {
            // Collects the dates that have events for the device so the calendar can mark them; an
            // absent device config sends an empty serial.
            val eventDateSet = HashSet<String>()
            showLoadingDialog()
            eventsViewModel.viewModelScope.launch {
                val sns = ArrayList<String>()
                sns.add(eventsViewModel.deviceConfig?.deviceSn ?: "")
                val existEventDateList = eventsViewModel.getExistEventDateList(sns)
                existEventDateList.data?.list?.forEach {
                    eventDateSet.add(it.date)
                }
                // dayStart is midnight of the current range's start day in the default time zone,
                // and it is passed to the calendar as its reference day.
                val dayStart = DateUtil.startOfDayInDefaultZone(eventsViewModel.stateHolder.dayRange.startTime)
                val startMinute = (eventsViewModel.stateHolder.dayRange.startTime - dayStart) / 60000
                val endMinute = (eventsViewModel.stateHolder.dayRange.endTime - dayStart) / 60000
                BottomCalendarDialog(requireContext(), eventDateSet, dayStart, object : BottomCalendarDialog.DialogListener {
                    override fun onDateSelected(date: String) {
                        // An empty string means nothing was chosen, and the current range is left
                        // as it is.
                        if (date.isEmpty()) {
                            return
                        }
                        // The selection is expected as a date, a space, then "start-end" times;
                        // fewer than two space-separated parts or a missing dash throws here.
                        val dataStr = date.split(" ")[0]
                        var startTimeStr = date.split(" ")[1].split("-")[0]
                        val endTimeStr = date.split(" ")[1].split("-")[1]
                        // Pads a single-digit hour, so "9:30" becomes "09:30"; both times are only
                        // logged, because the range below always spans the whole chosen day.
                        if (startTimeStr.length < 5) {
                            startTimeStr = "0$startTimeStr"
                        }
                        Log.i(this.TAG, "onConfirmClick: ${startTimeStr}  --- $endTimeStr ")
                        // A parse failure yields 0L. The extra 59 * 1000 ms pushes the end from
                        // 23:59:00 to 23:59:59, so the last minute of the day is included.
                        val startTime = DateUtil.parseDateToMillisDefault("$dataStr 00:00","yyyy-MM-dd HH:mm") ?: 0L
                        val endTime = DateUtil.parseDateToMillisDefault("$dataStr 23:59","yyyy-MM-dd HH:mm") ?: 0L
                        Log.i(this.TAG, "onConfirmClick: ${startTime}  --- ${endTime+59 * 1000} ")
                        eventsViewModel.stateHolder.setTimeRange(startTime, endTime+59 * 1000)
                        getBinding().playbackEvents.tvDate.text = DateUtil.formatMonthDayYear(startTime)
                        refreshData()
                    }
                }).show()
                // Runs right after show() returns, so the loading indicator is removed once the
                // calendar is on screen.
                hideLoadingDialog()
            }
        }

        getBinding().playbackEvents.ivListFullScreen.clickWithTimer {
            // Hides the list; tapping the player toggles it back through the click listener set in
            // initData.
            eventsViewModel.stateHolder.showEventList.set(false)
        }
    }
    /**
     * Restores the time range, then issues the event request on the IO dispatcher; the list is
     * updated later by the eventLiveData observer, not by this call.
     */
    fun refreshData(){
        eventsViewModel.stateHolder.restoreTimeRange()
        lifecycleScope.launch(Dispatchers.IO) {
            Log.i(
                this.TAG,
                "getEventList: onRefresh${getBinding().playbackEvents.pullLayout.currentState}"
            )
            eventsViewModel.xmRequest.getEventList(
                eventsViewModel.stateHolder.buildEventListParams(
                    eventsViewModel.stateHolder.dayRange.startTime,
                    eventsViewModel.stateHolder.dayRange.endTime
                )
            )
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        // The face id is converted with toLong and added to stateHolder.faceIds; with no argument
        // or a null face_id, nothing is added.
        if (arguments?.getParcelable<FaceInfoBean>("model")?.face_id != null) {
            eventsViewModel.stateHolder.faceIds.add(arguments?.getParcelable<FaceInfoBean>("model")?.face_id!!.toLong())
        }


        // The player must be initialised with the current device before deviceConfig is copied
        // from it, because the serial added to devices further down and the calendar request both
        // read deviceConfig.
        eventsViewModel.apply {
            val playerView = getBinding().playerView
            playerView.initDevice(XmShareViewModel.getCurrentDevice())
            deviceConfig = playerView.deviceConfig
        }

        getBinding().playerView.bindLifecycleOwner(viewLifecycleOwner)
        getBinding().playerView.bindViewModel(playerViewModel)
        getBinding().playerView.clickListener = object :
            XmPlayerView.OnPlayerViewClickListener {
            override fun onClick() {
                // Toggles the list: a stored false becomes true, while true or null both become
                // false.
                eventsViewModel.stateHolder.showEventList.set(eventsViewModel.stateHolder.showEventList.get() == false)
            }
        }
        // Starts on the full current day, and the date label shows today to match.
        eventsViewModel.stateHolder.resetToFullDay(System.currentTimeMillis())
        getBinding().playbackEvents.tvDate.text =
            DateUtil.formatMonthDayYear(System.currentTimeMillis())
        val rv = getBinding().playbackEvents.rvEvents
        rv.linear()
        adapter =
            rv.setup {
                    // Every row is a History model, so getModel<History>() in onBind and in the
                    // click handler always matches the bound type.
                    addType<History> { R.layout.item_playback_event }
                    onBind {
                        val binding = getBinding<ItemPlaybackEventBinding>()
                        val bean = getModel<History>()
                        // The duration is end_time minus start_time; a missing start or end gives
                        // 0, and the difference is formatted with the "mm:ss" pattern.
                        val duration = bean.payload?.start_time?.toLong()?.let { startTime ->
                            bean.payload?.end_time?.let { endTime -> endTime - startTime }
                        } ?: 0L
                        val durationFormatted = DateUtil.formatDateWithPattern(
                            duration,
                            "mm:ss"
                        )
                        // The device model comes from the repository entry for the event's serial
                        // and is null if the serial or the device is not found.
                        val deviceModel = bean.sn?.let { XmDevRepository.findXmDevice(it) }?.deviceInfo?.device_model
                        // Events with payload position 3, or zero-length events from an S2 device,
                        // get a fixed image and no duration label; all others load the thumbnail
                        // with a placeholder chosen by whether the event is "OfflineEvent".
                        if(bean.payload?.position == 3 || (duration == 0L && deviceModel== CurrentDeviceModel.S2.value)){
                            Glide.with(context).load(R.drawable.pic_sec_wm).transform(CenterCrop(), RoundedCorners(30)).into(
                                binding.imgSnapshot
                            )
                            binding.tvSnapshotType.visibility = View.GONE
                        }else{
                            // The ObjectKey signature adds the event timestamp to Glide's cache
                            // key, so an identical thumbnail path with a different timestamp is
                            // fetched again instead of reusing the cached bitmap.
                            Glide.with(context).load(bean.payload?.thumb_path)
                                .placeholder(if(bean.event == "OfflineEvent") R.drawable.ic_video_player_offline else R.drawable.ic_video_player_low_battery)
                                .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.item_playback_event_corner_radio))).signature(
                                    ObjectKey(bean.timestamp ?: 0L)
                                ).into(
                                    binding.imgSnapshot
                                )
                            binding.tvSnapshotType.visibility = View.VISIBLE
                        }
                        val time = bean.payload?.start_time?.let {
                            TimeUtils.formatTime(
                                context,
                                it.toLong()
                            )
                        }
                        binding.tvSnapshotTime.text = time
                        binding.tvSnapshotType.text = durationFormatted
                        // Rows are recycled, so icons from a previously bound event are cleared
                        // before this event's icons are added.
                        binding.llFace.removeAllViews()
                        val iconIds = ArrayList<Int>()
                        bean.payload?.label?.forEach {
                            // Each label goes through toInt and back to a string so it can be
                            // compared with the String keys in NewEventsLabelType.filterData.
                            val label = it.toInt().toString()
                            // Only four known label types get an icon, using the white variant in
                            // landscape; a label that matches any other type adds no icon.
                            val eventLabelType = NewEventsLabelType.values().firstOrNull { type -> type.filterData.key == label }
                            if (eventLabelType != null) {
                                when(label) {
                                    NewEventsLabelType.DESCRIPTION2.filterData.key->{
                                        if(eventsViewModel.stateHolder.isLandscape.get() == true){
                                            iconIds.add(R.drawable.icon_events_cry_48_wt)
                                        }else{
                                            iconIds.add(R.drawable.icon_events_cry_48)
                                        }
                                    }
                                    NewEventsLabelType.DESCRIPTION4.filterData.key->{
                                        if(eventsViewModel.stateHolder.isLandscape.get() == true){
                                            iconIds.add(R.drawable.icon_events_board_48_wt)
                                        }else{
                                            iconIds.add(R.drawable.icon_events_board_48)
                                        }
                                    }
                                    NewEventsLabelType.DESCRIPTION14.filterData.key->{
                                        if(eventsViewModel.stateHolder.isLandscape.get() == true){
                                            iconIds.add(R.drawable.icon_events_wa_48_wt)
                                        }else{
                                            iconIds.add(R.drawable.icon_events_wave_48)
                                        }
                                    }
                                    NewEventsLabelType.DESCRIPTION15.filterData.key->{
                                        if(eventsViewModel.stateHolder.isLandscape.get() == true){
                                            iconIds.add(R.drawable.icon_events_ca_48_wt)
                                        }else{
                                            iconIds.add(R.drawable.icon_events_car_48)
                                        }
                                    }
                                }
                            }else{
                                // A label with no matching type still gets the white wave icon for
                                // "14", whatever the orientation.
                                when(label){
                                    "14"->{iconIds.add(R.drawable.icon_events_wa_48_wt)}
                                }
                            }

                        }
                        Log.i(
                            this.TAG,
                            "initRecyclerView: ${bean.event_id}---${eventsViewModel.currentEvent.value?.event_id}"
                        )
                        // The row for the selected event gets a framed background and a stronger
                        // time colour; rows are rebound through notifyDataSetChanged whenever the
                        // selection changes.
                        if (bean.event_id == eventsViewModel.currentEvent.value?.event_id
                        ) {
                            binding.imgSnapshot.setBackgroundResource(R.drawable.bg_corner_8_cb)
                            binding.tvSnapshotTime.setTextColor(
                                if(eventsViewModel.stateHolder.isLandscape.get() == true){
                                    context.getColor(R.color.white)
                                }else{
                                    context.getColor(R.color.color_IC_B)
                                }
                            )
                        } else {
                            binding.imgSnapshot.setBackgroundResource(R.color.transparent)
                            binding.tvSnapshotTime.setTextColor(
                                if(eventsViewModel.stateHolder.isLandscape.get() == true){
                                    context.getColor(R.color.color_IC_ADD)
                                }else{
                                    context.getColor(R.color.color_IC_AB)
                                }
                            )
                        }

                        // Each icon is inserted at index 0, so the icons appear in the reverse of
                        // the order they were collected.
                        iconIds.forEach { iconId ->
                            binding.llFace.addView(ImageView(context).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    context.resources.getDimensionPixelSize(R.dimen.item_playback_event_label_size),
                                    context.resources.getDimensionPixelSize(R.dimen.item_playback_event_label_size)
                                )
                                setImageResource(iconId)
                            }, 0)

                        }

                        binding.imgSnapshot.clickWithTimer {
                            // Setting currentEvent triggers the observer in initViewObservers,
                            // which starts playback and re-highlights the list.
                            eventsViewModel.currentEvent.value = getModel<History>()
                        }
                    }
                }
        // The device serial is added to stateHolder.devices before the first refreshData below.
        if (eventsViewModel.deviceConfig?.deviceSn != null) {
            eventsViewModel.stateHolder.devices.add(eventsViewModel.deviceConfig?.deviceSn!!)
        }
        eventsViewModel.stateHolder.restoreTimeRange()
        refreshData()

        // Applies the current orientation last, which also sets showEventList and rebinds any
        // rows.
        updateLayoutForOrientation()
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {

        launchAndRepeatStarted(lifecycleOwner, eventsViewModel.xmRequest.eventLiveData) { originData ->
            val list = originData.history_list
            // Both currentState and currentType must be 2 for the result to be appended; any other
            // state replaces the whole list.
            if(getBinding().playbackEvents.pullLayout.currentState == 2 && getBinding().playbackEvents.pullLayout.currentType == 2
            ){
                adapter?.addModels(list)
                list.firstOrNull()?.let {
                    // While appending, endTime only moves to the first new timestamp if that
                    // timestamp is later than the range start; an empty page leaves the range
                    // unchanged.
                    if((it.timestamp ?: 0L) > eventsViewModel.stateHolder.dayRange.startTime){
                        eventsViewModel.stateHolder.dayRange.endTime = it.timestamp!!
                    }
                }
            }else{
                Log.i(this@FaceEventsFragment.TAG,"事件数量: "+list.size)
                // A replacing result always moves endTime to its first item's timestamp; if there
                // is no current event and the list is empty, the player shows its no-video mask.
                adapter?.models = list
                list.firstOrNull()?.let {
                    it.timestamp?.let { timestamp ->
                        eventsViewModel.stateHolder.dayRange.endTime = timestamp.toLong()
                    }
                }
                if(eventsViewModel.currentEvent.value == null && list.isEmpty()){
                    getBinding().playerView.binding.maskView.showNoVideo(null, null)
                }
                // The empty-state text is hidden exactly when the list has items.
                getBinding().playbackEvents.tvEmpty.isGone =
                    list.isNotEmpty()
            }
            // The first event is selected only when nothing is selected yet, so a reload keeps an
            // event the user already picked.
            list.firstOrNull()?.let {
                if (eventsViewModel.currentEvent.value == null) {
                    eventsViewModel.currentEvent.value = it
                }
            }
            eventsViewModel.currentEvent.value
            // Ends the pull state in both branches; without it the state stays at 2, and the day
            // buttons, which need state 0, stay inactive.
            getBinding().playbackEvents.pullLayout.finishRefresh()
        }

        launchAndRepeatStarted(lifecycleOwner, eventsViewModel.currentEvent){ bean ->
            bean?.let {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    eventsViewModel.stateHolder.showEventList.set(false)
                }
                getBinding().playerView.initPlaybackCache(it)
                Log.i(this.TAG, "initViewLiveDataObserver: ${it.payload?.name}")
                adapter?.notifyDataSetChanged()
                val index = adapter?.models?.indexOfFirst {
                    (it as? History)?.event_id == eventsViewModel.currentEvent.value?.event_id
                }
                val rv = getBinding().playbackEvents.rvEvents
                (index ?: 0).let { position ->
                    if(position < 0){
                        return@let
                    }
                    val layoutManager = rv.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val target = layoutManager as? LinearLayoutManager
                        target?.let {
                            val smoothScroller = object : LinearSmoothScroller(rv.context) {
                                override fun calculateDtToFit(
                                    viewStart: Int,
                                    viewEnd: Int,
                                    boxStart: Int,
                                    boxEnd: Int,
                                    snapPreference: Int
                                ): Int {
                                    // 滚动到中心位置
                                    val centerX = (viewStart + viewEnd) / 2
                                    // The returned distance puts the row's centre on the list's
                                    // centre: a view spanning 100 to 300 in a 0 to 1080 box gives
                                    // 540 - 200 = 340.
                                    val containerCenterX = (boxStart + boxEnd) / 2
                                    return containerCenterX - centerX // 计算差值使item居中
                                }

                                override fun getHorizontalSnapPreference(): Int {
                                    // The override above ignores its snapPreference argument, so
                                    // this value does not change the distance scrolled.
                                    return SNAP_TO_START
                                }
                            }.apply { targetPosition = position }

                            it.startSmoothScroll(smoothScroller)
                        }

                    }
                }
            }
        }

    }

    /**
     * Nothing is loaded lazily; the first request is started from initData.
     */
    override fun onLazyLoad() {
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {

    }


    /**
     * Re-applies the constraints whenever the configuration changes while this fragment is alive.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }
    private fun updateLayoutForOrientation() {
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // isLandscape is read during row binding for icon and text colours, so it is set before
        // the rows are rebound below.
        eventsViewModel.stateHolder.isLandscape.set(isLandscape)
        val root = getBinding().playbackEvents.clRoot
        val params = root.layoutParams as ConstraintLayout.LayoutParams
        if (isLandscape) {
            // 横屏：列表贴在播放视图底部，并置于其上层
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = getBinding().playerView.id
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Brings the list in front of the player so it draws over the player's bottom edge.
            root.bringToFront()
            // In landscape the list starts hidden; tapping the player shows it.
            eventsViewModel.stateHolder.showEventList.set(false)
            getBinding().playbackEvents.clRoot.setBackgroundResource(R.drawable.shape_corners_top_8_bg_color)
            getBinding().playbackEvents.tvDate.setTextColor(resources.getColor(R.color.white, null))
        } else {
            // 竖屏：列表位于播放视图下方
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = getBinding().playerView.id
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // In portrait the list is always shown again, even if it was hidden in landscape.
            eventsViewModel.stateHolder.showEventList.set(true)
            getBinding().playbackEvents.clRoot.setBackgroundResource(R.color.color_IC_1)
            getBinding().playbackEvents.tvDate.setTextColor(resources.getColor(R.color.color_IC_B, null))
        }
        // Assigning the params back applies the changed constraints and requests a new layout.
        root.layoutParams = params
        // Rebinds every row so icons and time colours switch to the variants for the new
        // orientation.
        adapter?.notifyDataSetChanged()
    }
    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment pauses.
        getBinding().playerView.pause()
    }

}
