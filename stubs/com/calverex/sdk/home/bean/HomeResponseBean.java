// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a
// home's place and the signed-in user's role and management status in it.
package com.calverex.sdk.home.bean;

public class HomeResponseBean {
    private boolean managmentStatus;
    private int role;

    public boolean isManagmentStatus() { return managmentStatus; }
    public void setManagmentStatus(boolean managmentStatus) { this.managmentStatus = managmentStatus; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
}
