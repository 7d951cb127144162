/*
 * A Serializable data holder for one room: a list of scene rules and a list of devices or groups,
 * each with a display order. The nested beans are also Serializable, so the whole object graph can
 * be serialized together. No list is created here, so either getter returns null until its setter
 * is called. The getters return the stored list itself rather than a copy, so a caller's changes
 * show up in the bean.
 */
package com.calverex.smart.home.sdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class RoomInfoBean implements Serializable {
    private List<SceneInRoom> ruleList;
    private List<DeviceOrGroupInRoom> deviceSortList;

    public List<DeviceOrGroupInRoom> getDeviceSortList() {
        return deviceSortList;
    }

    public List<SceneInRoom> getRuleList() {
        return ruleList;
    }

    public void setDeviceSortList(List<DeviceOrGroupInRoom> deviceSortList) {
        this.deviceSortList = deviceSortList;
    }

    public void setRuleList(List<SceneInRoom> ruleList) {
        this.ruleList = ruleList;
    }

    public static class SceneInRoom implements Serializable {
        private String background;
        private String icon;
        private String ruleId;
        private String ruleName;

        public String getBackground() {
            return background;
        }

        /**
         * Turns the raw background into a color string with one leading '#'. For example, null or
         * "" gives null, "#FF0000" is returned as is, and "FF0000" becomes "#FF0000". The value is
         * not checked to be valid hex.
         */
        public String getBackgroundColor() {
            if (TextUtils.isEmpty(background)) {
                return null;
            }
            if (background.startsWith("#")) {
                return background;
            } else {
                return "#" + background;
            }
        }

        public String getIcon() {
            return icon;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }
    }

    /**
     * One entry in the room's device order, where bizId and bizType say what the entry refers to.
     */
    public static class DeviceOrGroupInRoom implements Serializable {
        private String bizId;
        private int bizType;
        /**
         * Stored as given; nothing here sorts deviceSortList by this value, so callers that need
         * display order must sort it themselves.
         */
        private int displayOrder;

        public String getBizId() {
            return bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }
    }


}
