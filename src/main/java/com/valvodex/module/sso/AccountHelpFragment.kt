/*
 * Shows an account-help form where the user picks a problem type from a bottom sheet, types
 * content with a live character counter, and gets a confirmation dialog or an error toast after
 * submitting. onViewReady seeds the view model with three problem types, initData prefills the
 * form email from the arguments, and initViewObservers rebuilds the sheet on every loading
 * emission and reacts to submitResult. The sheet dialog is kept in bottomDialog so
 * AccountHelpShowListener can reach it when the sheet is shown.
 */
package com.valvodex.module.sso

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLaunch
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.databinding.CommonItemSheetBinding
import com.valvodex.modular.http.bean.AccountTypeBean
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.LimitPeekBottomSheetDialog
import com.valvodex.module.sso.databinding.FragmentAccountHelpBinding
import com.valvodex.module.sso.viewmodel.AccountHelpViewModel
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class AccountHelpFragment : BaseFragment<ViewBinding>() {

    private val viewModel: AccountHelpViewModel by viewModels()
    /**
     * Public and nullable because AccountHelpShowListener reads it on show; it holds only the most
     * recently built sheet.
     */
    var bottomDialog: LimitPeekBottomSheetDialog? = null

    override fun onViewReady() {
        viewModel.problemTypes.set(
            ArrayList<AccountTypeBean>().apply {
                // The first entry starts selected and the other two do not; each label falls back
                // to an empty string when BaseApplication.appContext is null.
                add(
                    AccountTypeBean(
                        "did_not_receive_activation_email",
                        BaseApplication.appContext?.getString(R.string.did_not_receive_activation_email) ?: "",
                        true
                    )
                )
                add(AccountTypeBean("activation_email_link_is_invalid", BaseApplication.appContext?.getString(R.string.activation_email_link_is_invalid) ?: "", false))
                add(AccountTypeBean("other", BaseApplication.appContext?.getString(R.string.other) ?: "", false))
            }
        )
        // Runs only after problemTypes already holds the seeded list.
        viewModel.syncSelectedProblemType()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAccountHelpBinding.inflate(inflater, container, false).apply {
            viewModel = this@AccountHelpFragment.viewModel
        }
    }

    override fun initView() {
        (binding as FragmentAccountHelpBinding).let {
            // DEFAULT_INDEX is 0, which FragmentClickListener treats as ACCOUNT_HELP, so the left
            // toolbar button pops this fragment or finishes its host.
            it.toolBar.setLeftClickListener(FragmentClickListener(this, DEFAULT_INDEX))
            it.contentInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as 0, so the counter reads "0/1000"; 42 typed
                    // characters give "42/1000".
                    val length = s?.length ?: 0
                    viewModel.contentCount.set("$length" + "/1000")
                }
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Changes the form only when an "email" argument and a form both exist; the same form
        // object is written back after its email is set.
        arguments?.getString("email")?.let { lastEmail ->
            viewModel.form.get()?.also { form ->
                form.email = lastEmail
                viewModel.form.set(form)
            }
        }
    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {

    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.observeLaunch(viewModel.loading.publicLiveData) {
            // Each emission builds a fresh dialog and binding, and the new dialog replaces the
            // previous reference in bottomDialog.
            bottomDialog = LimitPeekBottomSheetDialog(requireContext())
            val dialogBinding = com.valvodex.module.sso.databinding.ProblemTypeSheetBinding.inflate(
                layoutInflater
            )
            dialogBinding.viewModel = viewModel
            bottomDialog?.setContentView(dialogBinding.root)
            bottomDialog?.setCanceledOnTouchOutside(true)
            bottomDialog?.setOnShowListener(AccountHelpShowListener(this))
            dialogBinding.rvData.linear().setup {
                addType<AccountTypeBean>(layout = R.layout.common_item_sheet)
                onBind {
                    val binding = getBinding<CommonItemSheetBinding>()
                    val model = getModel<AccountTypeBean>()
                    binding.nameText.text = model.value
                    binding.checkBox.isChecked = model.isSelect
                }
                // Clearing every row before marking the clicked one leaves at most one selected,
                // and notifyDataSetChanged redraws all checkboxes from isSelect.
                onClick(R.id.checkBox) { _ ->
                    models?.forEach {
                        if (it is AccountTypeBean) {
                            it.isSelect = false
                        }
                    }
                    getModel<AccountTypeBean>().isSelect = true
                    notifyDataSetChanged()
                }
            }.models = viewModel.problemTypes.get()?.also {
                // mark the problem type currently chosen in the form
                it.forEach { item -> item.isSelect = item.key == viewModel.form.get()?.problemType?.key }
            }

            // The adapter's models are the same beans held in problemTypes, so row clicks change
            // the view model's selection directly; tapping the title only dismisses, while cancel
            // first calls syncSelectedProblemType.
            bottomDialog?.show()
            dialogBinding.titleText.clickWithTrigger {
                bottomDialog?.dismiss()
            }

            dialogBinding.cancelText.clickWithTrigger {
                viewModel.syncSelectedProblemType()
                bottomDialog?.dismiss()
            }
        }

        // A Result is either success or failure, so each emission shows either the confirmation
        // dialog or the toast, never both.
        viewLifecycleOwner.observeLaunch(viewModel.submitResult) {
            if (it.isSuccess){
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(requireContext().getString(R.string.account_help_request_title))
                    .setSubMessage(requireContext().getString(R.string.we_will_reply_to_you_in_your))
                    .setSubMessageGravity(Gravity.START)
                    .setNegativeButton(requireContext().getString(R.string.ok),AccountHelpDialogClickListener(this,1))
                    .setWidthRatio(0.8f)
                    .create()
                    .show()
            }
            it.exceptionOrNull()?.let { e ->
                showToastMessage(e.message)
            }
        }
    }

    companion object {
        /**
         * Same value as FragmentClickListener.ACCOUNT_HELP.
         */
        const val DEFAULT_INDEX = 0
    }
}
