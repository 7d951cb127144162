/*
 * Holds a page of system messages: a size and a list of ListDTO. Each message has a selection
 * flag, a status, a type code, an id, a title, a subtitle, a time and an optional Body that holds
 * one sn. No method derives a value, and size is never compared with the list.
 */
package com.jalvivia.xmapi.entity;

import java.util.List;

public class XMRspSystemMessage {
    /**
     * list : [{"isSelect":false,"status":1,"system_id":"xxx","time":1537860128,"title":"你的相机已上线","type":1}]
     * size : 1
     */

    private int size;
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public static class ListDTO {
        /**
         * isSelect : false
         * status : 1
         * system_id : xxx
         * time : 1537860128
         * title : 你的相机已上线
         * type : 1
         */

        private boolean isSelect;
        private int status;
        // 系统消息 1 设备上线， 2 设备自动上报异常事件
        // 3 家庭被删除或拥有者离开被删除，4 设备被分享， 5 分享被取消
        private int type;
        private String system_id;
        private String sub_title;
        /**
         * Has no key in the sample, so it stays null unless set. Check it before calling getSn on
         * it.
         */
        private Body body;
        /**
         * A long; the sample time 1537860128 has ten digits.
         */
        private long time;
        private String title;

        public Body getBody() {
            return body;
        }

        public int getStatus() {
            return status;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getSystem_id() {
            return system_id;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the isSelect value from the payload, false in the sample, or whatever setSelect
         * last stored.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setSystem_id(String system_id) {
            this.system_id = system_id;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }


        /**
         * Holds only sn, both as a public field and through its accessors.
         */
        public static class Body{
            /**
             * sn : xxxxxxxx
             */

            public String sn;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }
    }
}
