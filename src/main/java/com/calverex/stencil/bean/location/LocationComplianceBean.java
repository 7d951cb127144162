/*
 * Reduces a raw latitude or longitude to a coarse value with two decimal places and, when the
 * input is more precise, also a fine value with six. complianceLat and complianceLon classify the
 * input by the number of decimal places in its Double.toString form. They then write the result
 * into the given bean through its setters. The preciseDecimalPoints overloads do the rounding with
 * BigDecimal.
 */
package com.calverex.stencil.bean.location;

import MessageFormatter.LogMessageBuilder;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.bean.IBean;

import java.math.BigDecimal;

public class LocationComplianceBean implements IBean {
  /**
   * Compared with compareTo, which ignores scale, so it matches 0.0 and -0.0 whatever their
   * trailing zeros.
   */
  private static final String DOUBLE_0_DOT_0_STR = "0.0000000000000";

  private static final String TAG = "LocationComplianceBean";

  private double coarseLat;
  private double coarseLon;
  private double fineLat;
  private double fineLon;

  /**
   * bean must be non-null for any non-zero input, and a NaN or infinite lat throws
   * NumberFormatException in BigDecimal.valueOf. A zero input writes nothing. A coarse input such
   * as 30.25 is stored unchanged and fineLat keeps its earlier value. 30.123 has three places, so
   * coarseLat gets it rounded to two places and fineLat gets it padded to six, 30.123.
   */
  public static void complianceLat(LocationComplianceBean bean, double lat) {
    StringBuilder builder = LogMessageBuilder.newBuilder("complianceLat, lat: ");
    builder.append(String.valueOf(lat));
    L.d("LocationComplianceBean", builder.toString());
    if (BigDecimal.valueOf(lat).compareTo(new BigDecimal(
        DOUBLE_0_DOT_0_STR)) == 0) {
      L.e("LocationComplianceBean", "complianceLat, NO LAT VALUE.");
    } else if (isCoarse(lat)) {
      bean.setCoarseLat(lat);
    } else {
      bean.setCoarseLat(preciseDecimalPoints(lat));
      bean.setFineLat(preciseDecimalPoints(lat, 6, 4));
    }
  }

  /**
   * Same rules as complianceLat, writing coarseLon and fineLon.
   */
  public static void complianceLon(LocationComplianceBean bean, double lon) {
    StringBuilder builder = LogMessageBuilder.newBuilder("complianceLon, lon: ");
    builder.append(String.valueOf(lon));
    L.d("LocationComplianceBean", builder.toString());
    if (BigDecimal.valueOf(lon).compareTo(new BigDecimal(
        DOUBLE_0_DOT_0_STR)) == 0) {
      L.e("LocationComplianceBean", "complianceLon, NO LON VALUE.");
    } else if (isCoarse(lon)) {
      bean.setCoarseLon(lon);
    } else {
      bean.setCoarseLon(preciseDecimalPoints(lon));
      bean.setFineLon(preciseDecimalPoints(lon, 6, 4));
    }
  }

  // Coarse values have one or two decimal places.
  public static boolean isCoarse(double value) {
    // Scale counts the digits after the point in the printed double; 30.0 prints as "30.0" with
    // scale 1, so whole-number inputs count as coarse.
    BigDecimal decimal = new BigDecimal(String.valueOf(value));
    return decimal.scale() > 0 && decimal.scale() <= 2;
  }

  // Fine values have five or six decimal places.
  public static boolean isFine(double value) {
    BigDecimal decimal = new BigDecimal(String.valueOf(value));
    return decimal.scale() > 4 && decimal.scale() <= 6;
  }

  /**
   * The 4 is passed as a rounding mode, not a scale; the scale of 2 comes from the next overload.
   */
  public static double preciseDecimalPoints(double value) {
    return preciseDecimalPoints(value, 4);
  }

  public double getCoarseLat() {
    return this.coarseLat;
  }

  public double getCoarseLon() {
    return this.coarseLon;
  }

  public double getFineLat() {
    return this.fineLat;
  }

  public double getFineLon() {
    return this.fineLon;
  }

  public void setCoarseLat(double coarseLat) {
    this.coarseLat = coarseLat;
  }

  public void setCoarseLon(double coarseLon) {
    this.coarseLon = coarseLon;
  }

  public void setFineLat(double fineLat) {
    this.fineLat = fineLat;
  }

  public void setFineLon(double fineLon) {
    this.fineLon = fineLon;
  }

  @Override
  public String toString() {
    StringBuilder builder = LogMessageBuilder.newBuilder(
        "LocationComplianceBean{coarseLon=");
    builder.append(this.coarseLon);
    builder.append(", coarseLat=");
    builder.append(this.coarseLat);
    builder.append(", fineLon=");
    builder.append(this.fineLon);
    builder.append(", fineLat=");
    builder.append(this.fineLat);
    builder.append('}');
    return builder.toString();
  }

  public static double preciseDecimalPoints(double value, int roundingMode) {
    return preciseDecimalPoints(value, 2, roundingMode);
  }

  /**
   * BigDecimal.valueOf works from Double.toString, so the digits rounded are the ones the double
   * prints; an int that is not a valid rounding mode throws IllegalArgumentException.
   */
  public static double preciseDecimalPoints(double value, int scale,
      int roundingMode) {
    return BigDecimal.valueOf(value).setScale(scale, roundingMode).doubleValue();
  }
}
