/*
 * Asks the server whether to prompt the user for a rating and reports the outcome through an
 * optional callback. The check runs on the IO dispatcher. The returned status then picks one of
 * two lifecycle-bound dialogs, or reports false at once.
 */
package com.valvodex.home

import android.util.Log
import android.view.ViewGroup
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.requestCommentAndShowDialog(callback: ((Boolean) -> Unit)?) {
    // Only the network check leaves the caller's dispatcher; the dialogs below are built after
    // withContext returns to it.
    val res = withContext(Dispatchers.IO) {
        homeViewModel.checkCommentStatus()
    }.also {
        AppLog.log(Log.DEBUG, tagOf(this), "check comment status: $it")
    }
    val data = res.data
    val id = data?.id
    // Branches are tried in order, so status matters only after a successful request with a
    // non-null id; any other status, such as 1, reports false.
    when {
        // A failed request or a missing id reports false at once, since both dialog listeners need
        // the id; for example, a successful response with null data lands here.
        !res.success || id == null -> callback?.invoke(false)
        // Status 3 shows the rating prompt; only the confirm button reports true, and opens the
        // like page.
        data?.status == 3 -> {
            CommonDialog.Builder(requireContext(), lifecycle)
                .setCancelable(true)
                .setIcon(requireContext().getDrawable(R.drawable.icon_feed_dialog_praise))
                .setDialogWidth(resources.getDimensionPixelSize(R.dimen.dimen_300))
                .setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setMessage(getString(R.string.text_dear_valvodex_family))
                .setPositiveButton(getString(R.string.text_sure_to_rate), LikeFeedbackClickListener(callback, this, id))
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    callback?.invoke(false)
                }
                .create()
                .show()
        }

        // Status 2 shows the enjoy prompt; both buttons report true: yes opens the like page, no the
        // feedback page.
        data?.status == 2 -> {
            CommonDialog.Builder(requireContext(), lifecycle)
                .setCancelable(true)
                .setIcon(requireContext().getDrawable(R.drawable.icon_enjoy_valvodex))
                .setMessage(getString(R.string.text_enjoy_valvodex))
                .setPositiveButton(getString(R.string.text_yes), LikeFeedbackClickListener(callback, this, id))
                .setNegativeButton(getString(R.string.no), LikeFeedbackClickListener(this, callback, id))
                .create()
                .show()
        }

        else -> callback?.invoke(false)
    }
}
