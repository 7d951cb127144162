// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class MessageListBean {
    private List<MessageBean> datas = new ArrayList<>();
    private int totalCount;

    public List<MessageBean> getDatas() { return datas; }
    public void setDatas(List<MessageBean> datas) { this.datas = datas; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
}
