/*
 * Assigns the devices header layout to any String model, whatever its position.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.setting.R

internal object HeadDevicesViewType : Function2<String, Int, Int> {
    override fun invoke(model: String, position: Int): Int = R.layout.head_dec_share_detail_devices
}
