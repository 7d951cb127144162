// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.social.auth.manager.api;

public class CustomizePageService {
    public int didAuthorizationIcon(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return 0; }
    public String didAuthorizationTitle(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public String didAuthorizationTipsTitle(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public String didAuthorizationTipsDetail(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public String preAuthorizationDetail(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public int preAuthorizationIcon(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return 0; }
    public int preAuthorizationImage(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return 0; }
    public int authorizationConfirmIcon(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return 0; }
    public String authorizationConfirmAppName(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public String authorizationConfirmTitle(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public String authorizationConfirmTipsTitle(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public String authorizationConfirmTipsDetail(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public int authorizationUnbindIcon(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return 0; }
    public String authorizationUnbindTitle(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public String authorizationUnbindTipsTitle(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
    public java.util.List<String> authorizationUnbindTipsDetails(com.calverex.smart.social.auth.manager.api.ServiceType p0) { return null; }
}
