/*
 * Turns a server list of device-share invites into a queue of pending invites, hands each one in
 * turn to a Callback and, once the queue is empty, waits for any jobs the callback returned before
 * reporting completion. collectInvites groups invites by user, folds child devices into their
 * parent's invite using the device relation lists, and skips invites already pending.
 * cycleHandleInfo then drains pendingInvites one at a time. queueInviteMsg and
 * queueInviteMsgSuspend are the entry points. While an earlier pass is still running, the queuing
 * flag makes a call return at once, so the invites it carries are dropped rather than merged.
 */
package com.valvodex.home.business.ext

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.valvodex.modular.http.bean.homemgr.xm.XMShareInfo
import com.valvodex.modular.http.bean.homemgr.xm.XMShareInfoDev
import com.valvodex.modular.http.bean.homemgr.xm.XmShareInfoListBean
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class XmDevShareInviteExt(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val callback: Callback
) {
    private val logTag: String = "XmDevShareInviteExt"
    /**
     * Stays true for one collect-and-drain pass, so a concurrent second call loses the
     * compareAndSet and does nothing.
     */
    private var queuing: AtomicBoolean = AtomicBoolean(false)
    /**
     * Queue shared across passes, so duplicate checks also see invites left over from earlier
     * calls. An entry leaves only when a callback result matches its user_id, share_id and device
     * sn.
     */
    private val pendingInvites = ArrayList<ShareInviteInfo>()
    /**
     * Set by any successful result in a pass, even one without a job, and cleared by the check
     * after the loop.
     */
    private var jobsAdded = AtomicBoolean(false)

    /**
     * Always reads the head of pendingInvites. The invite removed is the one named by the callback
     * result, and the head is read again after each result.
     */
    private suspend fun cycleHandleInfo(coroutineScope: CoroutineScope) {
        val jobsList = Collections.synchronizedList(ArrayList<Job>())
        var waitingInvites = pendingInvites.firstOrNull()
        while (waitingInvites != null) {
            val curInvite = waitingInvites ?: break
            if (curInvite.user_id == null || curInvite.share_id == null) {
                continue
            }
            // Suspends until the callback invokes cb. It must do so exactly once, since a second
            // resume on the continuation throws.
            val flowResult = suspendCancellableCoroutine<FlowDataResult<ShareInviteInfo>> {
                val cb: (FlowDataResult<ShareInviteInfo>) -> Unit = { result ->
                    it.resume(result)
                }
                post {
                    callback.queryInviteResult(curInvite, cb)
                }
            }

            val byeInfo = flowResult.data
            // Keyed on the result's data, not curInvite, so the callback is expected to return the
            // invite it was given. A null data matches no entry because user_id and share_id are
            // non-null.
            val isRemoved = pendingInvites.removeIf {
                it.user_id == byeInfo?.user_id && it.share_id == byeInfo?.share_id &&
                        it.dev?.sn == byeInfo?.dev?.sn
            }
            AppLog.log(Log.DEBUG, logTag, "dealInivteInfoDone $isRemoved")

            // A success with a null job still sets jobsAdded, so onInvitesFinished fires even when
            // jobsList stays empty.
            if (flowResult.success) {
                jobsAdded.compareAndSet(false, true)
                flowResult.data?.job?.run {
                    val sn = flowResult.data?.dev?.sn
                    AppLog.log(Log.DEBUG, logTag, "add job, sn: $sn")
                    jobsList.add(this)
                }
            }

            waitingInvites = pendingInvites.firstOrNull()
        }

        // Clears the flag for the next pass. A pass with no successful result never calls
        // onInvitesFinished.
        if (!jobsAdded.compareAndSet(true, false)) {
            return
        }
        // Launched as a child of the caller's scope. In queueInviteMsgSuspend the enclosing
        // withContext therefore waits for it, while in queueInviteMsg the queuing flag is cleared
        // before this wait ends.
        coroutineScope.launch(Dispatchers.Main) {
            // Jobs are checked in order, polling every 200 ms, under a single 100 s budget for all
            // of them. If a job is still active at the limit, withTimeout throws and
            // onInvitesFinished is not reached.
            withTimeout(100 * 1000L) {
                AppLog.log(Log.DEBUG, logTag, "wait jobList size:${jobsList.size}")
                for (childJob in jobsList) {
                    AppLog.log(Log.DEBUG, logTag, "job is active: ${childJob.isActive}")
                    while (childJob.isActive) {
                        AppLog.log(Log.DEBUG, logTag, "waiting job complete")
                        delay(200L)
                    }
                }
            }

            delay(200L)
            callback.onInvitesFinished()
        }
    }

    /**
     * Returns true only if at least one invite was appended to pendingInvites. A null list or a
     * list of already-pending invites returns false.
     */
    private fun collectInvites(shareInfoList: XmShareInfoListBean?): Boolean {
        // userId -> (child device sn -> parent device sn)
        val user_childSnToParentSn = HashMap<String, HashMap<String, String>>()

        // userId -> (device sn -> invite info)
        val user_childSnToInfo = HashMap<String, HashMap<String, ShareInviteInfo>>()

        // userId -> (parent device sn -> child device sns)
        val user_parentSnToChildList = HashMap<String, HashMap<String, HashSet<String>>>()
        val shareInviteList = shareInfoList?.list?.let { shareInfoList ->
            val allInvites = ArrayList<ShareInviteInfo>()
            for (shareInfo in shareInfoList) {
                val childSnToParentSn = user_childSnToParentSn.getOrPut(shareInfo.user_id) {
                    HashMap()
                }
                val childSnToInfo = user_childSnToInfo.getOrPut(shareInfo.user_id) {
                    HashMap()
                }
                val transformMap = user_parentSnToChildList.getOrPut(shareInfo.user_id) {
                    HashMap()
                }

                // Each relation names a parent sn and its children. The per-user maps record child
                // to parent and parent to children.
                shareInfo.device_relations?.forEach { relation ->
                    val curChildSnList = transformMap.getOrPut(relation.sn) {
                        HashSet()
                    }
                    relation.child_list?.forEach {
                        childSnToParentSn[it.child_sn] = relation.sn
                        curChildSnList.add(it.child_sn)
                    }
                }

                // Null or empty devices yield one invite with dev null. Otherwise each device gets
                // its own invite, also indexed by sn so a parent can later pick it up as a child.
                val infoList = shareInfo.devices?.let {
                    if (it.isNullOrEmpty()) {
                        listOf(ShareInviteInfo.fromShareInfo(shareInfo, null))
                    } else {
                        val infoList = ArrayList<ShareInviteInfo>()
                        for (shareDet in it) {
                            val shareRet = ShareInviteInfo.fromShareInfo(shareInfo, shareDet)
                            childSnToInfo[shareDet.sn] = shareRet
                            infoList.add(shareRet)
                        }
                        infoList
                    }
                } ?: listOf(ShareInviteInfo.fromShareInfo(shareInfo, null))
                allInvites.addAll(infoList)
            }
            // Groups by user while keeping the order in which users first appear.
            allInvites.groupByTo(LinkedHashMap()) {
                it.user_id
            }
        }

        if (shareInviteList == null) {
            return false
        }
        var newInvite = false

        for (userInvites in shareInviteList.values) {
            for (inviteInfo in userInvites) {
                val curShareDet = inviteInfo.dev

                if (curShareDet == null) {
                    // Device-less invites are duplicates only of pending entries with the same
                    // user and share and no device.
                    val isDuplicate = pendingInvites.any {
                        it.user_id == inviteInfo.user_id &&
                                it.share_id == inviteInfo.share_id && it.dev == null
                    }
                    if (!isDuplicate) {
                        pendingInvites.add(inviteInfo)
                        AppLog.log(Log.DEBUG, logTag, "New single dev share invite: $inviteInfo")
                        newInvite = true
                    }
                    continue
                }

                val isChildSn = user_childSnToParentSn[inviteInfo.user_id]?.get(curShareDet.sn)
                val userParentSn =
                    user_parentSnToChildList[inviteInfo.user_id]?.get(curShareDet.sn)
                val childSnToDet = user_childSnToInfo[inviteInfo.user_id]
                val isDupInvite = pendingInvites.any {
                    it.user_id == inviteInfo.user_id && it.share_id == inviteInfo.share_id &&
                            it.dev?.sn == curShareDet.sn
                }

                if (isDupInvite) {
                    continue
                }
                // A device listed as some relation's child is never queued on its own. It travels
                // inside its parent's childShareInfoList.
                if (isChildSn != null) {
                    continue
                }

                // Example: relation P→{C1, C2} and devices P, C1, C2 queue one invite for P whose
                // children are C1 and C2, in HashSet order. A child sn with no device entry is
                // dropped by mapNotNull, and a non-parent device gets null children.
                val children = userParentSn?.mapNotNull { childSnToDet?.get(it) }
                val parentInviteInfo = inviteInfo.copy(childShareInfoList = children)
                pendingInvites.add(parentInviteInfo)
                AppLog.log(Log.DEBUG, logTag, "New multi dev share invite: $parentInviteInfo")
                newInvite = true
            }
        }

        return newInvite
    }

    fun queueInviteMsg(shareInfoList: XmShareInfoListBean?) {
        if (!queuing.compareAndSet(false, true)) {
            return
        }

        // Returns immediately. The pass runs on Default inside lifecycleScope and ends with it.
        lifecycleScope.launch(Dispatchers.Default) {
            val hasNewInvite = collectInvites(shareInfoList)
            if (hasNewInvite) {
                cycleHandleInfo(this)
            }
            queuing.compareAndSet(true, false)
        }
    }

    /**
     * Collecting runs on the caller's dispatcher and draining on Default. Returns only after the
     * queue is empty and any completion wait has finished.
     */
    suspend fun queueInviteMsgSuspend(shareInfoList: XmShareInfoListBean?) {
        if (!queuing.compareAndSet(false, true)) {
            return
        }

        val hasNewInvite = collectInvites(shareInfoList)
        if (hasNewInvite) {
            withContext(Dispatchers.Default) {
                cycleHandleInfo(this)
            }
        }
        queuing.compareAndSet(true, false)
    }

    /**
     * job is filled in by the callback's result, and childShareInfoList is set only on invites for
     * parent devices.
     */
    data class ShareInviteInfo(
        val create_time: Int,
        val dev: XMShareInfoDev?,
        val name: String,
        val share_id: String,
        val user_id: String,
        val job: Job?,
        val childShareInfoList: List<ShareInviteInfo>?,
    ) {
        companion object {
            /**
             * Copies the share's fields and the given device, leaving job and children null.
             */
            fun fromShareInfo(xmShareInfo: XMShareInfo, shareDetail: XMShareInfoDev?): ShareInviteInfo {
                return ShareInviteInfo(
                    xmShareInfo.create_time,
                    shareDetail,
                    xmShareInfo.name,
                    xmShareInfo.share_id,
                    xmShareInfo.user_id,
                    null,
                    null
                )
            }

        }
    }

    /**
     * queryInviteResult must answer once, with data identifying the invite it received.
     * onInvitesFinished is called on Dispatchers.Main.
     */
    interface Callback {
        fun queryInviteResult(
            shareInviteInfo: ShareInviteInfo,
            onFlowDataResult: (FlowDataResult<ShareInviteInfo>) -> Unit
        )

        fun onInvitesFinished()
    }
}
