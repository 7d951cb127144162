/*
 * Handles a dialog button click in one of two ways picked by action. Action 0 treats model as a
 * collection point bean and target as TuyaColPointManageFragment, and publishes a JSON request to
 * data point "178". Any other action treats model as TuyaPlaybackFragment and target as a
 * no-argument callback. Because model and target are typed Any, a pair that does not match the
 * action throws ClassCastException when the button is clicked.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.utils.handler

class CollectionPointDialogListener(private val action: Int, private val model: Any, private val target: Any) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val model = model as com.calverex.smart.android.camera.sdk.bean.CollectionPointBean
                val fragment = target as TuyaColPointManageFragment
                dialog.dismiss()
                // The single bean is wrapped in a list and serialized by a loop, so num is always
                // 1 here.
                val set = java.util.ArrayList<com.calverex.smart.android.camera.sdk.bean.CollectionPointBean>()
                set.add(model)
                fragment.showLoadingDialog2()
                // Schedules fragment.dismissRunnable to run 8000 ms later on the shared handler;
                // nothing in this method cancels it.
                handler.postDelayed(fragment.dismissRunnable, 8000L)
                val viewModel = fragment.settingViewModel
                val json = com.alibaba.fastjson.JSONObject()
                val sets = com.alibaba.fastjson.JSONObject()
                // Resulting payload:
                // {"type":2,"data":{"sets":[{"devId":id,"mpId":mpId}],"num":1}}.
                json.put("type", 2)
                val jsonArray = com.alibaba.fastjson.JSONArray()
                set.forEach {
                    val jsonObject = com.alibaba.fastjson.JSONObject()
                    jsonObject["devId"] = it.id
                    jsonObject["mpId"] = it.mpId
                    jsonArray.add(jsonObject)
                }
                sets["sets"] = jsonArray
                sets["num"] = set.size
                json["data"] = sets
                val res = json.toJSONString()
                viewModel.publishDp("178", res, null)
            }
            
            else -> {
                val model = model as TuyaPlaybackFragment
                val target = target as kotlin.jvm.functions.Function0<kotlin.Unit>
                // Playback stops before the callback runs, and the dialog is dismissed last.
                model.liveViewModel.stopPlayback()
                target.invoke()
                dialog.dismiss()
            }
        }
    }
}
