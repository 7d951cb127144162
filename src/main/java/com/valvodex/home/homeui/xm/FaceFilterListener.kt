/*
 * Handles face filter choices. Value 0 refreshes strange faces, and 2 reloads face filter data.
 * Null and any other value do nothing.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

   class FaceFilterListener(  private val  fragment: BaseEventFragment) : (Int?) -> Unit{

        override fun invoke(faceResId: Int?) {

            if (faceResId == 0) {
                fragment.refreshStrangeFaces(true)
            } else if (faceResId == 2) {
                // The load is tied to the fragment's lifecycle and is cancelled with it.
                fragment.lifecycleScope.launch {
                    fragment.loadFaceFilterData()
                }
            }
        }


    }
