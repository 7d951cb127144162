package com.xm.xm_mqtt;

public final class MqttClientTask implements Runnable {

    public final int taskType;
    public final XmMqttClient client;

    public MqttClientTask(XmMqttClient client, int taskType) {
        this.taskType = taskType;
        this.client = client;
    }

    @Override
    public final void run() {
        // taskType 0 completes a send (dispatchSendComplete), 1 connects (connectRunnable) and any
        // other value, 2 (disconnectRunnable), stops the client if it is inactive.
        switch (this.taskType) {
            case 0:
                XmMqttClient.runSendComplete(this.client);
                return;
            case 1:
                XmMqttClient.runConnectMqtt(this.client);
                return;
            default:
                XmMqttClient.runStopIfInactive(this.client);
        }
    }
}
