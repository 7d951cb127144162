/*
 * Holds a list of ListDTO entries with a size count. Each entry gives a file, path, name,
 * position, flag, second value, a long id and an untyped temp value. Every member is a plain
 * accessor, so nothing is derived or validated.
 */
package com.jalvivia.xmapi.entity;

import java.util.List;

public class XMRspQuickReplayList {

    /**
     * list : [{"file":"xxxxxxxx","flag":0,"name":"quick_1","path":"xxxxxxxxx","position":0,"quick_id":1326905818986667264,"second":0,"temp":""}]
     * size : 1
     */

    private int size;
    /**
     * Stored as sent. The sample pairs size 1 with a one-element list, but nothing here enforces
     * that match.
     */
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
         * file : xxxxxxxx
         * flag : 0
         * name : quick_1
         * path : xxxxxxxxx
         * position : 0
         * quick_id : 1326905818986667264
         * second : 0
         * temp :
         */

        private String file;
        private int flag;
        private String name;
        private String path;
        private int position;
        /**
         * Must be a long: the sample id 1326905818986667264 has nineteen digits, far beyond int
         * range, yet still fits under Long.MAX_VALUE of 9223372036854775807.
         */
        private long quick_id;
        private int second;
        /**
         * Typed Object because the sample sends an empty string here. Whatever the payload holds
         * comes back unconverted, so check the type with instanceof before casting.
         */
        private Object temp;

        public String getFile() {
            return file;
        }

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public int getPosition() {
            return position;
        }

        public long getQuick_id() {
            return quick_id;
        }

        public int getSecond() {
            return second;
        }

        public Object getTemp() {
            return temp;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setQuick_id(long quick_id) {
            this.quick_id = quick_id;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public void setTemp(Object temp) {
            this.temp = temp;
        }
    }
}
