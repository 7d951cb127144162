/*
 * Groups one device's custom settings: product and sn identify it, and a work mode, a deputy
 * camera and a list of scene mode beans carry the settings, each null until set.
 */
package com.jalvivia.xmapi.entity;

import com.jalvivia.xmapi.bean.DeputyCameraBean;
import com.jalvivia.xmapi.bean.SceneModeBean;
import com.jalvivia.xmapi.bean.WorkModeBean;

import java.util.List;

public class UpdateDeviceCustomParams {
    private String product;
    private String sn;
    private WorkModeBean work;
    private DeputyCameraBean deputy_camera;
    /**
     * Starts with a capital letter unlike the other fields; the getter and setter still use the
     * usual getSceneMode/setSceneMode names.
     */
    private List<SceneModeBean> SceneMode;

    public DeputyCameraBean getDeputy_camera() {
        return deputy_camera;
    }

    public String getProduct() {
        return product;
    }

    public List<SceneModeBean> getSceneMode() {
        return SceneMode;
    }

    public String getSn() {
        return sn;
    }

    public WorkModeBean getWork() {
        return work;
    }

    public void setDeputy_camera(DeputyCameraBean deputy_camera) {
        this.deputy_camera = deputy_camera;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSceneMode(List<SceneModeBean> sceneMode) {
        // The parameter name differs in case from the field, so no this qualifier is needed to
        // reach it.
        SceneMode = sceneMode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setWork(WorkModeBean work) {
        this.work = work;
    }
}
