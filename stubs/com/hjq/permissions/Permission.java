// Stand-in for com.hjq.permissions (XXPermissions, served only from jitpack): permission names.
package com.hjq.permissions;

public final class Permission {
    public static final String RECORD_AUDIO = android.Manifest.permission.RECORD_AUDIO;

    private Permission() {
    }
}
