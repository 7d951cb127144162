/*
 * Binds an AccountHelpViewModel to two edit texts, a text view and two round buttons, and text
 * watchers copy edits back into the model. Each change only sets a bit in dirtyFlags (emailError
 * 1, form 2, problemType 4, contentCount 8, view model 16, full refresh 32) and asks for a rebind.
 * executeBindings later takes and clears the bits under a lock and touches only the views whose
 * masks they hit. Clicks come back through two generated OnClickListener objects, and onItemClick
 * dispatches them by id.
 */
package com.valvodex.module.sso.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.valvodex.modular.http.bean.AccountTypeBean
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.ComToolBar
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText
import com.valvodex.modular.widget.edittext.ViewBindingAdapter
import com.valvodex.module.sso.BR
import com.valvodex.module.sso.R
import com.valvodex.module.sso.generated.callback.OnClickListener
import com.valvodex.module.sso.viewmodel.AccountHelpBean
import com.valvodex.module.sso.viewmodel.AccountHelpViewModel
import com.flyco.roundview.RoundTextView

class FragmentAccountHelpBindingImpl : FragmentAccountHelpBinding,
    com.valvodex.module.sso.generated.callback.OnClickListener.Listener {

     /**
      * mapBindings gathers 11 views from root into one array: the ids in viewIdMap fill slots 6 to
      * 10, and the layout's binding tags fill the rest.
      */
     constructor(root: View, component: DataBindingComponent?) : this(
        component, root, ViewDataBinding.mapBindings(
            component,
            root,
            11,
            null,
            viewIdMap
        )
    )


    private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(component, root, bindings[3] as PowerfulRoundEditText, bindings[1] as PowerfulRoundEditText, bindings[5] as RoundTextView, bindings[6] as ComToolBar, bindings[4] as TextView, bindings[2] as RoundTextView) {
        dirtyFlags = -1L
        // The views lose their binding tags after mapping, and the root instead carries this
        // object under R.id.dataBinding.
        accountInput.setTag(null)
        contentInput.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        submitButton.setTag(null)
        titleText.setTag(null)
        cancelButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // The ids given here come back in onItemClick: 2 leads to submit(), 1 to
        // loading.set(true). Both listeners must exist before the first executeBindings, which
        // attaches them.
        helpClickListener = OnClickListener(this, 2)
        submitClickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Bit 32 is inside every mask tested in executeBindings. One pass after this therefore
     * re-reads all observables and also reattaches the watchers and click listeners, which only
     * bit 32 does.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Each onChange handler reacts only to BR._all, the whole-object notice, by setting its own
     * bit. Returning true tells the base class a rebind is needed, and false leaves the notice
     * unhandled.
     */
    private fun onChangeViewModelEmailError(
        viewModelEmailError: State<Boolean>?,
        n: Int
    ): Boolean {
        if (n != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        return true
    }

    private fun onChangeViewModelContentCountValue(
        viewModelContentCountValue: State<String>?,
        n: Int
    ): Boolean {
        if (n != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8
        }
        return true
    }

    private fun onChangeViewModelFormObservableField(
        viewModelFormObservableField: State<AccountHelpBean>?,
        n: Int
    ): Boolean {
        if (n != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        return true
    }

    private fun onChangeViewModelFormProblemType(
        viewModelFormProblemType: AccountTypeBean?,
        n: Int
    ): Boolean {
        if (n != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        return true
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 emailError, 1
     * form, 2 problemType, 3 contentCount. Any other slot returns false.
     */
    override fun onFieldChange(localFieldId:Int, any:Any?, n: Int): Boolean {

        when (localFieldId) {
            0 -> return onChangeViewModelEmailError(any as State<Boolean>?, n)
            1 -> return onChangeViewModelFormObservableField(
                any as State<AccountHelpBean>?,
                n
            )

            2 -> return onChangeViewModelFormProblemType(any as AccountTypeBean?, n)
            3 -> return onChangeViewModelContentCountValue(any as State<String>?, n)
        }
        return false
    }

    /**
     * Only variable id 31, the id setViewModel also announces, is accepted; any other id returns
     * false so the caller knows it was not bound.
     */
    override fun setVariable(n: Int, value: Any?): Boolean {
        var bound = true
        if (31 == n) {
            setViewModel(value as AccountHelpViewModel?)
        } else {
            bound = false
        }
        return bound
    }

    /**
     * Bit 16 appears in every data mask but not in 0x20, so a new view model refreshes all bound
     * values and observers without reattaching listeners.
     */
    override fun setViewModel(viewModel: AccountHelpViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16
        }
        notifyPropertyChanged(31)
        super.requestRebind()
    }

    override fun executeBindings() {
        var fieldViewModelEmailErrorGet = false
        var viewModelFormGetEmail: String? = null
        var viewModelFormGetContent: String? = null
        var viewModelFormProblemTypeTypeName: String? = null
        var stringValueOfViewModelContentCountValueGet: String? = null
        var j: Long = 0
        // The bits are taken and zeroed in one locked step, so a change arriving while views are
        // being set lands in a fresh bit set and triggers another pass.
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = viewModel
        var fieldViewModelEmailError: State<Boolean>? = null
        // 0x3f covers all six bits, and each inner mask pairs an observable's own bit with 16 and
        // 32. For example, j = 8 from a contentCount change passes only the 0x38 test and updates
        // only titleText.
        if (0x3fL and j != 0L) {
            if (j and 0x31 != 0L) {

                fieldViewModelEmailError = viewModel?.emailError
                // Moves the observer in slot 0 to the current emailError; with a null view model
                // nothing stays registered there.
                updateRegistration(0, fieldViewModelEmailError)

                fieldViewModelEmailErrorGet = fieldViewModelEmailError?.get()?:false
            }


            if (j and 0x36 != 0L) {
                val fieldViewModelForm: ObservableField<AccountHelpBean>? =
                    viewModel?.form
                updateRegistration(1, fieldViewModelForm)
                val viewModelFormGet = fieldViewModelForm?.get()

                // 0x32 leaves out bit 4, so j = 4 updates only the problem type label and does not
                // rewrite the email and content already typed.
                if (j and 0x32 != 0L) {
                    viewModelFormGetEmail = viewModelFormGet?.email
                    viewModelFormGetContent = viewModelFormGet?.content

                }

                val fieldViewModelFormProblemType: AccountTypeBean? =
                    viewModelFormGet?.problemType
                // problemType is observed in its own slot, so a change inside it sets bit 4 even
                // when the form object is unchanged.
                updateRegistration(2, fieldViewModelFormProblemType)
                viewModelFormProblemTypeTypeName = fieldViewModelFormProblemType?.value
            }


            if (j and 0x38 != 0L) {
                val fieldViewModelContentCount: State<String>? = viewModel?.contentCount
                updateRegistration(3, fieldViewModelContentCount)
                stringValueOfViewModelContentCountValueGet = fieldViewModelContentCount?.get()
            }
        }
        if (0x32L and j != 0L) {
            TextViewBindingAdapter.setText(this.accountInput, viewModelFormGetEmail)
            TextViewBindingAdapter.setText(this.contentInput, viewModelFormGetContent)
        }
        // Only a full refresh reaches here, so watchers and click listeners stay attached across
        // ordinary rebinds.
        if (0x20L and j != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                this.contentInput,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                descriptionListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.accountInput,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                accountListener
            )

            // submitButton gets the id 2 listener, which calls submit(); cancelButton below gets
            // the id 1 listener, which sets loading to true.
            this.submitButton.setOnClickListener(this.helpClickListener)
            TextViewBindingAdapter.setTextWatcher(
                this.titleText,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                passwordListener
            )

            this.cancelButton.setOnClickListener(this.submitClickListener)
        }
        if (j and 0x31 != 0L) {
            // The email field shows the error background while the view model reports an email error.
            val accountInputView: AppCompatEditText = this.accountInput
            accountInputView.setBackgroundResource(
                if (fieldViewModelEmailErrorGet) ViewBindingAdapter.secondResId else ViewBindingAdapter.firstResId
            )
        }
        if (j and 0x38 != 0L) {
            TextViewBindingAdapter.setText(this.titleText, stringValueOfViewModelContentCountValueGet)
        }
        if (j and 0x36 != 0L) {
            TextViewBindingAdapter.setText(
                this.cancelButton,
                viewModelFormProblemTypeTypeName
            )
        }
    }
    /**
     * n is the id given to the generated listener: 1 only sets loading to true, 2 calls submit(),
     * and any other id does nothing, as does a null view model.
     */
    override fun onItemClick(n: Int) {
        if (n == 1) {
            val viewModel: AccountHelpViewModel? = viewModel
            viewModel?.loading?.set(true)
            return
        }
        if (n == 2) {
            val viewModel2: AccountHelpViewModel? = viewModel
            viewModel2?.submit()
        }
    }

    companion object {
        /**
         * These views are found by id rather than by binding tag and stored at these slots of the
         * mapBindings array; only slot 6, the toolbar, is passed to the superclass.
         */
        val viewIdMap = SparseIntArray().apply {
            put(R.id.toolbar, 6)
            put(R.id.title_tv, 7)
            put(R.id.error_tv, 8)
            put(R.id.problem_type_title_tv, 9)
            put(R.id.submit_rtv, 10)
        }
    }

    /**
     * Copies contentInput's text into the current form bean's content on each edit; a null view
     * model or form drops the edit.
     */
    val descriptionListener = object : InverseBindingListener {
        override fun onChange() {
            val content = TextViewBindingAdapter.getTextString(contentInput)
            viewModel?.form?.get()?.content = content
        }
    }
    val accountListener = object : InverseBindingListener {
        override fun onChange() {
            val email = TextViewBindingAdapter.getTextString(accountInput)
            viewModel?.form?.get()?.email = email
        }
    }
    /**
     * Copies titleText's text into contentCount, the same value executeBindings writes into that
     * view under mask 0x38.
     */
    val passwordListener = object : InverseBindingListener {
        override fun onChange() {
            val contentCount = TextViewBindingAdapter.getTextString(titleText)
            viewModel?.contentCount?.set(contentCount)
        }
    }
    val helpClickListener: com.valvodex.module.sso.generated.callback.OnClickListener?

    val submitClickListener: com.valvodex.module.sso.generated.callback.OnClickListener?

    var dirtyFlags:Long = 0

}
