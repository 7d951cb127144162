/*
 * Holds the views of a firmware information layout on a ConstraintLayout root: two title-style
 * texts, an icon, name, version and model texts, and a round upgrade button. bind looks up the
 * children by ID in a fixed order, throws on the first one missing, and passes the found views to
 * the constructor. There is no inflate method, so callers inflate the layout themselves and pass
 * its root to bind.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;

/**
 * 固件信息页面数据绑定类。
 */
public final class FragmentFirmwareInfoBinding implements ViewBinding {
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView nameText;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final RoundTextView upgradeButton;
    @NonNull public final TextView descriptionText;
    @NonNull public final TextView titleText;
    @NonNull public final TextView modelText;
    @NonNull public final TextView versionText;
    /**
     * Parameters follow the lookup order in bind (title, icon, name, version, model, upgrade
     * button, description) rather than the field order.
     */
    public FragmentFirmwareInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull TextView versionText, @NonNull TextView modelText, @NonNull RoundTextView upgradeButton, @NonNull TextView descriptionText) { this.rootLayout = root; this.titleText = titleText; this.iconImage = iconImage; this.nameText = nameText; this.versionText = versionText; this.modelText = modelText; this.upgradeButton = upgradeButton; this.descriptionText = descriptionText; }
    @NonNull public static FragmentFirmwareInfoBinding bind(@NonNull View rootView) {
        // id holds the ID of the latest lookup, so the exception after the block names the missing
        // view.
        int id; missingId: {
            // The titleText field receives this view. The view with ID title_text, looked up
            // further down, becomes descriptionText.
            id = R.id.fragment_firmware_info_tv_title;
            var tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_iamge;
            var ivIamge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIamge == null) {
                break missingId;
            }
            // tvDeviceName, tvDeviceVersion and tvDeviceModel fill nameText, versionText and
            // modelText, in that order.
            id = R.id.tv_device_name;
            var tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_device_version;
            var tvDeviceVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceVersion == null) {
                break missingId;
            }
            id = R.id.tv_device_model;
            var tvDeviceModel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceModel == null) {
                break missingId;
            }
            id = R.id.tv_model;
            var tvModel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }
            // upgradeButton is the RoundTextView with ID tv_upgrade.
            id = R.id.tv_upgrade;
            var tvUpgrade = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }
            id = R.id.title_text;
            var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so this throws ClassCastException if the
            // layout's root is another type.
            return new FragmentFirmwareInfoBinding((ConstraintLayout) rootView, tvTitle, (ImageView) ivIamge, tvDeviceName, tvDeviceVersion, tvDeviceModel, tvUpgrade, (TextView) titleText);
        }
        // Runs only after a break. The numeric ID is turned into its resource name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @NonNull @Override public final View getRoot() { return rootLayout; }
}
