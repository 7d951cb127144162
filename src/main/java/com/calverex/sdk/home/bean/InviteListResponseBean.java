/*
 * Plain holder for one invitation entry, with fields and matching getters and setters and no logic
 * or checks between them. Every field except customRole is public, so callers can read or write a
 * value either directly or through its accessor, and both reach the same storage.
 */
package com.calverex.sdk.home.bean;

import com.calverex.smart.home.sdk.bean.CustomRoleBean;

public class InviteListResponseBean {
    /**
     * The only private field, reachable only through getCustomRole and setCustomRole; it stays
     * null until set.
     */
    private CustomRoleBean customRole;
    public int dealStatus;
    public long gid;
    public String invitationCode;
    public long invitationId;
    public boolean admin;
    public String name;
    public int role;
    public long validTime;

    public CustomRoleBean getCustomRole() {
        return customRole;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public long getGid() {
        return gid;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public long getInvitationId() {
        return invitationId;
    }

    /**
     * Nothing ties admin to role; each is stored and returned as given.
     */
    public boolean isAdmin() {
        return admin;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setCustomRole(CustomRoleBean customRole) {
        this.customRole = customRole;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }
}
