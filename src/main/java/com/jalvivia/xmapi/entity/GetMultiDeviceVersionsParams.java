/*
 * Request params naming several devices at once: a list of product and sn pairs plus a size, on
 * top of whatever CustomParams carries.
 */
package com.jalvivia.xmapi.entity;

import com.jalvivia.xmapi.bean.CustomParams;

import java.util.List;

public class GetMultiDeviceVersionsParams extends CustomParams {
    private List<ListParams> list;
    /**
     * An Integer, so it may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer size;

    public List<ListParams> getList() {
        return list;
    }

    public Integer getSize() {
        return size;
    }

    public void setList(List<ListParams> list) {
        this.list = list;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public static class ListParams{
        private String product;
        private String sn;

        public String getProduct() {
            return product;
        }

        public String getSn() {
            return sn;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
