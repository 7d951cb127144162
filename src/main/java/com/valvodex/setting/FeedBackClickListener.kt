/*
 * Handles clicks on the feedback screen, with caseIndex choosing the action. Index 0 pops back.
 * Any other index reads three loaded flags held on FeedBackFragment. It shows the content only
 * when all three are set, and otherwise re-requests each part still missing through the fragment's
 * view models.
 */
package com.valvodex.setting

import android.view.View
import com.valvodex.setting.databinding.FragmentFeedbackBinding

class FeedBackClickListener(private val fragment: FeedBackFragment, private val caseIndex: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(caseIndex) {
            //返回
            0-> {
                fragment.popBackOrFinish()
            }
            //数据均已加载则显示内容, 否则重新请求未加载的部分
            else->{
                val categoryLoaded = fragment.categoryLoaded
                val feedbackParamLoaded = fragment.feedbackParamLoaded
                val deviceListLoaded = fragment.deviceListLoaded
                // binding is cast to FragmentFeedbackBinding to reach the loading view; the cast
                // throws if the fragment's binding has another type.
                with((fragment.binding as FragmentFeedbackBinding)){
                    if (categoryLoaded.get()&& feedbackParamLoaded.get()&& deviceListLoaded.get()){
                        loading.showContent()
                    }else{
                        // Each missing part is re-requested on its own. If only the device list is
                        // unloaded, just getHomesDevList runs and showContent is not called on
                        // this click.
                        if(!categoryLoaded.get()){
                            fragment.settingViewModel.accountRequest.requestCategoriesParam()
                        }
                        if(!feedbackParamLoaded.get()){
                            fragment.settingViewModel.accountRequest.getFeedbackParam()
                        }
                        if(!deviceListLoaded.get()){
                            fragment.settingViewModel.getHomesDevList(null, fragment.sharedViewModel.getHomes())
                        }
                    }
                }
            }
        }
    }
}
