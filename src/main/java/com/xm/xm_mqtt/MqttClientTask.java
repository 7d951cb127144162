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
        // taskType 0 stops the client if it is inactive, and 1 completes a send. Any other value,
        // not only 2, starts a connect.
        switch (this.taskType) {
            case 0:
                XmMqttClient.runStopIfInactive(this.client);
                return;
            case 1:
                XmMqttClient.runSendComplete(this.client);
                return;
            default:
                XmMqttClient.runConnectMqtt(this.client);
        }
    }
}
