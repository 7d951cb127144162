/*
 * Shows a scrollable list of time zone names loaded from a JSON file bundled in the app's assets.
 * initView makes the toolbar's left button trigger the activity's back handling. initData builds a
 * linear list with one row layout and hands it the parsed data as its models. getTimezoneList
 * reads the whole asset into a byte array, decodes it as UTF-8, parses it with Gson into a
 * TimeZoneBean and logs the result.
 */
package com.valvodex.devices.fragment

import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.devices.R
import com.valvodex.devices.TimeZoneBean
import com.valvodex.devices.TimeZoneBeanItem
import com.valvodex.devices.databinding.FragmentTimeZoneBinding
import com.valvodex.devices.databinding.ItemTimeZoneBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.AppLog
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream

@Route
class TimeZoneFragment : BaseFragment<FragmentTimeZoneBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTimeZoneBinding {
        return FragmentTimeZoneBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener { requireActivity().onBackPressed() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.rvTimezones.apply {
            // Rows are bound by model class: a TimeZoneBeanItem model uses item_time_zone, and
            // onBind copies its text into tvName.
            linear().setup {
                addType<TimeZoneBeanItem> { R.layout.item_time_zone }
                onBind {
                    val binding = getBinding<ItemTimeZoneBinding>()
                    val model = getModel<TimeZoneBeanItem>()
                    binding.tvName.text = model.text
                }
            }.models = getTimezoneList()

        }

    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    // Reads the bundled time zone list from assets; null when it cannot be read.
    private fun getTimezoneList():TimeZoneBean? {
        var jsonString:String? = null
        var timezone:TimeZoneBean? = null
        try {
            val inputStream:InputStream? = activity?.assets?.open("timezones.json")
            // The buffer is sized from available() and filled by a single read; with no attached
            // activity the stream is null, so the size is 0 and the buffer is empty.
            var size:Int? = inputStream?.available()?:0
            var buffer: ByteArray = ByteArray(size?:0)
            inputStream?.read(buffer)
            inputStream?.close()
            jsonString = String(buffer,Charsets.UTF_8)
             timezone = Gson().fromJson(jsonString,TimeZoneBean::class.java)
            AppLog.log(Log.DEBUG,TAG,"getTimezoneList: $timezone")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return timezone
    }


}
