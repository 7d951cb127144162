package com.valvodex.devices.fragment.action

import androidx.lifecycle.ViewModel

/**
description: 视图动作
 */
class LiveUiAction : ViewModel() {

}
