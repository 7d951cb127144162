package com.valvodex.devices.fragment

import androidx.core.view.isVisible
import com.valvodex.devices.databinding.FragmentLiveBinding
import com.valvodex.modular.http.bean.RecordTypeEnum
import java.util.Locale

/**
 * The live page's record layout: while a recording runs, the portrait badge (roundTextRight) and the
 * landscape bar's time (tv_record_time, which the bar's binding names qualityText) show how long it has
 * recorded, as mm:ss; the landscape record button is selected. The record-state observer sets the state,
 * the record timer the seconds.
 */
class LiveLayoutStrategy(private val binding: FragmentLiveBinding) : LayoutStrategy {

    private var recordType = RecordTypeEnum.STOP

    private fun timeViews() = listOf(binding.roundTextRight, binding.landTabBinding.qualityText)

    override fun setSelected(selected: Boolean) {
        binding.landTabBinding.recordImageView.isSelected = selected
    }

    override fun setEnabled(enabled: Boolean) {
        binding.landTabBinding.recordImageView.isEnabled = enabled
    }

    override fun setRecordType(recordType: RecordTypeEnum) {
        this.recordType = recordType
        setSelected(recordType == RecordTypeEnum.RECORDING)
        reset()
    }

    /** The seconds recorded; null or negative (the timer's end) shows no time. */
    override fun setTimestamp(timestamp: Long?) {
        val text = timestamp?.takeIf { it >= 0 }?.let { String.format(Locale.US, "%02d:%02d", it / 60, it % 60) } ?: ""
        timeViews().forEach { it.text = text }
    }

    /** Back to the look of the record state: the times show only while recording, empty when not. */
    override fun reset() {
        val recording = recordType == RecordTypeEnum.RECORDING
        timeViews().forEach { it.isVisible = recording }
        if (!recording) setTimestamp(null)
    }
}
