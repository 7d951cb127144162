package com.valvodex.devices.widget

import androidx.fragment.app.Fragment

/**
 * The multi-device timeline page that PlaybackEventView adds over the screen; its callers only
 * create it, so it holds no view of its own yet.
 */
class MultiTimelineFragment : Fragment()
