// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Alexa
// linking page, told what to show as the linking goes on.
package com.calverex.social.amazon.view;

import com.calverex.social.amazon.bean.AmazonUrlBean;

public interface IAlexaBindView {
    void showError(String errorCode, String errorMsg);
    void binding();
    void getAmazonUrlSuccess(AmazonUrlBean amazonUrlBean);
    void initBindView();
    void showBindErrorView();
    void showBindSuccessView(String jsonSkillName);
}
