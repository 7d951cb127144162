/*
 * Device-level custom settings: a work mode, a list of scene modes and a deputy camera setting.
 * None of the three is created by default, so each getter returns null until its setter is called.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class XMDeviceCustom {

    private WorkModeBean work;
    private List<SceneModeBean> scene_list;
    private DeputyCamera deputy_camera;




    public DeputyCamera getDeputy_camera() {
        return deputy_camera;
    }

    public List<SceneModeBean> getScene_list() {
        return scene_list;
    }

    public WorkModeBean getWork() {
        return work;
    }

    public void setDeputy_camera(DeputyCamera deputy_camera) {
        this.deputy_camera = deputy_camera;
    }

    public void setScene_list(List<SceneModeBean> scene_list) {
        this.scene_list = scene_list;
    }

    public void setWork(WorkModeBean work) {
        this.work = work;
    }

    /**
     * The int is stored in position but read and written through getType and setType; a new
     * instance has position 0 and point set to the two-element array {800, 400}.
     */
    public static class DeputyCamera {
        private int position = 0;
        private int[] point = new int[]{800, 400};

        /**
         * Returns the stored array itself, so writing into the result changes this object's point.
         */
        public int[] getPoint() {
            return point;
        }

        public int getType() {
            return position;
        }

        public void setPoint(int[] point) {
            this.point = point;
        }

        public void setType(int type) {
            this.position = type;
        }
    }

}
