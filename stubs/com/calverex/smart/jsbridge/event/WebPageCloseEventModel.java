// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the event asking
// the web page with that tag to close.
package com.calverex.smart.jsbridge.event;

public class WebPageCloseEventModel {
    private final String pageTag;

    public WebPageCloseEventModel(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getPageTag() { return pageTag; }
}
