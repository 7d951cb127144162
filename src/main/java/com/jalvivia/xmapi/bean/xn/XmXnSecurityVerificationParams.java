package com.jalvivia.xmapi.bean.xn;

/**
 * Checks a verification code sent to a mobile or email: the code request's fields plus the code.
 * Field names are the serialized keys; null fields are left out of the request.
 */
public class XmXnSecurityVerificationParams extends XmXnGetXnVerifyCodeParams {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
