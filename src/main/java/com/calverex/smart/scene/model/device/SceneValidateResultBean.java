/*
 * Holds the outcome of a scene execution check: a list of dialog entries for tasks that passed, a
 * list for tasks that failed, and an int type. The no-argument constructor leaves both lists null
 * and type at 0. The two-argument constructor sets the lists and leaves type at 0, and the
 * three-argument one sets all three. Callers reading the lists should handle null.
 */
package com.calverex.smart.scene.model.device;

import java.io.Serializable;
import java.util.List;

/***
 * @deprecated 执行验证结果
 */
@Deprecated
public class SceneValidateResultBean implements Serializable {

    /**
     * 执行结果
     */
    public List<SceneZigbeeValidateDialogBean> successTasks;
    /**
     *  失败原因列表
     */
    public List<SceneZigbeeValidateDialogBean> failTasks;

    /**
     * Stays 0 unless the three-argument constructor or setType assigns it.
     */
    public int type;

    public SceneValidateResultBean() {
    }

    public List<SceneZigbeeValidateDialogBean> getFailTasks() {
        return failTasks;
    }

    public List<SceneZigbeeValidateDialogBean> getSuccessTasks() {
        return successTasks;
    }

    public int getType() {
        return type;
    }

    public void setFailTasks(List<SceneZigbeeValidateDialogBean> failTasks) {
        this.failTasks = failTasks;
    }

    public void setSuccessTasks(List<SceneZigbeeValidateDialogBean> successTasks) {
        this.successTasks = successTasks;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SceneValidateResultBean(
            List<SceneZigbeeValidateDialogBean> successTasks,
            List<SceneZigbeeValidateDialogBean> failTasks
    ) {
        this.successTasks = successTasks;
        this.failTasks = failTasks;
    }

    public SceneValidateResultBean(
            List<SceneZigbeeValidateDialogBean> successTasks,
            List<SceneZigbeeValidateDialogBean> failTasks,
            int type
    ) {
        this.successTasks = successTasks;
        this.failTasks = failTasks;
        this.type = type;
    }
}
