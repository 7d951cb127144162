/*
 * Supports the login screens with three background jobs that publish their outcomes through
 * observable fields instead of returning them. Region data comes from the network first, then a
 * key-value cache entry, then a bundled asset. Network data goes to one field and cached or
 * bundled data to another, and an error message is posted only when no source produces a model.
 * Sign-up and password reset pass their work to a lazily created account request object and post a
 * result object to their own field. The Beta build flag picks the endpoint, the asset file and the
 * cache key together.
 */
package com.valvodex.module.sso.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.component.net.exception.ServerException
import com.valvodex.modular.BuildConfig
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.AreasModel
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.CancellationException

class LoginViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    /**
     * Gets exactly one result per signup call, because the success path and both catch branches
     * each post.
     */
    val signupLiveData: UnPeekLiveData<FlowDataResult<Any>> = UnPeekLiveData()

    /**
     * Gets a result for each forgotPsw call unless forgetPassword returns null, in which case
     * nothing is posted here.
     */
    val forgotPswLiveData: UnPeekLiveData<FlowDataResult<EmptyBean>> = UnPeekLiveData()

    /**
     * Built on the first signup or forgotPsw call and reused after that.
     */
    val accountRequest by lazy { AccountRequest() }

    /**
     * Set only from a usable network response, so observers that need region data from any source
     * must also watch cacheAreasModelLiveData.
     */
    val areasModelLiveData: UnPeekLiveData<AreasModel> = UnPeekLiveData()

    /**
     * Set only when the network result was unusable, using either the cached copy or the bundled
     * asset.
     */
    val cacheAreasModelLiveData: UnPeekLiveData<AreasModel> = UnPeekLiveData()

    /**
     * Only getAreasModel posts here, and only when no source produced region data.
     */
    val errorLiveData: UnPeekLiveData<String> = UnPeekLiveData()

    val gson: Gson = Gson()

    fun getAreasModel() {
        viewModelScope.launch(Dispatchers.Default) {

            val url = if (BuildConfig.Beta) {
                "https://ipc-test.vendorcloud.example/doc/doc/area_dev.json"
            } else {
                "https://ipc-public.vendorsecurity.example/doc/doc/area.json"
            }
            Log.d(this@LoginViewModel.tag, "Areas model url: $url ")
            AccountDataApiImpl.getInstance().getRegionJson(url)
                .let {
                    var cacheAreasModel: AreasModel? = null
                    // The cached copy is read before the network result is checked, so it serves
                    // both the change check and the fallback. A parse failure leaves
                    // cacheAreasModel null.
                    val areasModelJson = MMKVUtils.getString(getRegionJsonName())
                    if (areasModelJson != null) {
                        try {
                            Log.d(this@LoginViewModel.tag, "CacheAreasModel get success")
                            cacheAreasModel =
                                gson.fromJson(areasModelJson, AreasModel::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    var areasModel: AreasModel? = null
                    if (it.success) {
                        // Network data counts only if both lists are non-empty. For example, a
                        // successful response with an empty serverList is treated like a failure
                        // and takes the cache path.
                        if (!it.data?.data.isNullOrEmpty() && !it.data?.serverList.isNullOrEmpty()) {
                            areasModel = it.data
                            Log.d(this@LoginViewModel.tag, "Net areasModel get success")
                        }
                    }

                    if (areasModel != null) {
                        val json = gson.toJson(areasModel)
                        // The serialized text is compared with the cached string, so the cache is
                        // rewritten only when the text differs, even if the data is the same.
                        if (json != areasModelJson) {
                            Log.d(this@LoginViewModel.tag, "cache net areasModel ")
                            MMKVUtils.putString(getRegionJsonName(), json)
                            // The server list is stored under its own key, and it is rewritten
                            // together with the region JSON so the two stay in step.
                            MMKVUtils.putList("base_cloud_service_list", areasModel.serverList)
                        }
                        Log.d(this@LoginViewModel.tag, "use net areasModel ")
                        areasModelLiveData.postValue(areasModel)
                    } else {
                        // Fall back to the bundled region file when the cached copy is unusable
                        if (
                            cacheAreasModel?.data.isNullOrEmpty()
                            || cacheAreasModel?.serverList.isNullOrEmpty()
                        ) {
                            Log.d(
                                this@LoginViewModel.tag,
                                "New areasModel is null,mem cache is null ,use local cache"
                            )
                            // An IOException here sets cacheAreasModel to null, which leads to the
                            // error post below.
                            try {
                                val inputStream = BaseApplication.appContext?.assets?.open(
                                    if (BuildConfig.Beta)
                                        "area_dev.json"
                                    else
                                        "area.json"
                                )

                                val size = inputStream?.available() ?: 0
                                val buffer = ByteArray(size)
                                inputStream?.read(buffer)
                                inputStream?.close()
                                val json = String(buffer)
                                val assetsAreasModel = Gson().fromJson(
                                    json,
                                    AreasModel::class.java
                                )
                                // The raw asset text is cached, not Gson output. The next usable
                                // network result is then very likely to fail the text comparison
                                // and overwrite it.
                                MMKVUtils.putString(getRegionJsonName(), json)
                                MMKVUtils.putList(
                                    "base_cloud_service_list",
                                    assetsAreasModel.serverList
                                )
                                // The asset data replaces the unusable cached copy, so it is what
                                // gets posted below.
                                cacheAreasModel = assetsAreasModel
                            } catch (e: IOException) {
                                e.printStackTrace()
                                cacheAreasModel = null
                            }

                        }
                        // Reached with either a usable cached copy as read or the asset data.
                        if (cacheAreasModel != null) {
                            Log.d(this@LoginViewModel.tag, "Use cache")
                            cacheAreasModelLiveData.postValue(cacheAreasModel)
                        }
                    }
                    // This is true only when the network result was unusable and neither the cache
                    // nor the asset yielded a model.
                    if (areasModel == null && cacheAreasModel == null) {
                        errorLiveData.postValue("Region data error,please check you apk file")
                    }
                }
        }
    }

    fun signup(userId: String, pwd: String, isEmail: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val tag = this@LoginViewModel.logTag()
            try {
                val result = accountRequest.signup(userId, pwd, isEmail)
                AppLog.d(tag, "signup request done: ${result.success}")
                // A success posts a new result built from FlowDataResult.instance, so the
                // request's own data is dropped. A failed result is posted unchanged after the
                // cast.
                @Suppress("UNCHECKED_CAST")
                signupLiveData.postValue(
                    if (result.success) FlowDataResult.createSuccess(FlowDataResult.instance) else result as FlowDataResult<Any>
                )
            } catch (e: CancellationException) {
                // Cancellation is turned into a posted error instead of being rethrown. This catch
                // must come before the general Exception handler, because CancellationException is
                // an Exception subclass and would otherwise be caught there.
                AppLog.w(tag, "signup cancelled: $e")
                signupLiveData.postValue(
                    FlowDataResult.createError(
                        FlowDataResult.instance,
                        errMsg = e.message
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.e(tag, "signup error: $e")
                signupLiveData.postValue(
                    FlowDataResult.createError(
                        FlowDataResult.instance,
                        errMsg = e.message
                    )
                )
            }
        }
    }

    fun forgotPsw(userId: String, pwd: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val tag = this@LoginViewModel.logTag()
            try {
                // A null answer means the failure went to forgetPasswordErrorLiveData.
                accountRequest.forgetPassword(userId, pwd) ?: return@launch
                AppLog.d(tag, "forgotPsw request success")
                // The success result carries no data and only tells the observer that the reset
                // went through.
                forgotPswLiveData.postValue(FlowDataResult.createSuccess<EmptyBean>())
            } catch (e: CancellationException) {
                AppLog.w(tag, "forgotPsw cancelled: $e")
                forgotPswLiveData.postValue(
                    FlowDataResult.createError(
                        FlowDataResult.instance,
                        errMsg = e.message
                    )
                )
            } catch (e: ServerException) {
                // ServerException is caught before the general handler so that its code reaches
                // the observer. Other exceptions are posted with a message only.
                forgotPswLiveData.postValue(
                    FlowDataResult.createError(
                        FlowDataResult.instance,
                        errCode = e.code,
                        errMsg = e.message
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.e(tag, "forgotPsw error: $e")
                forgotPswLiveData.postValue(
                    FlowDataResult.createError(
                        FlowDataResult.instance,
                        errMsg = e.message
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun getRegionJsonName(): String {
            // Every read and write of the region JSON in getAreasModel uses this key. Beta and
            // release builds therefore keep separate cache entries.
            return if (BuildConfig.Beta) {
                "test_region_json"
            } else {
                "region_json"
            }
        }
    }
}
