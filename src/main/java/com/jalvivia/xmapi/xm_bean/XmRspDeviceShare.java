/*
 * Serializable response describing device sharing: a size and a list of entries, each keyed by a
 * device serial number sn and carrying the list of shares for that device. The innermost class
 * holds each share's id, user identifiers, avatar, status, creation time, name and level. All
 * three levels are static nested classes that implement Serializable, so the whole tree serialises
 * together. Every field is set and read through plain accessors with no checks.
 */
package com.jalvivia.xmapi.xm_bean;

import java.io.Serializable;
import java.util.List;

//设备共享
public class XmRspDeviceShare implements Serializable {

    /**
     * size is its own field and is not kept in step with list, so the two may disagree.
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

    public static class ListDTO implements Serializable {
        private String sn;
        /**
         * shared_list is returned as the stored reference and stays null until it is set.
         */
        private List<SharedListDTO> shared_list;

        public List<SharedListDTO> getShared_list() {
            return shared_list;
        }

        public String getSn() {
            return sn;
        }

        public void setShared_list(List<SharedListDTO> shared_list) {
            this.shared_list = shared_list;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public static class SharedListDTO implements Serializable {

            private String share_id;
            /**
             * Three user identifiers sit side by side, uid as a long and uuid and user_id as
             * strings, and none is derived from another.
             */
            private long uid;
            private String uuid;
            private String user_id;
            private String avatar;
            /**
             * status and level are ints with no checks. 0 is both the default and a possible
             * value, so an unset field cannot be told apart from one set to 0.
             */
            private int status;
            /**
             * create_time is a long whose unit is not fixed here; it reads 0 when absent.
             */
            private long create_time;
            private String name;
            private int level;

            public String getAvatar() {
                return avatar;
            }

            public long getCreate_time() {
                return create_time;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getShare_id() {
                return share_id;
            }

            public int getStatus() {
                return status;
            }

            public long getUid() {
                return uid;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShare_id(String share_id) {
                this.share_id = share_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
