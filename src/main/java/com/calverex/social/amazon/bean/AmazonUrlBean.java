/*
 * Holds the two URL strings that AmazonBusiness.obtainAmazonUrl parses its response into:
 * alexaAppUrl and lwaFallbackUrl, with plain getters and setters.
 */
package com.calverex.social.amazon.bean;

import MessageFormatter.LogMessageBuilder;

public class AmazonUrlBean {
    private String alexaAppUrl;
    private String lwaFallbackUrl;

    public String getAlexaAppUrl() {
        return this.alexaAppUrl;
    }

    public String getLwaFallbackUrl() {
        return this.lwaFallbackUrl;
    }

    public void setAlexaAppUrl(String alexaAppUrl) {
        this.alexaAppUrl = alexaAppUrl;
    }

    public void setLwaFallbackUrl(String lwaFallbackUrl) {
        this.lwaFallbackUrl = lwaFallbackUrl;
    }

    @Override
    public String toString() {
        // The text is built in one StringBuilder that starts with the class name and the first
        // field label, wraps each value in single quotes and ends with a closing brace.
        StringBuilder builder = LogMessageBuilder.startBuilder("AmazonUrlBean{alexaAppUrl='");
        androidx.media3.transformer.a_2.A(builder, this.alexaAppUrl, '\'', ", lwaFallbackUrl='");
        return com.google.android.gms.internal.mlkit_common.a_2.m(builder, this.lwaFallbackUrl, '\'', '}');
    }
}
