/*
 * Edits one custom security mode of a device. The screen takes a mode number, an edit type and an
 * optional existing item from its arguments. It binds that item's name, remarks and four status
 * flags to the form, then saves or deletes it through TuyaSecurityViewModel. The checkboxes keep
 * no state of their own: each tap flips one flag in currentItem.status and then redraws every box
 * from that status. Save and delete run as coroutines in the fragment's lifecycleScope through the
 * top-level suspend functions, which close the screen on success.
 */
package com.valvodex.security

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentTuyaSecurityCustomModeEditBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.viewmodel.TuyaSecurityViewModel
import com.bumptech.glide.Glide
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route
class TuyaSecurityCustomModeEditFragment :
    BaseFragment<FragmentTuyaSecurityCustomModeEditBinding>(true) {


  //type: 0新增自定义模式  1修改自定义模式
  internal var editType = 0

  /**
   * Item being edited. It stays null until the mode list is first observed, or when the edited
   * mode is missing from that list. While it is null, the checkbox handlers and the nested
   * listener's save and delete actions do nothing.
   */
  var currentItem: TuyaSecurityModeItem? = null

  val viewModel by viewModels<TuyaSecurityViewModel>()

  companion object

  /**
   * Mode number given to a newly built item in add mode. onViewReady replaces it with the "mode"
   * argument and keeps 9 when that argument is absent.
   */
  private var mode = 9

  override fun onViewReady() {
    // A missing arguments bundle or "type" key gives 0, so the screen opens in add mode.
    editType = arguments?.getInt("type", 0) ?: 0
    mode = arguments?.getInt("mode", 9) ?: 9
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ) = FragmentTuyaSecurityCustomModeEditBinding.inflate(inflater, container, false)

  override fun initListener() {
    // The top-level listener (not the nested class of the same name) copies the typed name and
    // remarks before saving.
    mBinding.toolbar.setLeftClickListener(
      com.valvodex.security.TuyaCustomModeEditClickListener(
        this,
        TuyaCustomModeEditClickListener.ID_BACK
      )
    )

    // Each option box flips one flag key in the item's status and then redraws all four boxes from
    // the new status, so what is shown follows status rather than the box's own toggle.
    mBinding.cbOption1.clickWithTimer {
      currentItem?.let {
        toggleMode(it, "1")
        syncCheckBoxes(it)
      }
    }

    mBinding.cbOption2.clickWithTimer {
      currentItem?.let {
        toggleMode(it, "2")
        syncCheckBoxes(it)
      }
    }

    mBinding.cbOption4.clickWithTimer {
      currentItem?.let {
        toggleMode(it, "4")
        syncCheckBoxes(it)
      }
    }

    //聚光灯闪烁
    mBinding.cbSpotlightFlashing.clickWithTimer {
      currentItem?.let {
        toggleMode(it, "8")
        syncCheckBoxes(it)
      }
    }

    // The name watcher below sets whether the save icon is enabled. Since setText in bindItem
    // triggers that watcher, an item with a blank name starts with save disabled.
    mBinding.toolbar.setRightIconClickListener(
      com.valvodex.security.TuyaCustomModeEditClickListener(
        this,
        TuyaCustomModeEditClickListener.ID_SAVE
      )
    )

    // Deletion is refused when this mode is the active one. It is also refused when schedule mode
    // 3 is active and some schedule entry uses this mode; only otherwise is the confirm dialog
    // shown. Both value!! reads throw if their LiveData has no value yet.
    mBinding.tvDelete.clickWithTrigger {
      val isCurrentMode = currentItem?.isCheck ?: false
      // For example, with mode 3 checked and a schedule entry whose mode is 9, editing mode 9
      // gives hasSchedule true and the second dialog. With mode 3 unchecked, the schedule list is
      // never read.
      val isCurrentSchedule =
        viewModel.modeList.value!!.firstOrNull { modeItem -> modeItem.mode == 3 && modeItem.isCheck }
      // a schedule only blocks deletion while the schedule mode is active
      val hasSchedule = isCurrentSchedule != null &&
        viewModel.scheduleLiveData.value!!.scheduleList.firstOrNull { scheduleItem ->
          scheduleItem.mode == currentItem?.mode
        } != null

      if (isCurrentMode) {
        CommonDialog.Builder(requireContext(), lifecycle)
          .setTitle(getString(R.string.delete_cur_mode_exchange_desc))
          .setNegativeButton(getString(R.string.ok),DismissClickListener(0))
          .setWidthRatio(0.8f)
          .create().show()
        return@clickWithTrigger
      }
      if (hasSchedule) {
        CommonDialog.Builder(requireContext(), lifecycle)
          .setTitle(getString(R.string.mode_in_schedule_desc))
          .setNegativeButton(getString(R.string.ok),DismissClickListener(0))
          .setWidthRatio(0.8f)
          .create().show()
        return@clickWithTrigger
      }
      // Here the cancel text sits on the positive button and the red delete text on the negative
      // one. The delete action is left to SecurityDialogClickListener with argument 1.
      CommonDialog.Builder(requireContext(), lifecycle)
        .setTitle(getString(R.string.delete_cur_mode_desc))
        .setPositiveButton(getString(R.string.cancel),DismissClickListener(0))
        .setButtonStyle(CommonDialog.ButtonStyle.RED)
        .setNegativeButton(
          getString(R.string.delete_string),
          SecurityDialogClickListener(this, 1)
        )
        .setWidthRatio(0.8f)
        .create().show()
    }

    mBinding.etModeName.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }

      override fun afterTextChanged(s: Editable?) {
        // The name is measured after trimming, so "  ab " counts as 2. At 30 or more trimmed
        // characters the count label appears, and any non-blank name enables the save icon.
        val size = s?.trim()?.length ?: 0
        mBinding.tvNameCount.visibility = if (size >= 30) View.VISIBLE else View.GONE
        mBinding.toolbar.mIvRightIcon?.setEnabled(size>0)
      }
    })
    mBinding.etModeRemarks.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Remarks are counted untrimmed, so spaces count toward the shown total out of 50.
        val size = s?.length ?: 0
        mBinding.tvRemarksCount.text = "${size}/50"
      }
    })
  }

  override fun initData(savedInstanceState: Bundle?) {
    // devId may be null when the argument is absent and is passed on unchanged. The header is
    // filled only if the view model then holds a device.
    val devId = arguments?.getString("intent_devId")
    viewModel.initDevice(devId)

    viewModel.deviceBean?.let {
      Glide.with(requireContext()).load(it.iconUrl).into(mBinding.ivDeviceIcon)
      mBinding.tvDeviceName.text = it.name
      // On the S1_LITE product, option 2 cannot be tapped and the spotlight flashing row is shown;
      // other products get the reverse.
      if(it.productId == TuyaDeviceProduct.S1_LITE.pid)
      {
        mBinding.cbOption2.isEnabled = false
        mBinding.tvSpotlightFlashing.isVisible = true
        mBinding.cbSpotlightFlashing.isVisible = true
      } else {
        mBinding.cbOption2.isEnabled = true
        mBinding.tvSpotlightFlashing.isVisible = false
        mBinding.cbSpotlightFlashing.isVisible = false
      }
    }
  }

  /**
   * Decodes the status into the four flag keys, flips the one named by mode and writes a rebuilt
   * status back into the item. For example, if only "1" is set and mode is "2", the flags passed
   * on are true, true, false, false. An unknown key flips nothing, but status is still rebuilt.
   */
  private fun toggleMode(currentItem: TuyaSecurityModeItem, mode: String) {
    val flags = viewModel.bitFlagsMap(currentItem.status)
    var flag1 = flags["1"] == true
    var flag2 = flags["2"] == true
    var flag3 = flags["4"] == true
    var flag4 = flags["8"] == true
    when (mode) {
      "1" -> flag1 = !flag1
      "2" -> flag2 = !flag2
      "4" -> flag3 = !flag3
      "8" -> flag4 = !flag4
    }
    currentItem.status = viewModel.buildStatusFromFlags(flag1, flag2, flag3,flag4)
  }

  override fun initViewLiveDataObserver(owner: LifecycleOwner) {
    // Runs on every emission of the mode list, so currentItem is rebuilt each time. In add mode a
    // fresh item replaces any toggles made so far; in edit mode the item is looked up again in the
    // new list.
    owner.observe(viewModel.modeList.liveData) { list ->
      when (editType) {
        0 -> {
          //新增自定义模式
          mBinding.tvDelete.visibility = View.GONE
          mBinding.toolbar.updateTitle(getString(R.string.bf_device_mode_custom))
          currentItem = TuyaSecurityModeItem(mode, 7, false, null, null)
          bindItem(currentItem!!)
        }

        1 -> {
          //编辑自定义模式
          mBinding.toolbar.updateTitle(getString(R.string.security_3_custom_mode))
          mBinding.tvDelete.visibility = View.VISIBLE
          val modeItem = arguments?.getParcelable<TuyaSecurityModeItem>("data")
          if (modeItem != null) {
            // Only the mode number of the passed item is used. If the list has no item with that
            // mode, currentItem becomes null and the form stays empty.
            currentItem = list.firstOrNull { modeItem.mode == it.mode }
            currentItem?.let {
              bindItem(it)
            }
          } else {
            // Without a "data" item there is nothing to edit, so the screen closes.
            popBackOrFinish()
          }
        }
      }
    }
  }

  override fun initViewModelObservers(owner: LifecycleOwner) {
  }

  /**
   * Setting the texts fires both watchers, so the name counter, save icon and remarks total update
   * along with the fields. Both callers pass the same object that this.currentItem holds.
   */
  private fun bindItem(currentItem: TuyaSecurityModeItem) {
    mBinding.etModeName.setText(currentItem.name)
    mBinding.etModeRemarks.setText(currentItem.remarks)
    this.currentItem?.let { syncCheckBoxes(it) }
  }

  /**
   * Reads the same four keys as toggleMode. Key "4" drives cbOption4 and key "8" drives the
   * spotlight flashing box.
   */
  private fun syncCheckBoxes(currentItem: TuyaSecurityModeItem) {
    val flags = viewModel.bitFlagsMap(currentItem.status)
    val flag1 = flags["1"] == true
    val flag2 = flags["2"] == true
    val flag3 = flags["4"] == true
    val flag4 = flags["8"] == true

    mBinding.cbOption1.setChecked(flag1)
    mBinding.cbOption2.setChecked(flag2)
    mBinding.cbOption4.setChecked(flag3)
    mBinding.cbSpotlightFlashing.setChecked(flag4)
  }

  /**
   * Routes a click to back, save or delete by id. It ignores clicks when its fragment is null.
   */
  class TuyaCustomModeEditClickListener(
    val fragment: TuyaSecurityCustomModeEditFragment?,
    val id: Int
  ) : View.OnClickListener {

    companion object {
      const val ID_BACK = 0
      const val ID_SAVE = 1
      const val ID_DELETE = 2
    }

    override fun onClick(v: View) {
      fragment?.let {
        it.listenersFeature(it)
      }

    }

    /**
     * Declared as an extension on the fragment, so currentItem and lifecycleScope here resolve to
     * that receiver. onClick sets the receiver to the same fragment it passes as the argument.
     */
    private fun TuyaSecurityCustomModeEditFragment.listenersFeature(fragment: TuyaSecurityCustomModeEditFragment) {
      when (this@TuyaCustomModeEditClickListener.id) {
        ID_BACK -> {
          fragment.popBackOrFinish()
        }

        ID_SAVE -> {
          //如果没有参数（新增）；如果有参数（编辑状态）

          if(currentItem!=null) {
            fragment.showLoadingDialog()
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed. currentItem is read again when the coroutine starts.
            lifecycleScope.launch {
              saveTuyaMode(fragment, currentItem!!)
            }
          }
        }

        ID_DELETE -> {
          currentItem?.let {
            fragment.showLoadingDialog()
            lifecycleScope.launch {
              deleteTuyaMode(fragment, it.mode)
            }
          }
        }
      }
    }

  }
}


