package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment

suspend fun loadFaceList(fragment: BaseEventFragment) {
    val fetchFacesEntity = fragment.eventsViewModel.fetchFaces(
        fragment.stateHolder.faceQueryIds
    )
    fragment.binding.faceLoading.finish()
    // Fetched faces are appended to the current list instead of replacing it. A null fetched list
    // adds nothing.
    val listFaces = fragment.eventsViewModel.faces.get()?.toMutableList()
        ?: mutableListOf()
    fetchFacesEntity?.list?.let {
        listFaces.addAll(it)
    }
    fragment.eventsViewModel.faces.set(listFaces)
}
