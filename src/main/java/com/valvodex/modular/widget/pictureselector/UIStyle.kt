/*
 * Builds the PictureSelector style for this module's picker. The title bar gets a fixed
 * background, a back icon, white title text and a default title string. The main select style sets
 * only the status bar color. Each call returns new style objects.
 */
package com.valvodex.modular.widget.pictureselector

import android.content.Context
import com.valvodex.modular.R
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

fun createPictureSelectorStyle(context: Context): PictureSelectorStyle {
    val selectorStyle = PictureSelectorStyle()
    val titleBarStyle = TitleBarStyle()
    titleBarStyle.setTitleBackgroundColor(context.getColor(R.color.color_214970))
    // The preview screen's title bar uses the same background color as the main title bar.
    titleBarStyle.setPreviewTitleBackgroundColor(context.getColor(R.color.color_214970))
    titleBarStyle.setTitleLeftBackResource(R.drawable.valvodex_heartbeat_icon_back_ivd)
    titleBarStyle.setTitleTextColor(context.getColor(R.color.white))
    titleBarStyle.setTitleDefaultText(R.string.valvodex_ID_DK_721)
    selectorStyle.setTitleBarStyle(titleBarStyle)

    val selectMainStyle = SelectMainStyle()
    val color = context.getColor(R.color.color_21cc7a)
    selectMainStyle.setStatusBarColor(color)
    selectorStyle.setSelectMainStyle(selectMainStyle)
    return selectorStyle
}
