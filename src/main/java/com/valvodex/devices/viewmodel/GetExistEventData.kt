/*
 * Adds to the given set the date of each entry returned by the event-date query for the playback
 * device.
 */
package com.valvodex.devices.viewmodel

suspend fun PlayBackEventsViewModel.getExistEventData(existEventDateList: HashSet<String>) {
    val list = arrayListOf(playbackParam.value?.devSn.toString())
    val data = getExistEventDateList(list)
    data.data?.run {
        this.list?.forEach{ item ->
            existEventDateList.add(item.date)
        }
    }
}
