package com.jalvivia.xmapi.http;

import java.io.File;

/**
 * Callback for file transfers; start and end are empty hooks, so subclasses only implement
 * progress, success and error.
 */
public abstract class HttpFileCallBack {
    private long time_use;

    /**
     * java回调进度 -单位是byte
     * @param progress 已经下载或上传字节数
     * @param countLength 总字节数
     */
    public abstract void progress(long progress, long countLength);

    /**
     * java回调文件
     * @param file 文件对象
     */
    public abstract void success(File file);

    /**
     * java回调错误信息
     * @param msg 错误信息
     */
    public abstract void error(String msg);
    public long getTime_use() {
        return time_use;
    }

    public void setTime_use(long time_use) {
        this.time_use = time_use;
    }
    public void start() {
    }

    public void end() {
    }
}
