/*
 * Holds one layout's size tables for image, padding, circle, named corners, text and icon fonts;
 * any of them may be null.
 */
package com.calverex.smart.theme.config.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Volatile fields make a reassigned table visible to other threads at once.
 */
@Keep
data class SizeBean(
/* 图片统一尺寸 */
    @Volatile
    var image: ImageSizeBean? = null,
/* 边界统一尺寸 */
    @Volatile
    var padding: SpaceSizeBean? = null,
/* 正圆和圆角 */
    @Volatile
    var circle: CornerSizeBean? = null,
/* 按名称区分的圆角 */
    @Volatile
    @JSONField(name = "new_circle") // 字段映射
    var newCircle: Map<String, CornerSizeBean>? = null,
/* 文字尺寸 */
    @Volatile
    var text: TextSizeBean? = null,
/* 字体尺寸 */
    @Volatile
    var iconfont: IconFontSize? = null,
)
