/*
 * Registers this bundle with the Optimus service framework as the IAmazon_google_bindSDK
 * implementation, reporting a fixed version and identifier.
 */
package com.tuya.smart.bizbundle.amazon_google_bind;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(value = com.tuya.smart.bizbundle.amazon_google_bind.IAmazon_google_bindSDK.class)
public class Amazon_google_bindSDK extends AbstractOptimusManager implements IAmazon_google_bindSDK {


    @Override
    public String version() {
        return "5.17.0";
    }

    @Override
    public Object identifier() {
        // The identifier is returned as a String, though it is declared as Object.
        return "49";
    }

    @Override
    public void init(Context context) {

    }

}
