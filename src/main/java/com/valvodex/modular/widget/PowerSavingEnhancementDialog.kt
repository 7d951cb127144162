/*
 * Shows a centred, full-width dialog with a transparent background that neither the back button
 * nor an outside touch can dismiss. Its button is wired to MultiTargetClickListener.
 */
package com.valvodex.modular.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogPowerSavingEnhancementBinding

class PowerSavingEnhancementDialog(private val context: Context) : Dialog(context) {

    interface DialogListener {

    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogPowerSavingEnhancementBinding

    init {
        setContentView(R.layout.dialog_power_saving_enhancement)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        mBinding = DialogPowerSavingEnhancementBinding.inflate(inflater)
        // Replaces the layout set in init with the bound view, and the window settings made in
        // init stay in effect.
        setContentView(mBinding.root)
        mBinding.button.setOnClickListener(MultiTargetClickListener(this, 4))
    }
}
