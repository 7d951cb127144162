// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the playback
// time line, a plain view in the playback layout.
package com.calverex.smart.android.camera.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ThingTimelineView extends View {
    public ThingTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
