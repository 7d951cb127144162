/*
 * Wraps a device version query in a response envelope: a result flag, a numeric code, a message
 * and a timestamp, with the version data nested in PayloadDTO. The payload holds the device sn, a
 * status value and a list of LibraryListDTO entries, one per library. Each entry carries a build
 * time, compiler tag, current and next version, type, description, model, upgrade value and latest
 * flag. Nothing is derived here. The sample pairs result false with code 503 and a message, so
 * read result or code before relying on payload, which stays null unless set.
 */
package com.jalvivia.xmapi.entity;

import java.util.List;

public class XMRspDevVersion {


    /**
     * result : false
     * code : 503
     * msg : 错误原因
     * timestamp : 1569850553581
     * payload : {"sn":"xxxxxxxx","status":2,"library_list":[{"build_date":1567064139,"compile":"nxp","version":"4.6.39","type":"system","desc":"系统版本描述","model":"xxxxx","desc_url":"xxxxx","bin_url":"xxxxx","bin_md5":"xxxxx","latest":false}]}
     */

    private boolean result;
    private int code;
    private String msg;
    /**
     * Must stay a long: the sample value 1569850553581 has thirteen digits, and an int overflows
     * above 2147483647.
     */
    private long timestamp;
    /**
     * Returned unchecked by getPayload, so it is null whenever no payload was set.
     */
    private PayloadDTO payload;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PayloadDTO getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayload(PayloadDTO payload) {
        this.payload = payload;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class PayloadDTO {
        /**
         * sn : xxxxxxxx
         * status : 2
         * library_list : [{"build_date":1567064139,"compile":"nxp","version":"4.6.39","type":"system","desc":"系统版本描述","model":"xxxxx","desc_url":"xxxxx","bin_url":"xxxxx","bin_md5":"xxxxx","latest":false}]
         */

        private String sn;
        private int status;
        /**
         * One entry per library. LibraryListDTO declares no fields for the desc_url, bin_url and
         * bin_md5 keys that appear in the sample, so nothing here exposes them.
         */
        private List<LibraryListDTO> library_list;

        public List<LibraryListDTO> getLibrary_list() {
            return library_list;
        }

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public void setLibrary_list(List<LibraryListDTO> library_list) {
            this.library_list = library_list;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * One library entry. next_version and upgrade have no keys in the sample, so they stay
         * null and 0 unless set. Unlike the OTA entry in XMRspDevVersionV1, getNext_version here
         * returns the field with no fallback to version.
         */
        public static class LibraryListDTO {
            /**
             * build_date : 1567064139
             * compile : nxp
             * version : 4.6.39
             * type : system
             * desc : 系统版本描述
             * model : xxxxx
             * desc_url : xxxxx
             * bin_url : xxxxx
             * bin_md5 : xxxxx
             * latest : false
             */

            private long build_date;
            private String compile;
            private String version;
            private String next_version;
            private String type;
            private String desc;
            private String model;
            private int upgrade;
            private boolean latest;

            public long getBuild_date() {
                return build_date;
            }

            public String getCompile() {
                return compile;
            }

            public String getDesc() {
                return desc;
            }

            public String getModel() {
                return model;
            }

            public String getNext_version() {
                return next_version;
            }

            public String getType() {
                return type;
            }

            public int getUpgrade() {
                return upgrade;
            }

            public String getVersion() {
                return version;
            }

            public boolean isLatest() {
                return latest;
            }

            public void setBuild_date(long build_date) {
                this.build_date = build_date;
            }

            public void setCompile(String compile) {
                this.compile = compile;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setLatest(boolean latest) {
                this.latest = latest;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setNext_version(String next_version) {
                this.next_version = next_version;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpgrade(int upgrade) {
                this.upgrade = upgrade;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
