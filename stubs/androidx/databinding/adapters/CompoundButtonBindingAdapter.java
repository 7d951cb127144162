// Stand-in for androidx.databinding's adapters (not served on Maven Central): sets a CompoundButton's checked state
// (minified a) only when it changes.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** setChecked */
    public static void a(CompoundButton view, boolean checked) {
        setChecked(view, checked);
    }
}
