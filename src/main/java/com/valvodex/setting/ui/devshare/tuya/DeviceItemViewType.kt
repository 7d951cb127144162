/*
 * Gives every TuyaShareDev model, at any position, the device row layout as its view type.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.setting.R

internal object DeviceItemViewType : Function2<TuyaShareDev, Int, Int> {
    override fun invoke(model: TuyaShareDev, position: Int): Int = R.layout.item_tuya_dev_share_commond_rv
}
