/*
 * Holds two URL strings and an int status; the URLs are kept as given, with no parsing or checks,
 * so placeholders like those in the sample stay literal text.
 */
package com.jalvivia.xmapi.entity;

public class AlexaInfo {
    /**
     * status : 1
     * alexa_app_url : amzn://apps/android?asin=<ASIN>
     * lwa_fallback_url : http://www.amazon.com/b?node=<NODE_ID>
     */
    private String alexa_app_url;
    private String lwa_fallback_url;
    /**
     * An int; the class gives no meaning to its values beyond storing them.
     */
    private int status;

    public String getAlexa_app_url() {
        return alexa_app_url;
    }

    public String getLwa_fallback_url() {
        return lwa_fallback_url;
    }

    public int getStatus() {
        return status;
    }

    public void setAlexa_app_url(String alexa_app_url) {
        this.alexa_app_url = alexa_app_url;
    }

    public void setLwa_fallback_url(String lwa_fallback_url) {
        this.lwa_fallback_url = lwa_fallback_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
