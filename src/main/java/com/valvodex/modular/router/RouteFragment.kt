/*
 * Base fragment that, when it is created with arguments, navigates straight on to a destination
 * taken from those arguments and pops the current destination from the back stack. Subclasses only
 * supply the fallback destination id. onCreate is final, so subclasses cannot skip this forwarding
 * step.
 */
package com.valvodex.modular.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import com.valvodex.router.core.navigation.findNavController
import com.calverex.sdk.log.R

abstract class RouteFragment : Fragment() {

    var withAnimate = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key_destination_id falls back to the subclass default. The whole arguments
            // bundle is forwarded to the new destination as its arguments.
            val destinationId = it.getInt("key_destination_id", getDefaultDestinationId())
            // A missing key means no animation here. The field's initial true only remains when
            // arguments are null and nothing is navigated.
            withAnimate = it.getBoolean("key_with_animate", false)

            // 现在，使用destinationId进行路由
            findNavController().navigate(
                destinationId, it, if (!withAnimate) {
                    // Both branches pop the current destination inclusively, using 0 when there is
                    // none. Only the animated branch adds enter, pop-enter and pop-exit
                    // animations; neither sets an exit animation.
                    NavOptions.Builder()
                        .setPopUpTo(
                            findNavController().currentDestination?.id ?: 0,
                            inclusive = true
                        )

                        .build()
                } else {
                    NavOptions.Builder()
                        .setPopUpTo(
                            findNavController().currentDestination?.id ?: 0,
                            inclusive = true
                        )
                        .setEnterAnim(R.anim.slide_in_right)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                })
        }
    }

    abstract fun getDefaultDestinationId(): Int

}
