/*
 * Registers the mall bundle with the Optimus service framework under IMallSDK, reporting fixed
 * version and identifier strings; init does nothing with the context.
 */
package com.tuya.smart.bizbundle.mall;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(value = IMallSDK.class)
public class MallSDK extends AbstractOptimusManager implements IMallSDK {


    @Override
    public String version() {
        return "5.14.0";
    }

    @Override
    public Object identifier() {
        return "38";
    }

    @Override
    public void init(Context context) {

    }

}
