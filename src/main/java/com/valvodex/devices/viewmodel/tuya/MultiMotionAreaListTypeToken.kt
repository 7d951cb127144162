package com.valvodex.devices.viewmodel.tuya

import com.valvodex.devices.datamodel.TuyaVideoAreaData
import com.google.gson.reflect.TypeToken

/**
 * Gson 类型 Token：用于序列化/反序列化 TuyaVideoAreaData 列表
 */
class MultiMotionAreaListTypeToken : TypeToken<List<TuyaVideoAreaData>>()
