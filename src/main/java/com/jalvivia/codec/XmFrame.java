/*
 * Carries one frame between XmCodec and native code, which receives it in getVideoInfo and
 * getH26xData; its fields are public and mirrored by getters and setters.
 */
package com.jalvivia.codec;

public class XmFrame {
  /**
   * 宽
   */
  public int width;
  /**
   * 高
   */
  public int height;
  /**
   * 裸数据
   */
  public byte[] array;
  /**
   * 时间戳
   */
  public long timeUs;
  /**
   * 帧标志
   */
  public int flag;
  /**
   * 返回值
   */
  public int ret;

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public byte[] getArray() {
    return array;
  }

  public void setArray(byte[] array) {
    this.array = array;
  }

  public long getTimeUs() {
    return timeUs;
  }

  public void setTimeUs(long timeUs) {
    this.timeUs = timeUs;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public int getRet() {
    return ret;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  @Override public String toString() {
    // Prints the array length rather than its contents, using 0 for a null array; width, height
    // and timeUs are left out.
    return "XmFrame{" + "array size=" + (array == null ? 0 : array.length) +", flag=" + flag+", ret="+ret + '}';
  }
}
