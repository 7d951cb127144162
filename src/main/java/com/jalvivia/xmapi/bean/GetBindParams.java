/*
 * Parameters for a bind query, adding a family id, a zone name, a zone number and a service number
 * to the CustomParams fields.
 */
package com.jalvivia.xmapi.bean;

public class GetBindParams extends CustomParams {
    private String family_id;
    private String zone_name;
    /**
     * zone and service are boxed Integers, so each can stay null to mean not given, which a
     * primitive int field could not express.
     */
    private Integer zone;
    private Integer service;

    public String getFamily_id() {
        return family_id;
    }

    public Integer getService() {
        return service;
    }

    public Integer getZone() {
        return zone;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setService(Integer service) {
        this.service = service;
    }

    public void setZone(Integer zone) {
        this.zone = zone;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
