/*
 * Runs the confirm action of each settings confirmation dialog. caseIndex picks the case, and the
 * held fragment is cast to the screen that shows that dialog. Every case dismisses the dialog
 * first. Cases 0 and 3 call logout2, case 1 sends an XMHttp logout, and cases 2 and 4 show a
 * loading dialog and unlink an account by platform name. The remaining cases look up an authority
 * entry by client type and open the de-authorization route through UrlRouter.
 */
package com.valvodex.setting

import android.content.DialogInterface
import android.os.Bundle
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.request.xm.UnlinkedAccountsCallback
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.social.auth.manager.api.AuthorityBean
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.jalvivia.xmapi.XMHttp

/**
 * 设置模块各确认弹窗的确认点击处理, caseIndex 区分具体弹窗
 */
class SettingDialogClickListener(private val fragment: BaseFragment<*>, private val caseIndex: Int): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Each case casts fragment to its own screen type, so a caseIndex that does not match the
        // fragment throws ClassCastException.
        when(caseIndex){
            //停用账号
            0->{
                val f = fragment as AccountCancellationFragment
                di.dismiss()
                f.logout2("manual")
            }
            //注销账号
            1->{
                val f = fragment as AccountFragment
                di.dismiss()
                XMHttp.toUserLogout(LogoutCallBack(f))
            }
            //解绑Alexa
            2->{
                val f = fragment as AlexaFragment
                di.dismiss()
                // The loading dialog is shown before the request is sent, and this listener does
                // not hide it on this path.
                f.showLoadingDialog2(true)
                with(f){
                    XMHttp.toUnLinkedAccounts("Alexa", UnlinkedAccountsCallback(viewModel.xmRequest))
                }
            }
            //修改密码
            3->{
                val f = fragment as ChangePasswordFragment

                di.dismiss()
                // setToken runs before logout2, so the token is already replaced when logout
                // starts.
                XMHttp.setToken("")
                f.logout2("manual")
            }
            //解绑google home
            4->{
                // 该处理中，fragment是GoogleHomeFragment，不是TuyaGoogleHomeFragment
                val f = fragment as GoogleHomeFragment
                di.dismiss()
                f.showLoadingDialog2(true)
                XMHttp.toUnLinkedAccounts("Google", UnlinkedAccountsCallback(f.settingViewModel.xmRequest))
            }
            //app内取消授权Tuya alexa
            5->{
                val f = fragment as TuyaAlexaFragment
                di.dismiss()
                f.showLoadingDialog2(true)
                // deleteBean is a var assigned inside the let lambda, so Kotlin cannot smart-cast
                // it after the null check, and every later read keeps ?. in place.
                var deleteBean: AuthorityBean? = null
                val list = f.speechSkillViewModel.authorityList.value
                list?.let {
                    // The loop takes the first entry whose clientType is "a". Null entries fail
                    // the safe-call comparison, and break keeps the first match when there are
                    // duplicates.
                    for (i in list) {
                        if(i?.clientType == "a") {
                            deleteBean = i
                            break
                        }
                    }
                }
                // A null or empty list, or no match, closes the loading dialog, shows a toast and
                // stops here.
                if (deleteBean == null) {
                    f.hideLoadingDialog()
                    f.showToastMessage("no auth")
                    return
                }
                // The matched bean is copied with defaults: a null status becomes 0, and time goes
                // through toLong with a fallback of 0 (time 1700 gives 1700L, null gives 0).
                // platformCode is filled from platformName.
                val platformsBean = AuthPlatFormsBean().apply {
                    this.status = deleteBean?.status?:0
                    this.icon = deleteBean?.icon
                    this.platformName = deleteBean?.platformName
                    this.time = deleteBean?.time?.toLong()?:0
                    this.clientType = deleteBean?.clientType
                    this.widgetUrl = deleteBean?.widgetUrl
                    this.platformCode = deleteBean?.platformName
                }
                val builder = UrlRouter.makeBuilder(f.requireContext(), "SocialAuthManagerAppAction")
                val bundle = Bundle().apply {
                    putString("action","gotoDeAuthorize")
                    putParcelable("authority_bean",platformsBean)
                }
                // Both authorization branches send the same route, action, bundle keys and request
                // code 151.
                builder.setRequestCode(151)
                builder.putExtras(bundle)
                UrlRouter.execute(builder)
            }
            //app内取消授权GH
            else->{
                // The else branch handles any index above 5 or below 0 and matches clientType "d".
                // Unlike case 5, it shows no loading dialog, so a missing entry leads only to the
                // toast.
                val f = fragment as TuyaGoogleHomeFragment
                di.dismiss()
                var deleteBean: AuthorityBean? = null
                val list = f.speechSkillViewModel.authorityList.value
                list?.let {
                    for (i in list) {
                        if(i?.clientType == "d") {
                            deleteBean = i
                            break
                        }
                    }
                }
                if (deleteBean == null) {
                    f.showToastMessage("no auth")
                    return
                }
                val platformsBean = AuthPlatFormsBean().apply {
                    this.status = deleteBean?.status?:0
                    this.icon = deleteBean?.icon
                    this.platformName = deleteBean?.platformName
                    this.time = deleteBean?.time?.toLong()?:0
                    this.clientType = deleteBean?.clientType
                    this.widgetUrl = deleteBean?.widgetUrl
                    this.platformCode = deleteBean?.platformName
                }
                val builder = UrlRouter.makeBuilder(f.requireContext(), "SocialAuthManagerAppAction")
                val bundle = Bundle().apply {
                    putString("action","gotoDeAuthorize")
                    putParcelable("authority_bean",platformsBean)
                }
                builder.setRequestCode(151)
                builder.putExtras(bundle)
                UrlRouter.execute(builder)
            }
        }
    }
}
