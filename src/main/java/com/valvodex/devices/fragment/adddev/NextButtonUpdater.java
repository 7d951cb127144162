/*
 * Updates the next button in the fourth guide layout of an AddStationGuideFragment, wrapped as a
 * Runnable so it can be posted to run later. Mode 0 shows the label with the fragment's remaining
 * countdown seconds and disables the button. Any other mode restores the plain label and enables
 * the button again.
 */
package com.valvodex.devices.fragment.adddev;

import com.valvodex.devices.databinding.FragmentAddStationGuideBinding;
import com.calverex.sdk.log.R;

public final class NextButtonUpdater implements Runnable {
    public final int mode;
    public final AddStationGuideFragment fragment;

    public NextButtonUpdater(AddStationGuideFragment addStationGuideFragment, int mode) {
        this.mode = mode;
        this.fragment = addStationGuideFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            // Example: with getCountDownSeconds returning 5, the text becomes the next string
            // followed by "(5s)"; the button stays disabled until a run with a nonzero mode.
            case 0: {
                AddStationGuideFragment addStationGuideFragment = this.fragment;
                int defaultStep = AddStationGuideFragment.DEFAULT_STEP;
                ((FragmentAddStationGuideBinding) addStationGuideFragment.getBinding()).guide4Layout.nextButton.setText(addStationGuideFragment.getString(R.string.next) + "(" + addStationGuideFragment.getCountDownSeconds() + "s)");
                ((FragmentAddStationGuideBinding) addStationGuideFragment.getBinding()).guide4Layout.nextButton.setEnabled(false);
                return;
            }
            // Any mode other than 0 lands here, so callers can pass any nonzero value to end the
            // countdown display.
            default: {
                AddStationGuideFragment addStationGuideFragment = this.fragment;
                int defaultStep = AddStationGuideFragment.DEFAULT_STEP;
                ((FragmentAddStationGuideBinding) addStationGuideFragment.getBinding()).guide4Layout.nextButton.setText(addStationGuideFragment.getString(R.string.next));
                ((FragmentAddStationGuideBinding) addStationGuideFragment.getBinding()).guide4Layout.nextButton.setEnabled(true);
                return;
            }
        }
    }
}
