package com.valvodex.home.homeui.edge;

import android.view.View;

/**
 * Has no state, so one instance can serve any number of views.
 */
public final class SubEdgeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reads the fragment's companion; the click has no other effect.
        SubEdgeFragment.Companion companion = SubEdgeFragment.Companion;
    }
}
