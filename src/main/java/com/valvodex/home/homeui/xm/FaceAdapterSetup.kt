/*
 * Registers EventFace rows in the adapter under the item_face layout, then installs FaceBindAction
 * as the bind callback. If EventFace is an interface it goes in interfacePool; otherwise it goes
 * in typePool.
 */
package com.valvodex.home.homeui.xm

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.modular.http.bean.EventFace
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf

object FaceAdapterSetup: (BindingAdapter,  RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter,  it: RecyclerView) {
        if (EventFace::class.java.isInterface) {
            adapter.interfacePool[typeOf<EventFace>()] = FaceViewTypeOne()

        } else {
            adapter.typePool[typeOf<EventFace>()] = FaceViewTypeTwo()
        }
        adapter.onBind(FaceBindAction)
    }
}
