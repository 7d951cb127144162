/*
 * Parameters for fetching an event time axis for one device, named by sn and product, between
 * start_time and end_time. The two bounds are primitive longs that default to 0, and nothing
 * checks that start_time is not after end_time.
 */
package com.jalvivia.xmapi.bean;

public class GetEventTimeAxisParams extends CustomParams {
    private long end_time;
    private long start_time;
    private String sn;
    private String product;

    public long getEnd_time() {
        return end_time;
    }

    public String getProduct() {
        return product;
    }

    public String getSn() {
        return sn;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
