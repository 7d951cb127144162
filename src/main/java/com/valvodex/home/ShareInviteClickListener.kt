/*
 * Handles the share invite dialog's buttons. Each press dismisses the dialog, sends an accept or
 * reject reply through the home fragment's view model, and passes a FLOW_SHARE_INVITE result to
 * the callback. The integer action picks both the reply form and the outcome. Actions 0 and 1
 * reply by share id and device, while 2 and any other value reply with the whole invite info.
 * Accepting (0 and 2) gives a success result whose info copy holds the job the view model
 * returned. Rejecting gives a cancel result with the info unchanged.
 */
package com.valvodex.home

import android.content.DialogInterface
import com.valvodex.home.business.ext.XmDevShareInviteExt.ShareInviteInfo
import com.valvodex.modular.request.FlowDataResult

/**
 * ShareInviteDialog 点击监听器
 */
internal class ShareInviteClickListener(
    private val fragment: HomeFragment,
    private val info: ShareInviteInfo,
    private val callback: (FlowDataResult<ShareInviteInfo>) -> Unit,
    private val action: Int
) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                // 同意共享逻辑
                fragment.apply {
                    dialog.dismiss()
                    // The returned job goes into the result item below; the reject branches ignore
                    // their call's return value.
                    val job = homeViewModel.replyShareEvent(info.share_id, true, info.dev)
                    callback.invoke(
                        FlowDataResult.createSuccessResult(
                            FlowDataResult.FLOW_SHARE_INVITE,
                            item = info.copy(job = job)
                        )
                    )
                }
            }
            
            1 -> {
                // 不同意共享逻辑
                fragment.apply {
                    dialog.dismiss()
                    homeViewModel.replyShareEvent(info.share_id, false, info.dev)
                    callback.invoke(
                        FlowDataResult.createCancelResult(
                            FlowDataResult.FLOW_SHARE_INVITE,
                            item = info
                        )
                    )
                }
            }
            
            // Same accept outcome as action 0, but this view model overload takes the whole invite
            // info instead of share id and device.
            2 -> {
                // 按邀请信息同意邀请
                fragment.apply {
                    dialog.dismiss()
                    val job =
                        homeViewModel.replyShareEvent(true, info)
                    callback.invoke(
                        FlowDataResult.createSuccessResult(
                            FlowDataResult.FLOW_SHARE_INVITE,
                            item = info.copy(job = job)
                        )
                    )
                }
            }
            
            //否则，按邀请信息拒绝邀请
            else -> {
                fragment.apply {
                    dialog.dismiss()
                    homeViewModel.replyShareEvent(
                        false,
                        info
                    )
                    callback.invoke(
                        FlowDataResult.createCancelResult(
                            FlowDataResult.FLOW_SHARE_INVITE,
                            item = info
                        )
                    )
                }
            }
        }
        
    }
}
