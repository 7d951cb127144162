/*
 * Drives the playback event guide dialog from its view model through a dirty bit mask. Each of the
 * four observed fields (image, step, buttonText, text) has one bit, set by its change handler
 * through q; setViewModel sets 0x10 and n sets 0x20. e takes and clears the mask and reads only
 * the fields whose own bit, or the model or refresh bit, is set. It then writes the illustration,
 * the title, the first label's text and the fade and scale of the other three labels.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.PlaybackEventGuideViewModel;
import com.flyco.roundview.RoundTextView;

public class DialogPlaybackEventGuideBindingImpl extends DialogPlaybackEventGuideBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the divider comes from this id table, in slot 7; slots 0 to 6 are the views passed
        // to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playback_event_guide_divider, 7);
    }

    /**
     * Bits: 0x1 image, 0x2 step, 0x4 buttonText, 0x8 text, 0x10 new view model, 0x20 full refresh.
     * All bits are set until the constructor calls n.
     */
    public long mDirtyFlags = -1L;

    public DialogPlaybackEventGuideBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 8 slots cover the indexes 0 to 7 that the constructor reads.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogPlaybackEventGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor: slot 6 is stepOneText, slots 3 to 5 are steps
        // two to four, 1 is the illustration, 0 the root layout and 2 the title.
        super(bindingComponent, root,
                (RoundTextView) bindings[6],
                (RoundTextView) bindings[3],
                (RoundTextView) bindings[4],
                (RoundTextView) bindings[5],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        LinearLayout divider = (LinearLayout) bindings[7];

        this.stepOneText.setTag(null);
        this.stepTwoText.setTag(null);
        this.stepThreeText.setTag(null);
        this.stepFourText.setTag(null);
        this.illustration.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the existing binding for
        // the view.
        root.setTag(R.id.dataBinding, this);

        // Sets only the full-refresh bit, so the first pass of e evaluates every field.
        n();
    }

    @Override
    public final void setViewModel(@Nullable PlaybackEventGuideViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is in all four per-field masks (0x31, 0x32, 0x34, 0x38), so a new model
            // refreshes every bound view.
            mDirtyFlags |= 0x10L;
        }
        // 31 matches the id that z routes here.
        notifyPropertyChanged(31);
        s();
    }

    @Override
    public final void e() {
        int vmStepGet = 0;
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a change that arrives during this
        // pass stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateStepZeroIS$stateStepOne = false;
        boolean stateStepOneIS$stateStepZero = false;
        int vmImageGet = 0;
        PlaybackEventGuideViewModel viewModel = mViewModel;
        boolean stateStepTwoIS$stateStepZero = false;
        float floatStateStepOne = 0f;
        float floatStateStepTwo = 0f;
        float floatStateStepZero = 0f;
        float floatStateStepTwo2 = 0f;
        float floatStateStepThree = 0f;
        float floatStateStepFour = 0f;
        String vmText = null;
        String vmButtonText = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is an image change, a new model or a full refresh; the illustration is written
            // under the same mask below.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField vmImage = null;
                if (viewModel != null) {
                    vmImage = viewModel.image;
                }
                B(0, vmImage);
                vmImageGet = ViewDataBinding.t(vmImage != null ? (Integer) vmImage.a : null);
            }
            // 0x32 selects step changes; the step is compared with 0, 1 and 2 to pick which of the
            // last three labels is emphasized.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField vmStep = null;
                if (viewModel != null) {
                    vmStep = viewModel.step;
                }
                B(1, vmStep);
                vmStepGet = ViewDataBinding.t(vmStep != null ? (Integer) vmStep.a : null);
                // Going by the comparisons: this one is step == 1, the next is step == 0 and the
                // third is step == 2.
                stateStepZeroIS$stateStepOne = vmStepGet == 1;
                stateStepOneIS$stateStepZero = vmStepGet == 0;
                stateStepTwoIS$stateStepZero = vmStepGet == 2;
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= stateStepZeroIS$stateStepOne ? 0x200L | 0x2000L : 0x100L | 0x1000L;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= stateStepOneIS$stateStepZero ? 0x80L | 0x8000L : 0x40L | 0x4000L;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= stateStepTwoIS$stateStepZero ? 0x800L | 0x20000L : 0x400L | 0x10000L;
                }

                // the label of the current step is opaque and enlarged, the others are faded
                floatStateStepTwo = stateStepOneIS$stateStepZero ? 1.0F : 0.5F;
                // Example: step 1 gives stepTwoText alpha 0.5 and scale 1.0, stepThreeText alpha
                // 1.0 and scale 1.2, and stepFourText 0.5 and 1.0; a step of 3 or more, or a
                // negative one, fades all three at scale 1.0.
                floatStateStepZero = stateStepOneIS$stateStepZero ? 1.2F : 1.0F;
                floatStateStepOne = stateStepZeroIS$stateStepOne ? 1.0F : 0.5F;
                floatStateStepThree = stateStepZeroIS$stateStepOne ? 1.2F : 1.0F;
                floatStateStepTwo2 = stateStepTwoIS$stateStepZero ? 1.0F : 0.5F;
                floatStateStepFour = stateStepTwoIS$stateStepZero ? 1.2F : 1.0F;
            }
            // 0x34 selects buttonText changes; that value is written into stepOneText below.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField vmButtonTextField = null;
                if (viewModel != null) {
                    vmButtonTextField = viewModel.buttonText;
                }
                B(2, vmButtonTextField);
                // Without a view model or field the text stays null, and null is passed to the
                // label.
                if (vmButtonTextField != null) {
                    vmButtonText = (String) vmButtonTextField.a;
                }
            }
            // 0x38 selects text changes, which set the title.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField vmTextField = null;
                if (viewModel != null) {
                    vmTextField = viewModel.text;
                }
                B(3, vmTextField);
                if (vmTextField != null) {
                    vmText = (String) vmTextField.a;
                }
            }
        }

        // stepOneText shows the buttonText value and takes no part in the step emphasis.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.c(this.stepOneText, vmButtonText);
        }
        // Alpha and scale are applied only when the SDK level is at least 11. Otherwise a step
        // change leaves these labels as they were.
        if ((dirtyFlags & 0x32L) != 0) {
            if (getBuildSdkInt() >= 11) {
                // stepTwoText follows step 0, stepThreeText step 1 and stepFourText step 2, each
                // scaled equally on both axes.
                this.stepTwoText.setAlpha(floatStateStepTwo);
                this.stepTwoText.setScaleX(floatStateStepZero);
                this.stepTwoText.setScaleY(floatStateStepZero);
                this.stepThreeText.setAlpha(floatStateStepOne);
                this.stepThreeText.setScaleX(floatStateStepThree);
                this.stepThreeText.setScaleY(floatStateStepThree);
                this.stepFourText.setAlpha(floatStateStepTwo2);
                this.stepFourText.setScaleX(floatStateStepFour);
                this.stepFourText.setScaleY(floatStateStepFour);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Gets the resource id read from the image field whenever an image change, a new model
            // or a full refresh is pending.
            ImageViewBindingAdapter.setImageResource(this.illustration, vmImageGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.c(this.titleText, vmText);
        }
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int variableId, Object object) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelImageState(variableId, (State) object);
            }
            case 1: {
                return onChangeViewModelStepState(variableId, (State) object);
            }
            case 2: {
                return onChangeViewModelButtonTextState(variableId, (State) object);
            }
            case 3: {
                return onChangeViewModelTextState(variableId, (State) object);
            }
        }
        return false;
    }
    /**
     * Marks 0x1 so only the illustration block reruns. Example: an image change alone leaves the
     * labels and the title untouched.
     */
    private boolean onChangeViewModelImageState(int variableId, State object) {
        switch (variableId) {
            // any property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x2, which only the step masks 0x32 and 0x3f include.
     */
    private boolean onChangeViewModelStepState(int variableId, State object) {
        switch (variableId) {
            // any property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x4, which the stepOneText text update reads.
     */
    private boolean onChangeViewModelButtonTextState(int variableId, State object) {
        switch (variableId) {
            // any property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x8, which the title update reads.
     */
    private boolean onChangeViewModelTextState(int variableId, State object) {
        switch (variableId) {
            // any property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object object) {
        switch (variableId) {
            case 31:
                setViewModel((PlaybackEventGuideViewModel) object);
                return true;
            default:
                return false;
        }
    }
}
