/*
 * Issues the two backend requests of the linking flow: one posts the code-generation API with the
 * pair skillType = "direct_action" and parses the reply into GoogleFlipAuthCodeBean, and the other
 * calls the link-info API and parses into GoogleDpLinkBean. Each request passes its built
 * parameters, version "1.0", the bean class and the caller's listener to the inherited
 * asyncRequest.
 */
package com.calverex.smart.google_flip.model;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.google_flip.bean.GoogleFlipAuthCodeBean;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

import helpers.RequestLogUtil;

public class GoogleFlipBusiness extends Business {

    private static final String API_GOOGLE_FLIP_GET_CODE = "thing.proxy.authorization.code.generate";
    private static final String API_GOOGLE_FILP_LINK = "thing.proxy.login.link.getGoogleLinkInfo"; // 是否支持绑定谷歌小助手

    public void getGoogleFlipCode(ResultListener<GoogleFlipAuthCodeBean> listener) {
        asyncRequest(RequestLogUtil.buildSessionPostParams(API_GOOGLE_FLIP_GET_CODE, "1.0",
                true, "skillType", "direct_action"), GoogleFlipAuthCodeBean.class, listener);
    }


    public void getIsSupportBindGoogleFlip(ResultListener<GoogleDpLinkBean> listener) {
        asyncRequest(RequestLogUtil.buildSessionParams(API_GOOGLE_FILP_LINK, "1.0", true), GoogleDpLinkBean.class, listener);
    }
}
