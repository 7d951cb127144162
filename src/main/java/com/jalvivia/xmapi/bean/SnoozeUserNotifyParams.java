/*
 * Combines snooze settings with a list of notify statuses, one per message type. The snooze fields
 * are boxed Integers, so any of them can be left null to mean not given, and user_notify stays
 * null until set.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class SnoozeUserNotifyParams {
    private Integer snooze_state;
    private Integer snooze_start;
    private Integer snooze_end;
    private List<UserNotifyParams> user_notify;

    public Integer getSnooze_end() {
        return snooze_end;
    }

    public Integer getSnooze_start() {
        return snooze_start;
    }

    public Integer getSnooze_state() {
        return snooze_state;
    }

    public List<UserNotifyParams> getUser_notify() {
        return user_notify;
    }

    public void setSnooze_end(Integer snooze_end) {
        this.snooze_end = snooze_end;
    }

    public void setSnooze_start(Integer snooze_start) {
        this.snooze_start = snooze_start;
    }

    /**
     * Takes a primitive int that is boxed on assignment, so unlike setSnooze_start and
     * setSnooze_end, this setter cannot set the field back to null.
     */
    public void setSnooze_state(int snooze_state) {
        this.snooze_state = snooze_state;
    }

    public void setUser_notify(List<UserNotifyParams> user_notify) {
        this.user_notify = user_notify;
    }

    /**
     * One notify entry pairing a message type string with an int status, as in the sample below;
     * status defaults to 0 and message_type to null.
     */
    public static class UserNotifyParams {
        /**
         * message_type : motion
         * status : 0
         */

        private String message_type;
        private int status;

        public String getMessage_type() {
            return message_type;
        }

        public int getStatus() {
            return status;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
