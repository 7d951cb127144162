/*
 * Describes one device: its name, model, serial number, type, online status, extended platform and
 * codec data, owning user, family and a nested child list, plus flags for selection, editing and
 * sublevel. copy builds a duplicate through the full constructor, sharing the referenced objects
 * instead of cloning them. getSnoozeState reads the snooze window from the device user's custom
 * settings and sorts its length into codes 0 to 5. getDevice_model_repair rewrites one model code
 * before returning it.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class DeviceDigest {
    private String device_name; //名称
    private String device_model; //设备型号编码
    private String device_sn; //sn
    private int device_type; //区分设备类型
    private int online_status; //在线状态
    private String product_id;
    private DeviceExtendDTO device_extend;
    /**
     * Nested DeviceDigest entries; copy shares this same list instance.
     */
    private List<DeviceDigest> list;
    private DeviceInfo device_info;
    private DeviceUser device_user;
    private int category; //类别
    private FamilyInfo family;
    private boolean isAdd; //是否添加/编辑
    private boolean isSelect;  //是否选中
    private boolean isSublevel; //是否为子设备
    private int share_level; //分享数量等级
    private String parent_sn; //父级设备sn
    private ChildDeviceUser child_user; //子设备权限
    private String device_icon; // 设备图标

    /**
     * Object attached by the caller; copy does not carry it over.
     */
    private Object tag;


    public DeviceDigest() {}

    /**
     * Copies the constructor fields plus isSelect and share_level. isAdd and isSublevel stay
     * false, and parent_sn, child_user, device_icon and tag stay null. The list, info, user,
     * extend and family objects are shared with the original.
     */
    public DeviceDigest copy() {
        DeviceDigest deviceDigest = new DeviceDigest(this.getDevice_name(),
                this.getDevice_model(),
                this.getDevice_sn(),
                this.getDevice_type(),
                this.getOnline_status(),
                this.getProductId(),
                this.getDeviceExtend(),
                this.list,
                this.device_info,
                this.device_user,
                this.category,
                this.family);
        // Carries isSelect over so the copied entry keeps its selection state.
        deviceDigest.setSelect(this.isSelect);
        deviceDigest.setShare_level(this.getShare_level());
        return deviceDigest;
    }

    public int getCategory() {
        return category;
    }

    public ChildDeviceUser getChild_user() {
        return child_user;
    }

    public DeviceExtendDTO getDeviceExtend() {
        return this.device_extend;
    }

    public String getDevice_icon() {
        return device_icon;
    }

    public DeviceInfo getDevice_info() {
        return device_info;
    }

    public String getDevice_model() {
        return this.device_model;
    }

    /**
     * A null model is returned unchanged. Otherwise exactly "XLVD01" becomes "LVD01", and every
     * other code is returned as is.
     */
    public String getDevice_model_repair() {
        if (device_model == null) {
            return this.device_model;
        } else {
            return "XLVD01".equals(this.device_model) ? "LVD01" : this.device_model;
        }
    }

    public String getDevice_name() {
        return this.device_name;
    }

    public String getDevice_sn() {
        return this.device_sn;
    }

    public int getDevice_type() {
        return this.device_type;
    }

    public DeviceUser getDevice_user() {
        return device_user;
    }

    public FamilyInfo getFamily() {
        return family;
    }

    public List<DeviceDigest> getList() {
        return this.list;
    }

    public int getOnline_status() {
        return this.online_status;
    }

    public String getParent_sn() {
        return parent_sn;
    }

    public String getProductId() {
        return this.product_id;
    }

    public int getShare_level() {
        return share_level;
    }

    /**
     * Returns 5 when the user, custom settings or snooze record is missing, or when snooze_state
     * is 0. Otherwise it sorts end minus start, in milliseconds: under 45 minutes gives 5, under 2
     * hours 0, under 5 hours 1, under 8 hours 2, under 10 hours 3, and anything longer 4. Example:
     * start 0 and end 3,600,000 (one hour) give 0.
     */
    public int getSnoozeState() {
        if (device_user == null) {
            return 5;
        }
        if (device_user.getCustom() == null) {
            return 5;
        }
        if (device_user.getCustom().getSnooze() == null) {
            return 5;
        }
        if (device_user.getCustom().getSnooze().getSnooze_state() == 0) {
            return 5;
        }
        long startTime = device_user.getCustom().getSnooze().getSnooze_start();
        long endTime = device_user.getCustom().getSnooze().getSnooze_end();
        // A zero or negative span, such as an end before the start, falls under the 45-minute
        // threshold and yields 5.
        long snoozeTime = endTime - startTime;
        // The thresholds are computed in int arithmetic. The largest, 36,000,000, fits in an int
        // before it is widened for comparison with the long span.
        if (snoozeTime < 45 * 60 * 1000) {
            return 5;
        } else if (snoozeTime < 2 * 60 * 60 * 1000) {
            return 0;
        } else if (snoozeTime < 5 * 60 * 60 * 1000) {
            return 1;
        } else if (snoozeTime < 8 * 60 * 60 * 1000) {
            return 2;
        } else if (snoozeTime < 10 * 60 * 60 * 1000) {
            return 3;
        } else {
            return 4;
        }
    }

    public Object getTag() {
        return tag;
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * True for every device_type other than 1, including the default 0 of an unset digest.
     */
    public boolean isCamera() {
        return this.device_type != 1;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSublevel() {
        return isSublevel;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChild_user(ChildDeviceUser child_user) {
        this.child_user = child_user;
    }

    public void setDeviceExtend(DeviceExtendDTO deviceExtendDTO) {
        this.device_extend = deviceExtendDTO;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public void setDevice_info(DeviceInfo device_info) {
        this.device_info = device_info;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setDevice_user(DeviceUser device_user) {
        this.device_user = device_user;
    }

    public void setFamily(FamilyInfo family) {
        this.family = family;
    }

    public void setList(List<DeviceDigest> list) {
        this.list = list;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setParent_sn(String parent_sn) {
        this.parent_sn = parent_sn;
    }

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShare_level(int share_level) {
        this.share_level = share_level;
    }

    public void setSublevel(boolean sublevel) {
        isSublevel = sublevel;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Assigns the passed references directly, so the list and objects are shared with the caller.
     * Fields not taken here keep their defaults.
     */
    public DeviceDigest(String device_name, String device_model, String device_sn, int device_type, int online_status, String product_id, DeviceExtendDTO deviceExtendDTO, List<DeviceDigest> list, DeviceInfo deviceInfo, DeviceUser deviceUser, int category, FamilyInfo familyInfo) {
        this.device_name = device_name;
        this.device_model = device_model;
        this.device_sn = device_sn;
        this.device_type = device_type;
        this.online_status = online_status;
        this.product_id = product_id;
        this.device_extend = deviceExtendDTO;
        this.list = list;
        this.device_info = deviceInfo;
        this.device_user = deviceUser;
        this.category = category;
        this.family = familyInfo;
    }
}
