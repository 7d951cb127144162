package com.valvodex.security.ipc.app

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.google.gson.Gson
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.modular.http.bean.UserVisitBean
import com.valvodex.modular.manager.ActivitiesManager
import com.valvodex.modular.router.AccountRouter
import com.valvodex.modular.router.jumpWithBundle
import java.lang.reflect.Type

/**
 * ARouter's tables of the account services (what its annotation processor writes for routed classes): the JSON
 * service that Postcard.withObject asks for and the opener of AccountRouter's pages, both in the group "account".
 */
class AccountRouteRoot : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["account"] = AccountRouteGroup::class.java
    }
}

class AccountRouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas[JSON] = service(AccountJsonService::class.java, JSON)
        atlas[OPENER] = service(AccountPageOpener::class.java, OPENER)
    }
}

class AccountProviders : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers[SerializationService::class.java.name] = service(AccountJsonService::class.java, JSON)
        providers[PretreatmentService::class.java.name] = service(AccountPageOpener::class.java, OPENER)
    }
}

private const val JSON = "/account/service/json"
private const val OPENER = "/account/service/opener"

private fun service(type: Class<*>, path: String) = RouteMeta.build(RouteType.PROVIDER, type, path, "account", null, -1, Int.MIN_VALUE)

/** The objects a postcard carries, as JSON. */
class AccountJsonService : SerializationService {
    private val gson = Gson()

    override fun init(context: Context?) {}

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    override fun <T> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}

/**
 * The account pages are the app's own: `/account/user_visit` opens the visit page (fragment_invite_feedback_webview)
 * over the page shown, with the visit card's address and id when the caller hands the card on (ISVROUTE); ARouter
 * goes on with any other path.
 */
class AccountPageOpener : PretreatmentService {
    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        if (postcard.path != AccountRouter.ACCOUNT_USER_VISIT) return true
        val page = (ActivitiesManager.getTopActivity() as? AppCompatActivity)?.findCurrentFragment() ?: return false
        val visit = postcard.extras.getString("ISVROUTE")?.let { Gson().fromJson(it, UserVisitBean::class.java) }
        page.jumpWithBundle("fragment_invite_feedback_webview", Bundle().apply {
            putString("title", page.getString(com.valvodex.home.R.string.feedback_title))
            visit?.let {
                putString("invite_feedback_visit_card_id", it.visitCardId.toString())
                putString("websocket_url", it.url)
            }
        })
        return false
    }
}
