/*
 * Notification settings grouped by source (alarm, motion, doorbell and unlock) plus an overall int
 * status. getMotion and getDoorbell create empty entries on first read and keep them, while
 * getAlarm and getUnlock return null until set. copy builds a new instance from the motion and
 * doorbell entries only.
 */
package com.jalvivia.xmapi.bean;

public class XMNotifyParams {
    private AlarmDTO alarm;
    private MotionDTO motion;
    private DoorbellDTO doorbell;
    private int status;
    private UnlockDTO unlock;

    public AlarmDTO getAlarm() {
        return alarm;
    }

    public DoorbellDTO getDoorbell() {
        // Creates and stores a DoorbellDTO on first read, so later reads return the same instance.
        if (doorbell == null) {
            doorbell = new DoorbellDTO();
        }
        return doorbell;
    }

    public MotionDTO getMotion() {
        if (motion == null) {
            motion = new MotionDTO();
        }
        return motion;
    }

    public int getStatus() {
        return status;
    }

    public UnlockDTO getUnlock() {
        return unlock;
    }

    public void setAlarm(AlarmDTO alarm) {
        this.alarm = alarm;
    }

    public void setDoorbell(DoorbellDTO doorbell) {
        this.doorbell = doorbell;
    }

    public void setMotion(MotionDTO motion) {
        this.motion = motion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnlock(UnlockDTO unlock) {
        this.unlock = unlock;
    }

    public XMNotifyParams copy() {
        XMNotifyParams notifyParams = new XMNotifyParams();
        // Passes the same objects rather than duplicates, so changing motion or doorbell through
        // the copy also changes this instance; calling copy also creates those two entries here if
        // they were null.
        notifyParams.setMotion(getMotion());
        notifyParams.setDoorbell(getDoorbell());

        // The copy keeps status at 0 and alarm and unlock at null, whatever this instance holds.
        return notifyParams;
    }

    public static class AlarmDTO {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class UnlockDTO {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Motion notify entry with a sound string, an activity int and a status int, all unset by
     * default; DoorbellDTO below has the same shape and defaults.
     */
    public static class MotionDTO {
        private String sound;
        private int activity;
        private int status;

        public int getActivity() {
            return activity;
        }

        public String getSound() {
            return sound;
        }

        public int getStatus() {
            return status;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class DoorbellDTO {
        private String sound;
        private int activity;
        private int status;

        public int getActivity() {
            return activity;
        }

        public String getSound() {
            return sound;
        }

        public int getStatus() {
            return status;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
