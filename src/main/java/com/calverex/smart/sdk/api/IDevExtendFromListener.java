/*
 * Gives IDevListener empty bodies for its five overridden callbacks, so a subclass only has to
 * supply the two abstract overloads that take an extra int from. The empty methods do not call
 * those overloads.
 */
package com.calverex.smart.sdk.api;

public abstract class IDevExtendFromListener implements IDevListener {

    @Override
    public void onDevInfoUpdate(String devId) {
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {

    }

    @Override
    public void onRemoved(String devId) {
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {

    }

    public abstract void onDpUpdate(String devId, String dpStr, int from);

    public abstract void onStatusChanged(String devId, boolean online, int from);
}
