/*
 * Holds a list of price entries, each pairing an int member value with a payment URL string and a
 * double price; the outer bean only wraps that list and does no checks on it.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class XMPriceBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {
        private int member;
        private String pay_url;
        /**
         * A double, so an amount such as 0.1 is stored as a binary approximation.
         */
        private double price;

        public int getMember() {
            return member;
        }

        public String getPay_url() {
            return pay_url;
        }

        public double getPrice() {
            return price;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
