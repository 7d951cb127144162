/*
 * Fetches faces for a copy of strangeFaceDevices, calls pullLayout.c(), and appends the fetched
 * faces to the existing list.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment

suspend fun loadFaceList(fragment: BaseEventFragment) {
    val fetchFacesEntity = fragment.eventsViewModel.fetchFaces(
        ArrayList(fragment.strangeFaceDevices)
    )
    fragment.binding.pullLayout.c()
    val listFaces = fragment.eventsViewModel.faces.get()?.toMutableList()
        ?: mutableListOf()
    // A null result or list leaves the existing faces unchanged. Appended entries are not
    // de-duplicated.
    fetchFacesEntity?.list?.let {
        listFaces.addAll(it)
    }
    fragment.eventsViewModel.faces.set(listFaces)
}
