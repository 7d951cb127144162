/*
 * Describes one panel function that a scene action can target. It carries the function's identity,
 * the list of DeviceActionData rows shown for it, its list position, edit and selection flags, and
 * optional scene-library data for lights. Constructors with ten or fewer arguments delegate to the
 * next larger one, filling the extra arguments with null, and end at the twelve-argument form.
 * Through that chain, the seven- and ten-argument forms always get a null deviceId and
 * DeviceType.COMMON_DEVICE. The two short constructors set fields themselves and leave deviceType
 * null. isLightAdvancedAbilityAction reports whether all three scene-library fields are filled in.
 */
package com.calverex.smart.scene.model.device;

import androidx.annotation.Nullable;

import com.calverex.smart.scene.model.constant.DeviceType;

import java.util.List;

public class DeviceActionDetailBean {
    /**
     * 面板id:itemid
     */
    public Long functionId;
    /**
     * 面控名称
     */
    public String functionName;
    /**
     * 功能点类型
     */
    public int functionType;
    /**
     * 将当前只能功能点值数据以json格式拼接转换为动作时的动作时的value
     */
    public Object currentValue;
    /**
     * 实体id:entityid
     */
    public String entityId;
    /**
     * 列表显示
     */
    public List<DeviceActionData> deviceActionDataList;
    /**
     * 列表位置信息
     */
    public int itemIndex = -1;

    /**
     * 是否已经编辑过
     */
    public boolean hasEdit = false;

    /**
     * 是否被选中
     */
    public boolean hasChoose = false;

    /**
     * 设备类型
     */
    public DeviceType deviceType;

    /**
     * 场景库模板类型
     */
    public String scenarioLibType = null;


    /**
     * 灯光 场景库 下执行动作
     * 灯光的动作执行器，执行动作时必须使用{@link DeviceActionDetailBean#advancedFunctions}中对应的模型数据
     */
    public String appletCode = null;
    /**
     * 灯光高级能力元模型数据
     */
    public List<ActionDeviceDataPointList> advancedFunctions = null;

    /**
     * 提供给外部的动作设备
     */
    public String deviceId;

    /**
     * Fills only identity fields. itemIndex keeps its -1 default, and currentValue,
     * deviceActionDataList and deviceType stay null; unlike the chained constructors, no
     * COMMON_DEVICE default is applied.
     */
    public DeviceActionDetailBean(
            Long functionId,
            String functionName,
            int functionType,
            String entityId
    ) {
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.entityId = entityId;
    }

    public List<ActionDeviceDataPointList> getAdvancedFunctions() {
        return advancedFunctions;
    }

    public String getAppletCode() {
        return appletCode;
    }

    /**
     * Null unless setCurrentValue or one of the constructors taking currentValue supplied a value.
     */
    @Nullable
    public Object getCurrentValue() {
        return currentValue;
    }

    public List<DeviceActionData> getDeviceActionDataList() {
        return deviceActionDataList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getEntityId() {
        return entityId;
    }

    public Long getFunctionId() {
        return functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getFunctionType() {
        return functionType;
    }

    /**
     * Returns -1 for a bean built with the four-argument constructor whose index was never set.
     */
    public int getItemIndex() {
        return itemIndex;
    }

    public String getScenarioLibType() {
        return scenarioLibType;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public boolean isHasEdit() {
        return hasEdit;
    }

    /**
     * True only when scenarioLibType and appletCode are both non-null and non-empty and
     * advancedFunctions has at least one entry. For example, a library type and an applet code
     * with an empty advancedFunctions list give false.
     */
    public boolean isLightAdvancedAbilityAction() {
        // Each field is copied into a local first, so the null check and the isEmpty call act on
        // the same reference.
        String scenarioLibType = this.scenarioLibType;
        // An empty string is rejected just like null.
        if (scenarioLibType == null || scenarioLibType.isEmpty()) {
            return false;
        }
        String appletCode = this.appletCode;
        if (appletCode == null || appletCode.isEmpty()) {
            return false;
        }
        List<ActionDeviceDataPointList> advancedFunctions = this.advancedFunctions;
        // A non-null but empty list still counts as absent.
        return advancedFunctions != null && !advancedFunctions.isEmpty();
    }

    public void setAdvancedFunctions(List<ActionDeviceDataPointList> advancedFunctions) {
        this.advancedFunctions = advancedFunctions;
    }

    public void setAppletCode(String appletCode) {
        this.appletCode = appletCode;
    }

    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    public void setDeviceActionDataList(List<DeviceActionData> deviceActionDataList) {
        this.deviceActionDataList = deviceActionDataList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    public void setHasEdit(boolean hasEdit) {
        this.hasEdit = hasEdit;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setScenarioLibType(String scenarioLibType) {
        this.scenarioLibType = scenarioLibType;
    }

    /**
     * Same as the four-argument form but also sets itemIndex; deviceType is still left null.
     */
    public DeviceActionDetailBean(
            int itemIndex,
            Long functionId,
            String functionName,
            int functionType,
            String entityId
    ) {
        this.itemIndex = itemIndex;
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.entityId = entityId;
    }

    public DeviceActionDetailBean(
            int itemIndex,
            Long functionId,
            String functionName,
            int functionType,
            Object currentValue,
            String entityId,
            List<DeviceActionData> deviceActionDataList
    ) {
        // Passes null for scenarioLibType, appletCode and advancedFunctions. The ten-argument form
        // then adds a null deviceId and COMMON_DEVICE, so isLightAdvancedAbilityAction is false
        // for beans built here until the library fields are set.
        this(itemIndex, functionId, functionName, functionType, currentValue, entityId, deviceActionDataList, null, null, null);
    }

    public DeviceActionDetailBean(
            int itemIndex,
            Long functionId,
            String functionName,
            int functionType,
            Object currentValue,
            String entityId,
            List<DeviceActionData> deviceActionDataList,
            String scenarioLibType,
            String appletCode,
            List<ActionDeviceDataPointList> advancedFunctions
    ) {
        // Supplies a null deviceId and DeviceType.COMMON_DEVICE, so only the twelve-argument form
        // lets a caller choose another device type.
        this(itemIndex, functionId, functionName, functionType, currentValue, entityId, deviceActionDataList, scenarioLibType, appletCode, advancedFunctions, null, DeviceType.COMMON_DEVICE);
    }

    /**
     * Every other constructor with currentValue funnels into this one. The lists are assigned as
     * passed, so later changes to the caller's list objects show through this bean.
     */
    public DeviceActionDetailBean(
            int itemIndex,
            Long functionId,
            String functionName,
            int functionType,
            Object currentValue,
            String entityId,
            List<DeviceActionData> deviceActionDataList,
            String scenarioLibType,
            String appletCode,
            List<ActionDeviceDataPointList> advancedFunctions,
            String deviceId,
            DeviceType deviceType
    ) {
        this.itemIndex = itemIndex;
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.currentValue = currentValue;
        this.entityId = entityId;
        this.deviceActionDataList = deviceActionDataList;
        this.scenarioLibType = scenarioLibType;
        this.appletCode = appletCode;
        this.advancedFunctions = advancedFunctions;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }
}
