package com.calverex.smart.scene.model.action;

import java.io.Serializable;
import java.util.Map;

/**
 * One action of a scene: its executor, the entity (device, group, ...) it works on and the
 * properties it sets, e.g. the dps of a device or the minutes and seconds of a delay.
 */
public class SceneAction implements Serializable {

    private String id;

    private String entityId;

    private String entityName;

    private String actionExecutor;

    private String actionDisplayNew;

    private Map<String, Object> executorProperty;

    /**
     * Set when the device of this action has been deleted.
     */
    private boolean devDelMark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public String getActionDisplayNew() {
        return actionDisplayNew;
    }

    public void setActionDisplayNew(String actionDisplayNew) {
        this.actionDisplayNew = actionDisplayNew;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public void setExecutorProperty(Map<String, Object> executorProperty) {
        this.executorProperty = executorProperty;
    }

    public boolean isDevDelMark() {
        return devDelMark;
    }

    public void setDevDelMark(boolean devDelMark) {
        this.devDelMark = devDelMark;
    }
}
