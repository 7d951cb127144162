/*
 * Carries the state and sensitivity of the PIR and the radar sensors as boxed Integers, so each
 * can be null, meaning unset, rather than 0.
 */
package com.xm.xm_mqtt.bean;

/**
 * PIR and radar settings sent together; a null state leaves that sensor's block out.
 */
public class PirRadarParams {
    /**
     * Keep these as Integer, not int: 0 is a real state, while null is what marks a sensor's block
     * to be left out.
     */
    private Integer pir_state;
    private Integer pir_sen;
    private Integer radar_state;
    private Integer radar_sen;

    public Integer getPir_state() {
        return pir_state;
    }

    public void setPir_state(Integer pir_state) {
        this.pir_state = pir_state;
    }

    public Integer getPir_sen() {
        return pir_sen;
    }

    public void setPir_sen(Integer pir_sen) {
        this.pir_sen = pir_sen;
    }

    public Integer getRadar_state() {
        return radar_state;
    }

    public void setRadar_state(Integer radar_state) {
        this.radar_state = radar_state;
    }

    public Integer getRadar_sen() {
        return radar_sen;
    }

    public void setRadar_sen(Integer radar_sen) {
        this.radar_sen = radar_sen;
    }
}
