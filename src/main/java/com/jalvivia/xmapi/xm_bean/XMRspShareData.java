/*
 * Serializable response listing shares: a total plus a list of share entries, each naming a user
 * and carrying that entry's own device list. The data is read from the outer list, then each
 * entry, then its device_list. The nested classes are static and Serializable, so every level of
 * the tree can be serialised together with the outer object.
 */
package com.jalvivia.xmapi.xm_bean;

import java.io.Serializable;
import java.util.List;

//全部列表
public class XMRspShareData implements Serializable {
    /**
     * total is stored apart from share_list and is not computed from its size.
     */
    private int total;
    private List<ShareListDTO> share_list;

    public List<ShareListDTO> getShare_list() {
        return share_list;
    }

    public int getTotal() {
        return total;
    }

    public void setShare_list(List<ShareListDTO> share_list) {
        this.share_list = share_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ShareListDTO implements Serializable {
        private List<DeviceListDTO> device_list;
        private String name;
        private String user_id;
        /**
         * uuid here is a long while user_id is a String, and 0 is what an unset uuid reads as.
         */
        private long uuid;

        public List<DeviceListDTO> getDevice_list() {
            return device_list;
        }

        public String getName() {
            return name;
        }

        public String getUser_id() {
            return user_id;
        }

        public long getUuid() {
            return uuid;
        }

        public void setDevice_list(List<DeviceListDTO> device_list) {
            this.device_list = device_list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public static class DeviceListDTO implements Serializable {
            private String device_sn;
            /**
             * share_level and share_state are ints with no range enforced; unset values read as 0.
             */
            private int share_level;
            private int share_state;

            public String getDevice_sn() {
                return device_sn;
            }

            public int getShare_level() {
                return share_level;
            }

            public int getShare_state() {
                return share_state;
            }

            public void setDevice_sn(String device_sn) {
                this.device_sn = device_sn;
            }

            public void setShare_level(int share_level) {
                this.share_level = share_level;
            }

            public void setShare_state(int share_state) {
                this.share_state = share_state;
            }
        }
    }
}
