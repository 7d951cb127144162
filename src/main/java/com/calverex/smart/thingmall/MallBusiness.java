/*
 * Builds and sends an asynchronous, session-required request that fetches the mall entrance
 * settings for one site, parses the reply into MallInfo and passes it to the optional listener.
 */
package com.calverex.smart.thingmall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.thingmall.bean.MallInfo;

import helpers.RequestLogUtil;

final class MallBusiness extends Business {
    public MallBusiness() {
    }

    public void queryPersonalMallInfo(@NonNull String site, @Nullable ResultListener<MallInfo> resultListener) {
        // The site string is wrapped in a JSON object that goes under the "input" post field.
        JSONObject postData = RequestLogUtil.buildJsonObject("site", site);
        ThingApiParams apiParams = new ApiParams("m.ecm.mall.c.site.app.switch.info.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("input", postData);
        asyncRequest(apiParams, MallInfo.class, resultListener);
    }
}
