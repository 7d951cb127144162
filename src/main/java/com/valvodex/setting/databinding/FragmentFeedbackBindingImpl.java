/*
 * Concrete binding for fragment_feedback that keeps the form's views in step with a
 * FeedBackStateHolder. The constructor locates every view through mapBindings, using the include
 * table and id map built in the static block, then calls invalidateAll so the first pass applies
 * everything. Each observable field of the holder is registered under a local id from 0 to 13. q
 * turns a change on id n into dirty bit n, setStateHolder sets bit 14, and invalidateAll sets bit
 * 15. executeBindings takes and clears the bits under the object's lock, recomputes only the
 * values whose bits are set, applies them, then rebinds the included success layout.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.valvodex.setting.FeedBackFragment;
import com.valvodex.setting.bind.FeedbackBindingAdapter;
import com.valvodex.setting.viewmodel.state.FeedBackStateHolder;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {
    /**
     * Include table sized for 35 binding slots, the same count that mapBindings scans in the
     * public constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(35);

    /**
     * Maps view ids to binding slots 27 to 34, for views that mapBindings finds by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 15 alone
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] includedLayouts = {"layout_feedback_successful"};
        sIncludes.a(1, new int[]{26}, new int[]{R.layout.layout_feedback_successful}, includedLayouts);
        // Slot numbers here must match the casts in the private constructor. For example, the view
        // with id loading fills slot 34, which is cast to LoadingContainerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calverex.sdk.log.R.id.toolbar, 27);
        sViewsWithIds.put(R.id.tv_feedback_count, 28);
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.tv_content, 29);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.et_content, 30);
        sViewsWithIds.put(R.id.tv_feedback_title, 31);
        sViewsWithIds.put(R.id.rv_images, 32);
        sViewsWithIds.put(R.id.rv_types, 33);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.loading, 34);
    }

    /**
     * Entry used when the layout is inflated. mapBindings walks root and fills a 35-slot array,
     * which the private constructor then casts into fields.
     */
    public FragmentFeedbackBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed by their binding position
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes are tied to the layout. Slot 0 is the root ConstraintLayout, slot 26 the
        // included success binding, and slot 1 a container kept only long enough to clear its tag
        // below. A wrong index here casts the wrong view and fails with ClassCastException at
        // inflation.
        super(bindingComponent, root, (CheckableImageView) bindings[23], (EditText) bindings[30],
                (EditText) bindings[22], (EditText) bindings[13], (LayoutFeedbackSuccessfulBinding) bindings[26],
                (RelativeLayout) bindings[17], (RelativeLayout) bindings[20], (LoadingContainerView) bindings[34],
                (NestedScrollView) bindings[4], (ConstraintLayout) bindings[0], (RecyclerView) bindings[32],
                (RecyclerView) bindings[33], (AppCompatButton) bindings[25], (NestedScrollView) bindings[14],
                (ComToolBar) bindings[27], (TextView) bindings[31], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[2], (TextView) bindings[21], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[28],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[12],
                (TextView) bindings[24], (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[29]);
        // Tags that mapBindings used to locate views are reset to null. The views in slots 27 to
        // 34, found by id, are left as they are.
        this.cbAgreement.setTag((Object) null);
        this.etEmail.setTag((Object) null);
        this.etOrderNumContent.setTag((Object) null);
        // Links the included binding to this one so it is treated as part of this binding's tree.
        ViewDataBinding successLayout = this.successLayout;
        if (successLayout != null) {
            setContainedBinding(successLayout);
        }
        this.uploadLayout.setTag((Object) null);
        this.contactLayout.setTag((Object) null);
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.clRoot.setTag((Object) null);
        this.btnSubmit.setTag((Object) null);
        this.bottomScrollView.setTag((Object) null);
        this.tvHint.setTag((Object) null);
        this.tvDeviceComment.setTag((Object) null);
        this.tvTypeTwo.setTag((Object) null);
        this.tvTypeThree.setTag((Object) null);
        this.tvTypeFour.setTag((Object) null);
        this.tvFeedbackComment.setTag((Object) null);
        this.tvTypeFive.setTag((Object) null);
        this.tvIssueTypeComment.setTag((Object) null);
        this.tvAboutDonation.setTag((Object) null);
        this.tvFaqOne.setTag((Object) null);
        this.tvImageCount.setTag((Object) null);
        this.tvFaqThree.setTag((Object) null);
        this.tvPlatformComment.setTag((Object) null);
        this.tvFaqFive.setTag((Object) null);
        this.tvFaqSix.setTag((Object) null);
        this.tvFaqSeven.setTag((Object) null);
        // Stores this binding on the root view under R.id.dataBinding, which is how
        // DataBindingUtil.getBinding finds it again from the view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 15 so the first executeBindings recomputes and applies every value, and
        // schedules that pass.
        invalidateAll();
    }

    @Override
    public final void setStateHolder(@Nullable FeedBackStateHolder stateHolder) {
        // The holder is assigned before flagging so the scheduled pass reads the new value. Bit 14
        // (16384) is in every recompute mask. A new holder therefore refreshes every value and
        // every field registration, and re-sends the holder to the success layout.
        this.mStateHolder = stateHolder;
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        // Reports the change under property id 22, the same id that setVariable accepts.
        notifyPropertyChanged(22);
        // Schedules executeBindings rather than running it now, so several changes in a row can
        // fold into one pass.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Bits are copied and reset under the lock. A change reported while bindings run sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FeedBackStateHolder stateHolder = this.mStateHolder;
        // Stays null, so a missing email-error field unboxes to false like the other flags.
        Boolean missingValue = null;
        boolean typeOneSelected;
        String contactLabelTitle;
        String faqFourTitle;
        boolean firstModeVisible;
        String typeOneTitle;
        boolean faqFourSelected;
        String submitHintTitle;
        int formVisibility;
        boolean bottomScrollSelected;
        boolean submitHintSelected;
        boolean secondModeVisible;
        boolean inputContactSelected;
        int successVisibility;
        boolean inputContentSelected;
        boolean contactLabelSelected;
        // 0xefff is every bit except 12. A change reported only by the included layout skips
        // recomputing values here. That layout is still rebound by executeBindingsOn at the
        // end.
        if ((0xefffL & dirtyFlags) != 0L) {
            // Each block tests its own bit plus bits 14 and 15. For example, after invalidateAll
            // dirtyFlags is 0x8000, and 0x8000 & 0xc001 is non-zero, so every block runs. After
            // only an orderNumberError change it is 0x1, and only this block runs.
            if ((dirtyFlags & 0xc001L) != 0L) {
                ObservableField inputContactField;
                // With no holder, null is registered, which drops any listener left on the
                // previous holder's field; the flag then falls back to false.
                if (stateHolder != null) {
                    inputContactField = stateHolder.orderNumberError;
                } else {
                    inputContactField = null;
                }
                // Local id 0 must match case 0 in q. The id passed to updateRegistration is the
                // bit that q sets when this field reports a change.
                updateRegistration(0, inputContactField);
                // safeUnbox turns a null Boolean into false, so a missing field and an unset value
                // both mean no error. The flag later drives etOrderNumContent's background.
                inputContactSelected = ViewDataBinding.safeUnbox(
                        inputContactField != null ? (Boolean) inputContactField.a : null);
            } else {
                inputContactSelected = false;
            }
            // The selected feedback type's name becomes tvFeedbackComment's text. A null field or
            // a null selection leaves that text null.
            if ((dirtyFlags & 0xc002L) != 0L) {
                ObservableField submitHintBeanField;
                if (stateHolder != null) {
                    submitHintBeanField = stateHolder.selectedFeedbackType;
                } else {
                    submitHintBeanField = null;
                }
                updateRegistration(1, submitHintBeanField);
                FeedBackFragment.BottomDialogBean bean;
                if (submitHintBeanField != null) {
                    bean = (FeedBackFragment.BottomDialogBean) submitHintBeanField.a;
                } else {
                    bean = null;
                }
                if (bean != null) {
                    submitHintTitle = bean.getName();
                } else {
                    submitHintTitle = null;
                }
            } else {
                submitHintTitle = null;
            }
            // The device error flag, registered as id 2, later drives tvDeviceComment's
            // background.
            if ((dirtyFlags & 0xc004L) != 0L) {
                ObservableField typeOneField;
                if (stateHolder != null) {
                    typeOneField = stateHolder.deviceError;
                } else {
                    typeOneField = null;
                }
                updateRegistration(2, typeOneField);
                typeOneSelected = ViewDataBinding.safeUnbox(typeOneField != null ? (Boolean) typeOneField.a : null);
            } else {
                typeOneSelected = false;
            }
            // The selected issue type's name becomes tvIssueTypeComment's text; a null selection
            // gives null text.
            if ((dirtyFlags & 0xc008L) != 0L) {
                ObservableField contactLabelBeanField;
                if (stateHolder != null) {
                    contactLabelBeanField = stateHolder.selectedIssueType;
                } else {
                    contactLabelBeanField = null;
                }
                updateRegistration(3, contactLabelBeanField);
                FeedBackFragment.BottomDialogBean bean;
                if (contactLabelBeanField != null) {
                    bean = (FeedBackFragment.BottomDialogBean) contactLabelBeanField.a;
                } else {
                    bean = null;
                }
                if (bean != null) {
                    contactLabelTitle = bean.getName();
                } else {
                    contactLabelTitle = null;
                }
            } else {
                contactLabelTitle = null;
            }
            // The device name and the device error flag reach the same view, tvDeviceComment,
            // through separate bits 4 and 2. Either can change without redoing the other.
            if ((dirtyFlags & 0xc010L) != 0L) {
                ObservableField typeOneBeanField;
                if (stateHolder != null) {
                    typeOneBeanField = stateHolder.selectedDevice;
                } else {
                    typeOneBeanField = null;
                }
                updateRegistration(4, typeOneBeanField);
                FeedBackFragment.BottomDialogBean bean;
                if (typeOneBeanField != null) {
                    bean = (FeedBackFragment.BottomDialogBean) typeOneBeanField.a;
                } else {
                    bean = null;
                }
                if (bean != null) {
                    typeOneTitle = bean.getName();
                } else {
                    typeOneTitle = null;
                }
            } else {
                typeOneTitle = null;
            }
            // The store error flag later drives tvPlatformComment's background.
            if ((dirtyFlags & 0xc020L) != 0L) {
                ObservableField faqFourField;
                if (stateHolder != null) {
                    faqFourField = stateHolder.storeError;
                } else {
                    faqFourField = null;
                }
                updateRegistration(5, faqFourField);
                faqFourSelected = ViewDataBinding.safeUnbox(faqFourField != null ? (Boolean) faqFourField.a : null);
            } else {
                faqFourSelected = false;
            }
            // The feedback type error flag later drives tvFeedbackComment's background.
            if ((dirtyFlags & 0xc040L) != 0L) {
                ObservableField submitHintField;
                if (stateHolder != null) {
                    submitHintField = stateHolder.feedbackTypeError;
                } else {
                    submitHintField = null;
                }
                updateRegistration(6, submitHintField);
                submitHintSelected = ViewDataBinding.safeUnbox(
                        submitHintField != null ? (Boolean) submitHintField.a : null);
            } else {
                submitHintSelected = false;
            }
            // The issue type error flag later drives tvIssueTypeComment's background.
            if ((dirtyFlags & 0xc080L) != 0L) {
                ObservableField contactLabelField;
                if (stateHolder != null) {
                    contactLabelField = stateHolder.issueTypeError;
                } else {
                    contactLabelField = null;
                }
                updateRegistration(7, contactLabelField);
                contactLabelSelected = ViewDataBinding.safeUnbox(
                        contactLabelField != null ? (Boolean) contactLabelField.a : null);
            } else {
                contactLabelSelected = false;
            }
            // The selected store's name becomes tvPlatformComment's text.
            if ((dirtyFlags & 0xc100L) != 0L) {
                ObservableField faqFourBeanField;
                if (stateHolder != null) {
                    faqFourBeanField = stateHolder.selectedStore;
                } else {
                    faqFourBeanField = null;
                }
                updateRegistration(8, faqFourBeanField);
                FeedBackFragment.BottomDialogBean bean;
                if (faqFourBeanField != null) {
                    bean = (FeedBackFragment.BottomDialogBean) faqFourBeanField.a;
                } else {
                    bean = null;
                }
                if (bean != null) {
                    faqFourTitle = bean.getName();
                } else {
                    faqFourTitle = null;
                }
            } else {
                faqFourTitle = null;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                ObservableField pageModeField;
                if (stateHolder != null) {
                    pageModeField = stateHolder.pageType;
                } else {
                    pageModeField = null;
                }
                updateRegistration(9, pageModeField);
                // A null Integer unboxes to 0, so a missing page type shows the first-mode views.
                // 0 selects the first group and 1 the second. Any other value, such as 2, leaves
                // both flags false and hides both groups when applied.
                int pageMode = ViewDataBinding.safeUnbox(pageModeField != null ? (Integer) pageModeField.a : null);
                firstModeVisible = pageMode == 0;
                secondModeVisible = pageMode == 1;
            } else {
                // These defaults never reach the views, because the step that applies them tests
                // the same 0xc200 mask.
                secondModeVisible = false;
                firstModeVisible = false;
            }
            // Kept in a local because the same mask decides later whether the success visibility
            // is applied.
            long successFlags = dirtyFlags & 0xc400L;
            if (successFlags != 0L) {
                ObservableField showSuccessField;
                if (stateHolder != null) {
                    showSuccessField = stateHolder.submitSuccess;
                } else {
                    showSuccessField = null;
                }
                updateRegistration(10, showSuccessField);
                boolean showSuccess = ViewDataBinding.safeUnbox(
                        showSuccessField != null ? (Boolean) showSuccessField.a : null);
                if (successFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (showSuccess) {
                        flags = dirtyFlags | 0x20000L;
                        extraFlags = 524288L;
                    } else {
                        flags = dirtyFlags | 0x10000L;
                        extraFlags = 262144L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. On success the form's scroll view and
                // submit button are gone and the success layout's root is shown; otherwise the
                // reverse.
                if (showSuccess) {
                    formVisibility = 8;
                } else {
                    formVisibility = 0;
                }
                if (!showSuccess) {
                    successVisibility = 8;
                } else {
                    successVisibility = 0;
                }
            } else {
                // Not applied, because the step that sets these visibilities tests the same 0xc400
                // mask.
                formVisibility = 0;
                successVisibility = 0;
            }
            // The content error flag later drives bottomScrollView's background.
            if ((dirtyFlags & 0xc800L) != 0L) {
                ObservableField bottomScrollField;
                if (stateHolder != null) {
                    bottomScrollField = stateHolder.contentError;
                } else {
                    bottomScrollField = null;
                }
                updateRegistration(11, bottomScrollField);
                bottomScrollSelected = ViewDataBinding.safeUnbox(
                        bottomScrollField != null ? (Boolean) bottomScrollField.a : null);
            } else {
                bottomScrollSelected = false;
            }
            // emailError has local id 13, so its mask is 0xe000 (bits 13, 14 and 15) rather than
            // 0xc000 plus a low bit. Id 12 belongs to the included layout.
            if ((dirtyFlags & 0xe000L) != 0L) {
                ObservableField inputContentField;
                if (stateHolder != null) {
                    inputContentField = stateHolder.emailError;
                } else {
                    inputContentField = null;
                }
                updateRegistration(13, inputContentField);
                inputContentSelected = ViewDataBinding.safeUnbox(
                        inputContentField != null ? (Boolean) inputContentField.a : missingValue);
            } else {
                inputContentSelected = false;
            }
        } else {
            // Reached only when bit 12 is the sole bit set among bits 0 to 15. No apply step below
            // tests bit 12, so these defaults are never written to views.
            submitHintTitle = null;
            typeOneTitle = null;
            contactLabelTitle = null;
            faqFourTitle = null;
            secondModeVisible = false;
            firstModeVisible = false;
            inputContentSelected = false;
            inputContactSelected = false;
            successVisibility = 0;
            formVisibility = 0;
            bottomScrollSelected = false;
            contactLabelSelected = false;
            submitHintSelected = false;
            typeOneSelected = false;
            faqFourSelected = false;
        }
        // Applies the page mode. cbAgreement, tvTypeTwo, tvTypeFive, tvIssueTypeComment,
        // tvAboutDonation and tvFaqFive follow the second mode; the rest of this group follow the
        // first.
        if ((dirtyFlags & 0xc200L) != 0L) {
            ViewBindingAdapter.setVisible(this.cbAgreement, secondModeVisible);
            ViewBindingAdapter.setVisible(this.etEmail, firstModeVisible);
            ViewBindingAdapter.setVisible(this.uploadLayout, firstModeVisible);
            ViewBindingAdapter.setVisible(this.contactLayout, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvHint, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvDeviceComment, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvTypeTwo, secondModeVisible);
            ViewBindingAdapter.setVisible(this.tvTypeThree, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvTypeFour, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvFeedbackComment, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvTypeFive, secondModeVisible);
            ViewBindingAdapter.setVisible(this.tvIssueTypeComment, secondModeVisible);
            ViewBindingAdapter.setVisible(this.tvAboutDonation, secondModeVisible);
            ViewBindingAdapter.setVisible(this.tvFaqOne, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvImageCount, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvFaqThree, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvPlatformComment, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvFaqFive, secondModeVisible);
            ViewBindingAdapter.setVisible(this.tvFaqSix, firstModeVisible);
            ViewBindingAdapter.setVisible(this.tvFaqSeven, firstModeVisible);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            // The email error flag sets etEmail's selected background. The step fires on bits 13,
            // 14 or 15, matching the recompute block.
            FeedbackBindingAdapter.setSelectedBackground(this.etEmail, inputContentSelected);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            FeedbackBindingAdapter.setSelectedBackground(this.etOrderNumContent, inputContactSelected);
        }
        // Example: if only submitSuccess changed, dirtyFlags is 0x400. Only the 0xc400 recompute
        // block ran, and only this apply step matches. Just the three visibility calls and the
        // final success-layout rebind happen.
        if ((0xc400L & dirtyFlags) != 0L) {
            this.successLayout.getRoot().setVisibility(successVisibility);
            this.scrollView.setVisibility(formVisibility);
            this.btnSubmit.setVisibility(formVisibility);
        }
        if ((0xc000L & dirtyFlags) != 0L) {
            // The holder is passed to the success layout only when it was replaced or everything
            // was invalidated, not on every field change.
            this.successLayout.setFeedBackState(stateHolder);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            FeedbackBindingAdapter.setSelectedBackground(this.bottomScrollView, bottomScrollSelected);
        }
        if ((0xc004L & dirtyFlags) != 0L) {
            // Background and text of tvDeviceComment are set in separate steps, so an error change
            // does not rewrite the text and a name change does not touch the background.
            FeedbackBindingAdapter.setSelectedBackground(this.tvDeviceComment, typeOneSelected);
        }
        if ((0xc010L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvDeviceComment, typeOneTitle);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            FeedbackBindingAdapter.setSelectedBackground(this.tvFeedbackComment, submitHintSelected);
        }
        if ((0xc002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvFeedbackComment, submitHintTitle);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            FeedbackBindingAdapter.setSelectedBackground(this.tvIssueTypeComment, contactLabelSelected);
        }
        if ((0xc008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvIssueTypeComment, contactLabelTitle);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            FeedbackBindingAdapter.setSelectedBackground(this.tvPlatformComment, faqFourSelected);
        }
        if ((dirtyFlags & 0xc100L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPlatformComment, faqFourTitle);
        }
        // Runs on every pass, even when no local bit was set, so a change reported through bit 12
        // still reaches the success layout.
        executeBindingsOn(this.successLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any dirty bit remains or the included success layout has pending work
        // of its own. The lock covers only the read of the flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.successLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with bit 15 rather than ORed. Because bit 15 is in every
            // mask, the next pass still redoes everything, and the success layout is invalidated
            // as well.
            this.mDirtyFlags = 32768L;
        }
        this.successLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Sets dirty bit localFieldId (1 << localFieldId) when a change arrives with fieldId 0 for
        // a local id from 0 to 13, and returns true. Any other fieldId, or an unknown local id,
        // returns false and marks nothing. Each case's bit must match the id used in
        // updateRegistration.
        switch (localFieldId) {
            case 0: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 1: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            case 2: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            case 3: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            case 4: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
            case 5: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            }
            case 6: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            }
            case 7: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
            }
            case 8: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }
                return true;
            }
            case 9: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }
                return true;
            }
            case 10: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                }
                return true;
            }
            case 11: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2048L;
                }
                return true;
            }
            // Id 12 is the included success binding, not a State field. Its bit is the one
            // executeBindings leaves out of recomputation.
            case 12: {
                LayoutFeedbackSuccessfulBinding binding = (LayoutFeedbackSuccessfulBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4096L;
                }
                return true;
            }
            case 13: {
                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8192L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 22, the state holder. Any other id returns false and changes
        // nothing, and a value of another type throws ClassCastException.
        if (22 == variableId) {
            setStateHolder((FeedBackStateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
