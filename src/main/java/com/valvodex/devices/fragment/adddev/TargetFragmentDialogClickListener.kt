/*
 * Handles a dialog button that navigates to a route whose name is held in a shared Ref.ObjectRef.
 * Action 0 expects AddDeviceGuideFragment and any other action expects AddDeviceFragment. Both
 * branches dismiss the dialog before navigating.
 */
package com.valvodex.devices.fragment.adddev

import android.content.DialogInterface
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.canNavigate
import kotlin.jvm.internal.Ref

class TargetFragmentDialogClickListener(private val fragment: BaseFragment<*>,
                                        private val targetRef: Ref.ObjectRef<*>,
                                        private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                (fragment as AddDeviceGuideFragment).apply {
                    dialog.dismiss()
                    // The route is read from the ref at click time, so a value set after this
                    // listener was built is the one used. The element must be a non-null String,
                    // or the cast throws.
                    canNavigate(targetRef.element as String)

                }
            }
            else -> {
                (fragment as AddDeviceFragment).apply {
                    dialog.dismiss()
                    canNavigate(targetRef.element as String)
                }
            }
        }
    }
}
