/*
 * Wraps four session-bound server calls for Alexa account linking in a Business subclass. Each
 * method builds request params named by an API string with version 1.0, adds any post data and
 * hands them to the inherited asyncRequest. asyncRequest also gets the bean class to parse the
 * response into and the listener to notify. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.calverex.social.amazon.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.bean.BindAccountResult;
import com.calverex.social.amazon.bean.SkillTipBean;

import helpers.RequestLogUtil;

public class AmazonBusiness extends Business {
    /**
     * obtainAmazonSupport, obtainAmazonUrl and requestSkillTip pass these same API names as string
     * literals, so a rename has to change both the constant and the literal.
     */
    private static final String API_AMAZON_BIND_ALEXA_ACCOUNT = "thing.proxy.amazon.bindingAlexaAccount";
    private static final String API_AMAZON_GET_SUPPORT = "thing.proxy.amazon.getAccountInfo";
    private static final String API_AMAZON_OBTAIN_AMAZONURL = "thing.proxy.amazon.obtainAmazonUrl";
    private static final String API_SKILL_TIP = "thing.m.app.skill.tip";

    /**
     * Posts the code under the key amazonCode, marks the request as needing a session, and
     * delivers the parsed BindAccountResult to the listener.
     */
    public void bindAlexaAccount(String amazonCode, Business.ResultListener<BindAccountResult> resultListener) {
        ThingApiParams params = new ApiParams(API_AMAZON_BIND_ALEXA_ACCOUNT, "1.0");
        params.putPostData("amazonCode", amazonCode);
        params.setSessionRequire(true);
        asyncRequest(params, BindAccountResult.class, resultListener);
    }

    public void obtainAmazonSupport(Business.ResultListener<AlexaBindResultBean> resultListener) {
        // No post data is added; params come from the helper with version 1.0 and a true flag, and
        // the response is parsed as AlexaBindResultBean.
        asyncRequest(RequestLogUtil.buildSessionParams("thing.proxy.amazon.getAccountInfo", "1.0", true), AlexaBindResultBean.class, resultListener);
    }

    public void obtainAmazonUrl(Business.ResultListener<AmazonUrlBean> resultListener) {
        asyncRequest(RequestLogUtil.buildSessionParams("thing.proxy.amazon.obtainAmazonUrl", "1.0", true), AmazonUrlBean.class, resultListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The gid is sent as a long post value under the key gid, and the reply is parsed as
     * SkillTipBean.
     */
    public void requestSkillTip(long gid, Business.ResultListener<SkillTipBean> resultListener) {
        ThingApiParams params = RequestLogUtil.buildSessionParams("thing.m.app.skill.tip", "1.0", true);
        params.putPostData("gid", gid);
        asyncRequest(params, SkillTipBean.class, resultListener);
    }
}
