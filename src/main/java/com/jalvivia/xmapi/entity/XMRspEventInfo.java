/*
 * Holds a page of recorded events: a total and a list of XMRspEventItem. Each item describes one
 * recording with its times, type codes, storage folder and file name, thumbnail and optional cloud
 * copy. Besides payload fields, each item carries state the caller sets, such as play state,
 * selection, read flag, delete mode and an arbitrary tag object. Three methods derive values:
 * getName falls back to sn, isCloudItem looks for a cloud video URL, and isVideoItem looks for a
 * name. Every class here implements Serializable, so each field must stay serializable.
 */
package com.jalvivia.xmapi.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class XMRspEventInfo implements Serializable {

    /**
     * history_list : [{"sn":"xxxxxxxxxxxx","start_time":1537886855,"end_time":1537886865,"type":1,"sub_type":1,"tag":0,"label":[],"thumb_path":"xxxxxxxxxxxx","folder":"2018091200","file_name":"sn_1537886855_1537886865_0.mp4","template":"mp4"}]
     * total : 1
     */

    private int total;
    /**
     * Null unless set. total is kept separately and is not compared with this list's size.
     */
    private List<XMRspEventItem> history_list;

    public List<XMRspEventItem> getHistory_list() {
        return history_list;
    }

    public int getTotal() {
        return total;
    }

    public void setHistory_list(List<XMRspEventItem> history_list) {
        this.history_list = history_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class XMRspEventItem implements Serializable {
        /**
         * sn : xxxxxxxxxxxx
         * start_time : 1537886855
         * end_time : 1537886865
         * type : 1
         * sub_type : 1
         * tag : 0
         * label : []
         * thumb_path : xxxxxxxxxxxx
         * folder : 2018091200
         * file_name : sn_1537886855_1537886865_0.mp4
         * template : mp4
         */
        //0 解除布防 1 布防 2 触发报警 3 监控事件 4 强制监控超时告警
        private int type;
        // 与云存储有关 1 云存储 2 非云存储
        private int sub_type;
        // 1 人脸告警 2 人形告警 3 移动侦测 4 语音唤醒后的监控事件
        private int tag;

        //event_id 字段：
        //这里取值范围是 system, monitor 和 mydp
        //当显示的是布撤防(sub_type=1布防消息) 和推送事件返回的是 system,
        // 当显示是监控事件/语音唤醒监控事件或监控引起的表彰消息等 monitor, 当显示是下行透传给模组的消息是 mydp
        private String file_name;
        private String folder;
        private String event_id;


//        当 sub_type= 0 时，SN 设备的序列号，当 sub_type ！= 0 时，是设备名称；
        private String sn;
        private String name;

        private int play_state; // 自定义状态，播放中，暂停，完成


        /**
         * 是否修复过，1是，0否
         */
        private int repair;  //是否修复过  1表示已经修复
        public boolean isSelect;
        /**
         * A long like end_time. In the sample the two values are 1537886855 and 1537886865, which
         * differ by 10, and both appear in the sample file_name.
         */
        private long start_time;
        // ========== custom ，自定义字段 ===********
        private long end_time;

        // 是否已读，包括电子围栏
        private boolean isRead;
        // 是否存在云存储
        private CloudInfo cloud_info;

        /**
         * The cloud copy of a recording. isCloudItem counts an item as cloud-stored only when this
         * object is non-null and its video_url is non-empty. video_id is a long because the sample
         * value has eighteen digits, which is beyond int range.
         */
        public static class CloudInfo implements Serializable {
            /**
             * video_id : 174994217167190660
             * video_url : xxxxxxxxxxxxxxxxxxxxxxxxxx
             */
            public long video_id;
            public String video_url;

            public long getVideo_id() {
                return video_id;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_id(long video_id) {
                this.video_id = video_id;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }

        private int deleteType; // 0 删除，1调用删除接口，
        /**
         * An int array because the sample sends label as a JSON array. It is null unless set, so
         * check it before reading its length.
         */
        private int[] label;
        private String thumb_path;
        /**
         * Typed Object so the caller can attach anything. Because the item is Serializable, a
         * value stored here must itself be serializable, or serializing the item throws
         * NotSerializableException.
         */
        private Object myTag;


        public CloudInfo getCloud_info() {
            return cloud_info;
        }

        public int getDeleteType() {
            return deleteType;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getFolder() {
            return folder;
        }

        public int[] getLabel() {
            return label;
        }

        public Object getMyTag() {
            return myTag;
        }

        public String getName() {
            // Returns name unless it is null or empty, and otherwise falls back to getSn(). For
            // example, name "Front" gives "Front", while name "" with sn "abc" gives "abc". If
            // both are unset the result is null.
            return TextUtils.isEmpty(name) ? getSn() : name;
        }

        public int getPlay_state() {
            return play_state;
        }

        public int getRepair() {
            return repair;
        }

        public String getSn() {
            return sn;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getSub_type() {
            return sub_type;
        }


        public int getTag() {
            return tag;
        }

        public String getThumb_path() {
            return thumb_path;
        }

        public int getType() {
            return type;
        }

        public boolean isCloudItem() {
            // The null check must come first, because calling getVideo_url on a null cloud_info
            // would throw NullPointerException. An item whose cloud_info has an empty video_url
            // does not count as cloud.
            return getCloud_info() != null && !TextUtils.isEmpty(getCloud_info().getVideo_url());
        }

        public boolean isRead() {
            return isRead;
        }

        public boolean isSelect() {
            return isSelect;
        }
        public boolean isVideoItem() {
            // Reads the raw name field rather than getName, so the sn fallback does not count.
            // Only a non-empty name makes this true.
            return !TextUtils.isEmpty(name);
        }

        public void setCloud_info(CloudInfo cloud_info) {
            this.cloud_info = cloud_info;
        }

        public void setDeleteType(int deleteType) {
            this.deleteType = deleteType;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFolder(String folder) {
            this.folder = folder;
        }

        public void setLabel(int[] label) {
            this.label = label;
        }

        public void setMyTag(Object myTag) {
            this.myTag = myTag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlay_state(int play_state) {
            this.play_state = play_state;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public void setRepair(int repair) {
            this.repair = repair;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
