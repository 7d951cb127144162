/*
 * A page of order records: a size count and a list of ListDTO entries. Each entry describes one
 * order for a device sn, with its status, time range, member and amount values. size is stored
 * separately, and nothing keeps it equal to list.size().
 */
package com.jalvivia.xmapi.bean;

import java.io.Serializable;
import java.util.List;

public class XMOrderListBean {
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

    /**
     * Only this entry class is Serializable; the outer XMOrderListBean is not, so Java
     * serialization applies to single entries, not to the whole page.
     */
    public static class ListDTO implements Serializable{
        private String order_id;
        private String sn;
        private int member;
        /**
         * sub_status is an int while status is a String, so an unset entry has a null status but
         * reads sub_status as 0.
         */
        private int sub_status;
        private String status;
        /**
         * start_time and end_time are longs that default to 0, with no check that start_time comes
         * first.
         */
        private long start_time;
        private long end_time;
        private int amount;

        public int getAmount() {
            return amount;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getMember() {
            return member;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSn() {
            return sn;
        }

        public long getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public int getSub_status() {
            return sub_status;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSub_status(int sub_status) {
            this.sub_status = sub_status;
        }
    }
}
