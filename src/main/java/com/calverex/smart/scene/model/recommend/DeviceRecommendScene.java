/*
 * Holds recommended scene entries grouped under string keys. The outer type is an ordered map from
 * each key to a list of entries, and the nested type is a plain mutable record of ten text fields
 * that callers read and write through getters and setters. Because the map is a LinkedHashMap,
 * keys come back in the order they were first inserted.
 */
package com.calverex.smart.scene.model.recommend;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Iterating keySet or entrySet follows insertion order, and put on a key that is already present
 * replaces its list without moving the key to the end.
 */
public class DeviceRecommendScene extends LinkedHashMap<String, List<DeviceRecommendScene.RecommendSceneData>> {

    /**
     * Copies the entries of map in map's own iteration order. The lists themselves are shared, not
     * copied, so adding to a list through either map shows up in both. A null map throws
     * NullPointerException.
     */
    public DeviceRecommendScene(LinkedHashMap<String, List<RecommendSceneData>> map) {
        super(map);
    }


    /**
     * Every field starts as null and stays null until its setter runs, and no setter checks or
     * trims the value it is given.
     */
    public static class RecommendSceneData implements Serializable {

        private String recommendId;
        private String libraryId;
        private String name;
        private String jumpType;
        private String jumpUrl;
        private String recommendSource;
        private String background;
        private String displayColor;
        private String iconUrl;
        private String iconTitle;


        public String getBackground() {
            return background;
        }

        public String getDisplayColor() {
            return displayColor;
        }

        public String getIconTitle() {
            return iconTitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public String getName() {
            return name;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public String getRecommendSource() {
            return recommendSource;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setDisplayColor(String displayColor) {
            this.displayColor = displayColor;
        }

        public void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public void setRecommendSource(String recommendSource) {
            this.recommendSource = recommendSource;
        }

        @Override
        public java.lang.String toString() {
            // Each field is printed in quotes. An unset field prints as 'null' because %s formats
            // a null argument as the text null.
            return java.lang.String.format("RecommendSceneData{recommendId='%s', libraryId='%s', name='%s', jumpType='%s', jumpUrl='%s', recommendSource='%s', background='%s', displayColor='%s', iconUrl='%s', iconTitle='%s'}", recommendId, libraryId, name, jumpType, jumpUrl, recommendSource, background, displayColor, iconUrl, iconTitle);
        }
    }


}
