/*
 * Carries encoder settings read by XmCodec.initEncode (codec choice, size, rotation and YUV
 * format) as public fields with matching getters and setters.
 */
package com.jalvivia.codec;

/**
 * 编码配置
 */
public class XmEncodeConfig {

  /**
   * 是否是H265
   */
  public boolean h265;

  /**
   * 初始化编码的宽高度
   */
  public int width;
  public int height;
  /**
   * 旋转角度
   */
  public int rote;
  /**
   * yuv格式
   */
  public int yuv_type;

  public boolean isH265() {
    return h265;
  }

  public void setH265(boolean h265) {
    this.h265 = h265;
  }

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

  public int getRote() {
    return rote;
  }

  public void setRote(int rote) {
    this.rote = rote;
  }

  /**
   * Named after the field; XmCodec reads yuv_type through this getter.
   */
  public int getYuv_type() {
    return yuv_type;
  }

  public void setYuv_type(int yuv_type) {
    this.yuv_type = yuv_type;
  }
}
