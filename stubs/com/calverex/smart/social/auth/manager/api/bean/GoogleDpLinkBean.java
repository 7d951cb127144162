// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.social.auth.manager.api.bean;

public class GoogleDpLinkBean {
}
