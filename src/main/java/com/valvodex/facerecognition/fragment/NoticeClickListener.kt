/*
 * Click handler for the face notice screen whose action is fixed by type at construction: type 0
 * leaves the screen, and any other value opens the web document fragment on the face help page.
 */
package com.valvodex.facerecognition.fragment

import android.os.Bundle
import android.view.View
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle

class NoticeClickListener(
    val fragment: FaceManagementNoticeFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.popBackOrFinish()
            }

            else -> {
                // The doc URL path travels under the websocket_url key, the same key
                // CommonWebDocumentFragment reads in getUrl.
                fragment.jumpWithBundle(
                    "fragment_web_document", bundle = Bundle().apply {
                        putString(
                            "websocket_url",
                            UrlManager.getDocUrl(
                                H5UrlConstant.DocPathType.HELP_ABOUT_FACE, null
                            )
                        )
                    }
                )
            }
        }
    }
}
