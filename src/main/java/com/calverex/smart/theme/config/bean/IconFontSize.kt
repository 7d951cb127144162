package com.calverex.smart.theme.config.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * 字体
 */
@Keep
data class IconFontSize(
    @JSONField(name = "IC0") var ic0: Float? = null,
    @JSONField(name = "IC1") var ic1: Float? = null,
    @JSONField(name = "IC2") var ic2: Float? = null,
    @JSONField(name = "IC3") var ic3: Float? = null,
    @JSONField(name = "IC4") var ic4: Float? = null,
    @JSONField(name = "IC5") var ic5: Float? = null,
    @JSONField(name = "IC6") var ic6: Float? = null
)
