/*
 * One scene mode entry with mode and status numbers, a name, remarks, the device sn and a list of
 * PlanDTO schedule entries. It implements Serializable, and so do PlanDTO and its TDTO slots, so
 * the whole tree can be written with Java serialization. That works only if the List instance
 * assigned to plan is itself serializable.
 */
package com.jalvivia.xmapi.bean;

import java.io.Serializable;
import java.util.List;

public class SceneModeBean implements Serializable {
    private int mode;
    private String name;
    private String remarks;
    private String sn;
    private int status;
    private List<PlanDTO> plan;

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public List<PlanDTO> getPlan() {
        return plan;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlan(List<PlanDTO> plan) {
        this.plan = plan;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