/**
 * Calls saveCustomMode and handles the result on the main thread. On success the screen closes,
 * with a toast only when adding. On an unsuccessful result the loading dialog is hidden. Any
 * exception shows the failure toast and also hides the dialog.
 */
internal suspend fun saveTuyaMode(fragment: TuyaSecurityCustomModeEditFragment, item: TuyaSecurityModeItem) = with(fragment) {
  try {
    val saveModeResult = viewModel.saveCustomMode(item)
    withContext(Dispatchers.Main) {
      if (saveModeResult.success) {
        if(editType == 0) {
          showToastMessage(getString(R.string.save_success_string))
        }
        fragment.popBackOrFinish()
      } else {
        showToastMessage(getString(R.string.save_fail_string))
        fragment.hideLoadingDialog()
      }
    }
  } catch (e: Exception) {
    showToastMessage(getString(R.string.save_fail_string))
    withContext(Dispatchers.Main) {
      fragment.hideLoadingDialog()
    }
  }
}

/**
 * A null or unsuccessful result is turned into a thrown CancellationException, so it takes the
 * same catch path as a failed call. That path prints and logs the error, hides the loading dialog
 * and shows the save_fail_string toast.
 */
internal suspend fun deleteTuyaMode(fragment: TuyaSecurityCustomModeEditFragment, modeId: Int) = with(fragment) {
  try {
    val result = viewModel.deleteCustomMode(modeId)
    if (result?.success != true) {
      throw CancellationException()
    }
    withContext(Dispatchers.Main) {
      // On success the screen closes without hiding the loading dialog or showing a toast.
      fragment.popBackOrFinish()
    }
  } catch (e: Exception) {
    e.printStackTrace()
    AppLog.log(Log.ERROR, TAG, " delete custom mode error:$e")
    withContext(Dispatchers.Main) {
      fragment.hideLoadingDialog()
      showToastResId(R.string.save_fail_string)
    }
  }
}
