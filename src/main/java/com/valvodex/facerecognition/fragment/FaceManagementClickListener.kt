/*
 * Click handler for FaceManagementFragment views. Kind 0 leaves the screen through
 * popBackOrFinish, and any other kind opens the face help document through the
 * fragment_web_document route, with its URL under websocket_url.
 */
package com.valvodex.facerecognition.fragment

import android.os.Bundle
import android.view.View
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle

class FaceManagementClickListener(private val fragment: FaceManagementFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.popBackOrFinish()
            else -> fragment.jumpWithBundle(
                "fragment_web_document",
                Bundle().apply {
                    putString(
                        "websocket_url",
                        UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_ABOUT_FACE, null)
                    )
                }
            )
        }
    }
}
