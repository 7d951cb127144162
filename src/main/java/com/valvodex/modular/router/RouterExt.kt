/*
 * Adds Fragment extensions that turn a string path into a Router postcard and hand it to
 * Router.resolve with the fragment's NavController. Each builder sets the bundle or navigation
 * extras only when they are given. It then chooses a pop-up target: null for a plain push, the
 * path itself, another path, or the graph's start destination. Many short functions near the end
 * only rename these few, and two others check or pop the back stack directly.
 */
package com.valvodex.modular.router

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.Navigator
import com.valvodex.baseuslibrary.extension.runBlock
import com.valvodex.modular.user.UserData
import com.valvodex.router.core.navigation.NavHostFragment
import com.valvodex.router.core.template.Router

/**
 * A null bundle or null extras leave the postcard as built. A null pop-up target with false asks
 * resolve to pop nothing before the push.
 */
fun Fragment.jumpWithExtras(
    bundle: Bundle?,
    extras: Navigator.Extras?,
    animate: Boolean? = true,
    path: String
) {
    runBlock {

        val postcard = Router.getInstance().build(path)

        bundle?.let {
            postcard.bundle = it
        }
        extras?.let {
            postcard.navExtras = it
        }

        Router.getInstance().resolve(NavHostFragment.findNavController(this), postcard, null, false, animate)
    }

}

/**
 * Plain push with no bundle and no pop-up target.
 */
fun Fragment.jump(animate: Boolean? = true, path: String) {
    runBlock {

        val postcard = Router.getInstance().build(path)

        Router.getInstance()
            .resolve(NavHostFragment.findNavController(this), postcard, null, false, animate)
    }
}

/**
 * Shorthand that always animates.
 */
fun Fragment.jump(path: String) {
    jump(true, path)
}

/**
 * With hasEntryToPopUp, a copy of path already on the back stack is popped before path opens. With
 * needLogin, a user who is not signed in goes to the sign-in page instead.
 */
fun Fragment.jumpWithBundle(path: String, bundle: Bundle?, animate: Boolean? = true, hasEntryToPopUp: Boolean = false, needLogin: Boolean = false) {
    // The login check runs first and replaces the requested path entirely. For a signed-out user,
    // the bundle and pop-up settings are dropped.
    if (needLogin && !UserData.isLoggedIn()) {
        jump(animate, "fragment_login")
        return
    }
    // Without pop-up, the call goes through jumpWithExtras with no extras.
    if (!hasEntryToPopUp) return jumpWithExtras(bundle, null, animate, path)
    runBlock {
        val postcard = Router.getInstance().build(path)
        bundle?.let { postcard.bundle = it }
        // Passing path as its own pop-up target, with true, is what removes the earlier copy.
        Router.getInstance().resolve(NavHostFragment.findNavController(this), postcard, path, true, animate)
    }
}

/**
 * Pops back to popUpToDestination with the true flag before opening path; animation is always on.
 */
fun Fragment.jumpPopUpTo(
    path: String, popUpToDestination: String
) {
    runBlock {

        val postcard = Router.getInstance().build(path)

        Router.getInstance().resolve(
            NavHostFragment.findNavController(this), postcard, popUpToDestination, true, true
        )
    }
}

/**
 * Same as jumpPopUpTo, but carries the bundle when one is given.
 */
fun Fragment.jumpPopUpToWithBundle(
    path: String, popUpToDestination: String, bundle: Bundle?
) {
    runBlock {

        val postcard = Router.getInstance().build(path)

        bundle?.let {
            postcard.bundle = it
        }


        Router.getInstance().resolve(
            NavHostFragment.findNavController(this), postcard, popUpToDestination, true, true
        )
    }
}

/**
 * Both steps change the real back stack. It first pops back to path and keeps path on the stack,
 * then navigates up from it. It returns true only if both steps succeed, and navigateUp runs only
 * after a successful pop. Any exception on the way is logged under the tag Router and yields
 * false.
 */
fun Fragment.canNavigate(path: String): Boolean {
    var canNavigate = false
    try {

        Router.getInstance().build(path)

        val router = Router.getInstance()
        val navController = NavHostFragment.findNavController(this)
        if (navController.popBackStack(router.getDestinationId(path), false) && navController.navigateUp()) {
            canNavigate = true
        }
    } catch (e: Exception) {
        Log.e("Router", e.stackTraceToString())
    }
    return canNavigate
}

/**
 * The one-line functions from here on only forward under other names. Those that reach
 * jumpWithBundle keep its defaults, so none of them asks for login or pops an existing copy.
 */
fun Fragment.jumpWithFlag(animate: Boolean?, path: String) = jump(animate, path)

fun Fragment.jumpTo(path: String, bundle: Bundle?) = jumpWithBundle(path, bundle)

fun Fragment.navigate(path: String, bundle: Bundle?, animate: Boolean? = true) = jumpWithBundle(path, bundle, animate)

fun Fragment.navigateTo(animate: Boolean?, path: String) = jump(animate, path)

fun Fragment.navigateTo(path: String, bundle: Bundle?) = jumpWithBundle(path, bundle)

fun Fragment.navigateWithBundle(path: String, bundle: Bundle?, animate: Boolean? = true) = jumpWithBundle(path, bundle, animate)

fun Fragment.routerNav(path: String, animate: Boolean? = true, bundle: Bundle? = null) = jumpWithBundle(path, bundle, animate)

fun Fragment.routerNavPopUp(path: String, popUpToDestination: String, bundle: Bundle?) =
    jumpPopUpToWithBundle(path, popUpToDestination, bundle)

fun Fragment.routerTo(path: String, bundle: Bundle?) = jumpWithBundle(path, bundle)

fun Fragment.routerToPath(path: String) = jump(path)

/**
 * Opens path afresh: everything above it and the old copy leave the back stack.
 */
fun Fragment.popAndJumpDirect(path: String) = jumpPopUpTo(path, path)

/**
 * Makes path the start again: the whole back stack is cleared before it opens.
 */
fun Fragment.startDestination(path: String) {
    runBlock {
        val navController = NavHostFragment.findNavController(this)
        // The start destination's resource entry name is used as its path, so this only works when
        // route paths match those names. getResourceEntryName throws if the id has no resource
        // name.
        val start = resources.getResourceEntryName(navController.graph.startDestinationId)
        Router.getInstance().resolve(navController, Router.getInstance().build(path), start, true, true)
    }
}

/**
 * Goes back to path, which stays on the stack; false when path is not on it.
 */
fun Fragment.popBackTo(path: String): Boolean =
    NavHostFragment.findNavController(this).popBackStack(Router.getInstance().getDestinationId(path), false)

/**
 * Non-extension form of popBackTo, for callers that hold a fragment reference.
 */
fun popWithPage(fragment: Fragment, path: String): Boolean = fragment.popBackTo(path)
