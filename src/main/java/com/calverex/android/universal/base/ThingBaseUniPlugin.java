/*
 * Serves as a base for plugins that hold a TUNIContext, exposing its Activity and Context until
 * destroy releases it and sets the field to null. The activity and container callbacks are empty
 * defaults that subclasses can override.
 */
package com.calverex.android.universal.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class ThingBaseUniPlugin implements ITUNIActivityCallback {

    public TUNIContext context;

    public ThingBaseUniPlugin(TUNIContext context) {
        this.context = context;
    }

    public void destroy() {
        if (context != null) {
            context.release();
            context = null;
        }
    }

    public TUNIContext getUniContext() {
        return context;
    }

    public Activity getActivity() {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        TUNIContext c = context;
        if (c == null) {
            return null;
        }
        return c.getActivity();
    }

    public Context getContext() {
        TUNIContext c = context;
        if (c == null) {
            return null;
        }
        return c.getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onContainerResume() {
    }

    @Override
    public void onContainerPause() {

    }

    @Override
    public void onContainerDestroy() {

    }
}
