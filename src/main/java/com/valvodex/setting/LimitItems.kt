/*
 * Trims a pick to the image slots left out of six.
 */
package com.valvodex.setting

suspend fun limitItems(junkList: List<Any>, fragment: FeedBackFragment): List<Any> {
    val maxNum = 6 - fragment.imageAdapter.selectList.size
    return when {
        maxNum <= 0            -> listOf()
        // With four images selected and five picked, maxNum is two, so the first two are kept.
        junkList.size > maxNum -> junkList.subList(0, maxNum)
        else                   -> junkList
    }
}
