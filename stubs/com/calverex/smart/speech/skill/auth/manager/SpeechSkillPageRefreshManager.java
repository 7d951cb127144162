// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hands a
// refresh to the speech-skill mini app's open page (on the platform log: no mini app runs here).
package com.calverex.smart.speech.skill.auth.manager;

import android.util.Log;
import java.util.Map;

class SpeechSkillPageRefreshManager {
    static final SpeechSkillPageRefreshManager INSTANCE = new SpeechSkillPageRefreshManager();

    void postPageRefresh(Map<String, Object> data) { Log.i("SpeechSkillRefresh", "refresh " + data); }
}
