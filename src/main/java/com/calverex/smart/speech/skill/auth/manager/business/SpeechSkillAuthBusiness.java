/*
 * Issues two asynchronous cloud API calls, each built as session parameters for a named API at
 * version "1.0". The inherited asyncArrayList sends each call, parses the response into a list of
 * the given bean class and delivers it to the caller's listener.
 */
package com.calverex.smart.speech.skill.auth.manager.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.calverex.smart.speech.skill.auth.manager.bean.ThirdPartyInfoBean;

import helpers.RequestLogUtil;

import java.util.ArrayList;

public class SpeechSkillAuthBusiness extends Business {
    private static final String ATOP_CLOUD_AUTH_MANAGE_PLATFORMS = "thing.proxy.auth.manage.platforms";
    private static final String ATOP_CLOUD_THIRD_PARTY_INFO = "m.voice.app.third.party.info";

    public void getAuthManagePlatForms (Business.ResultListener<ArrayList<AuthPlatFormsBean> > resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(ATOP_CLOUD_AUTH_MANAGE_PLATFORMS, "1.0", true);
        asyncArrayList(apiParams, AuthPlatFormsBean.class, resultListener);
    }

    public void getThirdPartyInfo (int source, Business.ResultListener<ArrayList<ThirdPartyInfoBean> > resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(ATOP_CLOUD_THIRD_PARTY_INFO, "1.0", true);
        // source is the only post field added; the platforms request sends none.
        apiParams.putPostData("source", source);
        asyncArrayList(apiParams, ThirdPartyInfoBean.class, resultListener);
    }
}
