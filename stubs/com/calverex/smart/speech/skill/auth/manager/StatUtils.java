// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the speech
// skill module's usage events, on the platform log.
package com.calverex.smart.speech.skill.auth.manager;

import android.util.Log;

class StatUtils {
    static void setActionsEvent(int type, String page) { Log.i("SpeechSkillStat", "event " + type + " " + page); }
}
