/*
 * Registers this class as the IOptimus service implementation through its annotation. init does
 * nothing, and version and identifier each return a fixed string.
 */
package com.calverex.smart.home.sdk;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IOptimus.class)
public class OptimusManager extends AbstractOptimusManager implements IOptimus {

    @Override
    public void init(Context context) {

    }

    @Override
    public String version() {
        return "5.17.2";
    }

    @Override
    public Object identifier() {
        return "0";
    }
}
