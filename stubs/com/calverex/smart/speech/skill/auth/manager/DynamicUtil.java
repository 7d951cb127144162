// Stand-in for a class of the device-cloud SDK (its core is not part of this app): whether the
// speech-skill pages are demoted from the mini app to the app's own pages. The mini-app container
// is not on the host, so they always are.
package com.calverex.smart.speech.skill.auth.manager;

class DynamicUtil {
    static boolean isDemotion() { return true; }
}
