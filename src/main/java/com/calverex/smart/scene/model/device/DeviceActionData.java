/*
 * Holds one datapoint entry of a device action as a serializable bean. The constructor fills only
 * the id, name, datapoint id, editability and the two step properties. Every other field
 * (capability, code, value type data, enum data, datapoint type, value type, light type, step and
 * type) keeps its Java default of null or 0 until its setter runs. Most fields are public and also
 * have accessors, so callers that write the field directly and callers that use the setter change
 * the same state.
 */
package com.calverex.smart.scene.model.device;

import com.calverex.smart.scene.model.constant.DatapointType;
import com.calverex.smart.scene.model.constant.DeviceDpValueType;
import com.calverex.smart.scene.model.constant.LightType;

import java.io.Serializable;

@SuppressWarnings("unused")
public class DeviceActionData implements Serializable {

    public String dpName;
    /**
     * Set only through the constructor or setStepHighDpProperty; the constructor stores whatever
     * it is given, null included.
     */
    private StepDpProperty stepHighDpProperty;
    /**
     * Paired with stepHighDpProperty and set the same way, so either one can be null independently
     * of the other.
     */
    private StepDpProperty stepLowDpProperty;
    public int dpId;
    public String capability;
    public String dpCode;
    public DpValueTypeData dpValueTypeData;
    public DatapointType datapointType;
    /**
     * A boxed Boolean, so it can be null; a caller that unboxes the result of getEditable into a
     * boolean throws NullPointerException in that case.
     */
    public Boolean isEditable;
    public long id;
    /**
     * Private with no constructor parameter, so it stays 0 unless setStep is called.
     */
    private int step;
    private String type;
    public DpEnumTypeData dpEnumTypeData;

    public DeviceDpValueType dpValueType;

    public LightType lightType;

    /**
     * Leaves capability, dpCode, both type-data objects, datapointType, dpValueType, lightType and
     * type null, and step at 0.
     */
    public DeviceActionData(
            long id,
            String dpName,
            int dpId,
            Boolean isEditable,
            StepDpProperty stepHighDpProperty,
            StepDpProperty stepLowDpProperty
    ) {
        this.dpName = dpName;
        this.dpId = dpId;
        this.isEditable = isEditable;
        this.stepHighDpProperty = stepHighDpProperty;
        this.stepLowDpProperty = stepLowDpProperty;
        this.id = id;
    }

    public String getCapability() {
        return capability;
    }

    public DatapointType getDatapointType() {
        return datapointType;
    }

    public String getDpCode() {
        return dpCode;
    }

    public DpEnumTypeData getDpEnumTypeData() {
        return dpEnumTypeData;
    }

    public int getDpId() {
        return dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public DeviceDpValueType getDpValueType() {
        return dpValueType;
    }

    public DpValueTypeData getDpValueTypeData() {
        return dpValueTypeData;
    }

    public Boolean getEditable() {
        return isEditable;
    }

    public long getId() {
        return id;
    }

    public LightType getLightType() {
        return lightType;
    }

    public int getStep() {
        return step;
    }

    public StepDpProperty getStepHighDpProperty() {
        return stepHighDpProperty;
    }

    public StepDpProperty getStepLowDpProperty() {
        return stepLowDpProperty;
    }

    public String getType() {
        return type;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public void setDatapointType(DatapointType datapointType) {
        this.datapointType = datapointType;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
    }

    public void setDpEnumTypeData(DpEnumTypeData dpEnumTypeData) {
        this.dpEnumTypeData = dpEnumTypeData;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public void setDpValueType(DeviceDpValueType dpValueType) {
        this.dpValueType = dpValueType;
    }

    public void setDpValueTypeData(DpValueTypeData dpValueTypeData) {
        this.dpValueTypeData = dpValueTypeData;
    }

    /**
     * Writes the public isEditable field, so getEditable and direct field reads both see the new
     * value.
     */
    public void setEditable(Boolean editable) {
        isEditable = editable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLightType(LightType lightType) {
        this.lightType = lightType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepHighDpProperty(StepDpProperty stepHighDpProperty) {
        this.stepHighDpProperty = stepHighDpProperty;
    }

    public void setStepLowDpProperty(StepDpProperty stepLowDpProperty) {
        this.stepLowDpProperty = stepLowDpProperty;
    }

    public void setType(String type) {
        this.type = type;
    }
}
