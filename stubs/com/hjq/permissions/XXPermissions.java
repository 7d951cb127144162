// Stand-in for com.hjq.permissions (XXPermissions, served only from jitpack): a permission request that answers
// from the permissions the host has granted the app (it shows no system dialog), and a trip to the app's settings
// page that answers the same way. Minified names as the callers use them: c permission, d request,
// e startPermissionActivity.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    public XXPermissions(Context context) {
        this.context = context;
    }


    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions c(String[] permissions) {
        return permission(permissions);
    }

    /** Answers with the permissions granted now and those refused (a detached caller gets no answer). */
    public void request(OnPermissionCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.b(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.a(denied, false);
        }
    }

    public void d(OnPermissionCallback callback) {
        request(callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    /** Opens the app's settings page, then answers from what is granted. */
    public static void startPermissionActivity(Fragment fragment, List<String> permissions, OnPermissionPageCallback callback) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        openSettings(fragment);
        if (callback != null) {
            if (isGranted(activity, permissions)) {
                callback.a();
            } else {
                callback.b();
            }
        }
    }

    public static void e(Fragment fragment, List<String> permissions, OnPermissionPageCallback callback) {
        startPermissionActivity(fragment, permissions, callback);
    }

    /** Opens the app's settings page, then answers as a request does. */
    public static void e(Fragment fragment, List<String> permissions, OnPermissionCallback callback) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        openSettings(fragment);
        new XXPermissions(activity).permission(permissions.toArray(new String[0])).request(callback);
    }

    private static void openSettings(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
