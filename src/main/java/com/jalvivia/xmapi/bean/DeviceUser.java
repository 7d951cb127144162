/*
 * Holds one device record as seen by a user. It carries identity and model strings, family and
 * room ids, sharing settings, network addresses and status numbers, plus three nested groups:
 * service flags, per-user custom settings and cloud plan data. Every field is plain mutable state
 * behind a getter and setter, with no validation. The getters for service and custom create an
 * empty object on first read when none is set, so callers can chain into them without null checks.
 * cloud_info has no such default and reads back null until it is set.
 */
package com.jalvivia.xmapi.bean;

public class DeviceUser {
    private String camera_model;
    private long uid;
    private String model_name;
    private String user_id;
    private String family_id;
    private String room_id;
    private int experience;
    private int share_level;
    private int share_type;
    private String share_name;
    private String mac_addr;
    private String ip_addr;
    private int package_ui;
    private int update_status;
    /**
     * Read it through getService, which fills this field with an empty ServiceBean when it is
     * null; code inside this class that reads the field directly can still see null.
     */
    private ServiceBean service;
    private XMDeviceUserCustom custom;
    /**
     * Unlike service and custom, this stays null until setCloud_info is called, and getCloud_info
     * returns it as it is.
     */
    private CloudInfoDTO cloud_info;


    public CloudInfoDTO getCloud_info() {
        return cloud_info;
    }

    public void setCloud_info(CloudInfoDTO cloud_info) {
        this.cloud_info = cloud_info;
    }

    /**
     * Cloud plan data made only of primitive fields, so an instance that was never filled in
     * reports zero for every value; start_time, end_time, expireTime and member are long, and the
     * rest are int.
     */
    public static class CloudInfoDTO {
        private int type;
        private int status;
        private int combo;
        private int amount;
        private long start_time;
        private long end_time;
        private long expireTime;
        private long member;

        public int getAmount() {
            return amount;
        }

        public int getCombo() {
            return combo;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public long getMember() {
            return member;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setMember(long member) {
            this.member = member;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public String getCamera_model() {
        return camera_model;
    }

    public long getUid() {
        return uid;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFamily_id() {
        return family_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getExperience() {
        return experience;
    }

    public int getShare_level() {
        return share_level;
    }

    public int getShare_type() {
        return share_type;
    }

    public String getShare_name() {
        return share_name;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public int getPackage_ui() {
        return package_ui;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public ServiceBean getService() {
        // Creates and stores a default ServiceBean on first read, so repeated calls return the
        // same instance and changes made to it stay on this DeviceUser.
        if (service == null) {
            service = new ServiceBean();
        }
        return service;
    }

    public XMDeviceUserCustom getCustom() {
        // Same lazy default as getService; the new XMDeviceUserCustom starts with null snooze and
        // notify, so callers still need null checks on those two.
        if (custom == null) {
            custom = new XMDeviceUserCustom();
        }
        return custom;
    }

    public void setCamera_model(String camera_model) {
        this.camera_model = camera_model;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setShare_level(int share_level) {
        this.share_level = share_level;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public void setShare_name(String share_name) {
        this.share_name = share_name;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public void setPackage_ui(int package_ui) {
        this.package_ui = package_ui;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    /**
     * Passing null is allowed; the next getService call then replaces it with a fresh empty
     * ServiceBean.
     */
    public void setService(ServiceBean service) {
        this.service = service;
    }

    public void setCustom(XMDeviceUserCustom custom) {
        this.custom = custom;
    }

    /**
     * Three int values for pet, person and vehicle, each zero until set, matching the sample in
     * the comment below.
     */
    public static class ServiceBean {
        /**
         * pet : 0
         * person : 0
         * vehicle : 0
         */

        private int pet;
        private int person;
        private int vehicle;

        public int getPerson() {
            return person;
        }

        public int getPet() {
            return pet;
        }

        public int getVehicle() {
            return vehicle;
        }

        public void setPerson(int person) {
            this.person = person;
        }

        public void setPet(int pet) {
            this.pet = pet;
        }

        public void setVehicle(int vehicle) {
            this.vehicle = vehicle;
        }
    }
}
