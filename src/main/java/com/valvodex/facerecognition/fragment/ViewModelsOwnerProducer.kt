/*
 * Hands back the same fragment every time it is asked for the ViewModel owner.
 */
package com.valvodex.facerecognition.fragment

import androidx.fragment.app.Fragment

class ViewModelsOwnerProducer(val fragment: Fragment):()->Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
