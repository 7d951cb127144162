/*
 * Two capacity counters, both starting at 0.
 */
package com.jalvivia.xmapi.entity;

//客制化收藏夹容量,total:收藏夹容量,used:已经使用的容量
public class XMFavoritesInfo {
    private int total = 0;

    /**
     * used is a long while total is an int, so comparing them widens total to long.
     */
    private long used = 0;

    public int getTotal() {
        return total;
    }

    public long getUsed() {
        return used;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUsed(long used) {
        this.used = used;
    }
}
