/*
 * Describes one extension entry made of eight strings: title, description, jump type, jump route,
 * icon URL, code, entity type and action executor. Three constructors fill five, seven or all
 * eight fields and leave the rest null; setters can change any field later. equals, hashCode and
 * toString all cover the same eight fields, so two items are equal exactly when every field
 * matches, with null matching null.
 */
package com.calverex.smart.scene.model.ext;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@Keep
public class ExtendItem implements Serializable {
    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String description;

    /**
     * 跳转类型
     */
    private String jumpType;

    /**
     * 跳转路由
     */
    private String jumpUrl;

    /**
     * 图标，URL
     */
    private String iconUrl;

    /**
     * 编码
     */
    private String code;

    /**
     * 实体类型
     */
    private String entityType;

    /**
     * 动作执行器
     */
    private String actionExecutor;

    /**
     * All eight fields start null; populate them through the setters.
     */
    public ExtendItem() {
    }

    /**
     * code, entityType and actionExecutor stay null.
     */
    public ExtendItem(
            String title,
            String description,
            String jumpType,
            String jumpUrl,
            String iconUrl
    ) {
        this.title = title;
        this.description = description;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.iconUrl = iconUrl;
    }

    /**
     * Only actionExecutor stays null.
     */
    public ExtendItem(
            String title,
            String description,
            String jumpType,
            String jumpUrl,
            String iconUrl,
            String code,
            String entityType
    ) {
        this.title = title;
        this.description = description;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.iconUrl = iconUrl;
        this.code = code;
        this.entityType = entityType;
    }

    public ExtendItem(
            String title,
            String description,
            String jumpType,
            String jumpUrl,
            String iconUrl,
            String code,
            String entityType,
            String actionExecutor
    ) {
        this.title = title;
        this.description = description;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.iconUrl = iconUrl;
        this.code = code;
        this.entityType = entityType;
        this.actionExecutor = actionExecutor;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getEntityType() {
        return entityType;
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

    public String getTitle() {
        return title;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses instanceof rather than a class comparison, so an instance of a subclass with the same
     * eight field values also compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also returns false for a null argument.
        if (!(obj instanceof ExtendItem)) return false;
        ExtendItem extendItem = (ExtendItem) obj;
        // Objects.equals is null-safe; for example, two items whose jumpUrl are both null count as
        // matching on that field.
        return Objects.equals(this.title, extendItem.title) &&
                Objects.equals(this.description, extendItem.description) &&
                Objects.equals(this.jumpType, extendItem.jumpType) &&
                Objects.equals(this.jumpUrl, extendItem.jumpUrl) &&
                Objects.equals(this.iconUrl, extendItem.iconUrl) &&
                Objects.equals(this.code, extendItem.code) &&
                Objects.equals(this.entityType, extendItem.entityType) &&
                Objects.equals(this.actionExecutor, extendItem.actionExecutor);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal items always share a hash.
        // Changing any field after putting the item in a HashSet or HashMap key changes its hash,
        // and the collection can no longer find it.
        return Objects.hash(title, description, jumpType, jumpUrl, iconUrl, code,
                entityType, actionExecutor);
    }

    @NotNull
    @Override
    public String toString() {
        // Null fields print inside the quotes as the text null; for example, an item built with
        // the five-argument constructor shows code='null'.
        return "ExtendItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", code='" + code + '\'' +
                ", entityType='" + entityType + '\'' +
                ", actionExecutor='" + actionExecutor + '\'' +
                '}';
    }
}
