/*
 * Holds a resolved location (address, city, country, language and phone code) as a
 * fastjson-serialisable bean, but keeps its coordinates in a LocationComplianceBean rather than in
 * its own lat/lon fields. setLat and setLon pass each value through LocationComplianceBean's
 * compliance methods, which decide what precision is stored. getLat, getLon and getLocation read
 * back only the coarse coordinates. Because the compliance bean can be replaced or set to null,
 * every coordinate reader falls back to NO_VALUE when it is absent.
 */
package com.calverex.stencil.bean.location;

import MessageFormatter.LogMessageBuilder;

import android.location.Location;

import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.android.mvp.bean.IBean;

import androidx.media3.transformer.a_2;

public class LocationBean implements IBean {
  /**
   * Returned for a coordinate when no compliance bean is present; a 0.0 passed to a setter also
   * stores nothing.
   */
  public static final double NO_VALUE = 0.0;
  private String address;
  private String cityCode;
  private String cityName;
  private String countryCode;
  private String countryName;
  private String lang;

  /**
   * The coordinate setters and getters bypass this field and use locationComplianceBean instead;
   * toString still prints it.
   */
  @Deprecated
  private double lat;

  @Deprecated
  private double lon;

  private String phoneCode;

  /**
   * Created eagerly, but setLocationComplianceBean may replace it with null, which is why each
   * coordinate accessor checks it.
   */
  private LocationComplianceBean locationComplianceBean
      = new LocationComplianceBean();

  public String getAddress() {
    return this.address;
  }

  public String getCityCode() {
    return this.cityCode;
  }

  public String getCityName() {
    return this.cityName;
  }

  public String getCountryCode() {
    return this.countryCode;
  }

  public String getCountryName() {
    return this.countryName;
  }

  public String getLang() {
    return this.lang;
  }

  /**
   * Returns the coarse latitude only, or 0.0 if the compliance bean is null.
   */
  public double getLat() {
    if (this.locationComplianceBean != null) {
      return this.locationComplianceBean.getCoarseLat();
    }
    return NO_VALUE;
  }

  /**
   * Excluded from fastjson output; builds a fresh Location on each call from the coarse latitude
   * and longitude, using 0.0 for both when the compliance bean is null.
   */
  @JSONField(serialize = false)
  public Location getLocation() {
    Location location = new Location("THING");
    location.setLatitude(
        this.locationComplianceBean == null ? NO_VALUE
            : this.locationComplianceBean.getCoarseLat());
    location.setLongitude(
        this.locationComplianceBean != null
            ? this.locationComplianceBean.getCoarseLon()
            : NO_VALUE);
    return location;
  }

  public LocationComplianceBean getLocationComplianceBean() {
    return this.locationComplianceBean;
  }

  public double getLon() {
    if (this.locationComplianceBean != null) {
      return this.locationComplianceBean.getCoarseLon();
    }
    return NO_VALUE;
  }

  public String getPhoneCode() {
    return this.phoneCode;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  /**
   * Recreates the compliance bean if it was set to null, then lets complianceLat choose what to
   * store; a latitude of exactly 0.0 leaves the earlier values unchanged.
   */
  public void setLat(double latitude) {
    LocationComplianceBean.complianceLat(
        this.locationComplianceBean == null
            ? (
                this.locationComplianceBean = new LocationComplianceBean())
            : this.locationComplianceBean, latitude);
  }

  public void setLocationComplianceBean(LocationComplianceBean locationComplianceBean) {
    this.locationComplianceBean = locationComplianceBean;
  }

  /**
   * Same lazy creation as setLat, with complianceLon deciding what to store.
   */
  public void setLon(double longitude) {
    LocationComplianceBean.complianceLon(
        this.locationComplianceBean == null
            ? (
                this.locationComplianceBean = new LocationComplianceBean())
            : this.locationComplianceBean, longitude);
  }

  public void setPhoneCode(String phoneCode) {
    this.phoneCode = phoneCode;
  }

  @Override
  public String toString() {
    // Prints the deprecated lon and lat fields, then the compliance bean's own string, which
    // carries the coordinates the getters return.
    StringBuilder builder = LogMessageBuilder.newBuilder(
        "LocationBean{countryCode='");
    a_2.A(builder, this.countryCode, '\'', ", countryName='");
    a_2.A(builder, this.countryName, '\'', ", cityName='");
    a_2.A(builder, this.cityName, '\'', ", phoneCode='");
    a_2.A(builder, this.phoneCode, '\'', ", lon=");
    builder.append(this.lon);
    builder.append(", lat=");
    builder.append(this.lat);
    builder.append(", locationComplianceBean=");
    builder.append(this.locationComplianceBean);
    builder.append('}');
    return builder.toString();
  }
}
