/*
 * Closes the settings dialogs when their cancel or close button is pressed, with caseIndex
 * choosing the dialog. Cases 0 to 4 only dismiss. Any other index first reads the CommonDialog
 * checkbox and, if it is checked, stores a boolean flag in MMKV, then dismisses.
 */
package com.valvodex.setting

import android.content.DialogInterface
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CommonDialog

/**
 * 用于关闭弹窗, caseIndex 区分具体弹窗
 */
class DialogDismissListener(private val caseIndex: Int): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when(caseIndex){
            //停用账号弹框点击取消
            0 ->di.dismiss()
            //注销账号弹框点击取消
            1->di.dismiss()
            //解绑Alexa, 点击取消
            2->di.dismiss()

            //修改密码, 点击取消
            3->di.dismiss()

            //解绑google home, 对话框点击取消
            4->di.dismiss()
            //Tuya alexa 弹窗, 勾选后不再提示绑定成功
            5->{
                // Indexes 5 and above, or below 0, require di to be a CommonDialog; the cast
                // throws ClassCastException otherwise.
                val dialog =  di as CommonDialog
                if(dialog.isChecked) MMKVUtils.putBoolean("no_show_tuya_bind_success_alert",true)
                di.dismiss()
            }
            //Tuya GH 弹窗, 勾选后不再提示绑定成功
            else->{
                // This branch writes the same MMKV key as case 5, so both dialogs set one shared
                // flag.
                val dialog =  di as CommonDialog
                if(dialog.isChecked) {
                    MMKVUtils.putBoolean("no_show_tuya_bind_success_alert",true)
                }
                di.dismiss()

            }
        }
    }
}
