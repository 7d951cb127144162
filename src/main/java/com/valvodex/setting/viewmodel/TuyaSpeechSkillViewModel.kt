/*
 * A view model for a speech-skill linking screen. bindAlexa and bindGoogle start account binding
 * for a home through the Thing social login bind manager, suspend until its callback answers, and
 * post the outcome on bindResult. getAuthStatus fetches the authorization list, saves in MMKV
 * whether any entry is a linked skill, and posts the list on authorityList. Step and bind-status
 * LiveData hold page state and are written with setValue.
 */
package com.valvodex.setting.viewmodel

import android.util.Log
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaHomeRequest
import com.valvodex.modular.request.tuya.TuyaSpeechSkillRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.calverex.smart.bind.ThingSocialLoginBindManager
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.social.auth.manager.api.AuthorityBean
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

class TuyaSpeechSkillViewModel(application: Application) : AndroidViewModel(application) {

    private val homeRequest by lazy { TuyaHomeRequest() }
    /**
     * Both requests are built lazily, on first access.
     */
    private val speechSkillRequest by lazy { TuyaSpeechSkillRequest() }


    /**
     * Built to allow null values, though getAuthStatus only posts non-null lists: the fetched
     * list, or an empty one.
     */
    private val _authorityList = UnPeekLiveData.Builder<List<AuthorityBean>>().setAllowNullValue(true).create()
    val authorityList = _authorityList

    /**
     * Current step of the screen's flow, starting at 0 and changed through setStep.
     */
    private val _stepLiveData = MutableLiveData(0)
    val stepLiveData = _stepLiveData

    // 关联 比如 亚马逊，谷歌
    private val _bindResult = UnPeekLiveData.Builder<FlowDataResult<Any?>>().setAllowNullValue(true).create()
    val bindResult = _bindResult

    val requestCounter = AtomicInteger(0)

    private val _bindStatusLiveData = MutableLiveData(0)
    val bindStatusLiveData = _bindStatusLiveData

    /**
     * The page the Alexa screen shows: 0 not bound, 2 bound, 3 not supported (1 is unused).
     */
    var bindStatus: Int
        get() = _bindStatusLiveData.value ?: 0
        set(value) {
            // setValue requires the main thread. The getter falls back to 0 if the LiveData holds
            // no value.
            _bindStatusLiveData.value = value
        }


    fun bindAlexa(activity: FragmentActivity, homeId: String) {
        // Runs in viewModelScope, so the wait for the SDK callback is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            val callback = FlowDataResult.suspendRun<Any?> {
                ThingSocialLoginBindManager.getInstance().alexaBind(activity, homeId, object : IThingResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        val data = result
                        AppLog.warn("alexaBind success:" + " result: $data")
                        // Only an explicit true counts as bound. A false or null result resumes
                        // with failure, just as onError does.
                        if (data == true) {
                            this@suspendRun.resume(FlowDataResult.success())
                        } else {
                            this@suspendRun.resume(FlowDataResult.failure())
                        }
                    }

                    override fun onError(code: String?, error: String?) {
                        AppLog.error("alexaBind error: $error" + " ,code= $code")
                        this@suspendRun.resume(FlowDataResult.failure())
                    }
                })
            }
            // A null from suspendRun is posted as a failure with the message "time out".
            _bindResult.postValue(callback ?: FlowDataResult.failure(message="time out"))
        }
    }

    /**
     * Follows the same flow as bindAlexa but calls googleBind. Both post to the same bindResult,
     * so an observer cannot tell which bind produced a result.
     */
    fun bindGoogle(activity: FragmentActivity, homeId: String) {
        viewModelScope.launch {
            val callback = FlowDataResult.suspendRun<Any?> {
                ThingSocialLoginBindManager.getInstance().googleBind(activity, homeId, object : IThingResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        val data = result
                        AppLog.warn("googleBind success:" + " result: $data")
                        if (data == true) {
                            this@suspendRun.resume(FlowDataResult.success())
                        } else {
                            this@suspendRun.resume(FlowDataResult.failure())
                        }
                    }

                    override fun onError(code: String?, error: String?) {
                        AppLog.error("googleBind error: $error" + " ,code= $code")
                        this@suspendRun.resume(FlowDataResult.failure())
                    }
                })
            }
            _bindResult.postValue(callback ?: FlowDataResult.failure(message="time out"))
        }
    }

    fun getAuthStatus() {
        viewModelScope.launch {
            val result = speechSkillRequest.getAuthStatusList(getApplication())
            if (result.success) {
                AppLog.log(Log.DEBUG, logTag(), "auth list:${result.data}")
                // The data is cast to a nullable list of AuthorityBean. If it is null, the list
                // becomes empty, any() returns false and false is stored.
                val data = result.data as ArrayList<AuthorityBean>?
                val nonNullData = data ?: emptyList()
                // Client types "a" and "d" count as a linked speech skill
                val hasAlexaOrGoogle = nonNullData.any { 
                    it?.clientType == "a" || it?.clientType == "d"
                }
                // Written before the list is posted. For example, entries with client types "b"
                // and "d" store true, while only "b" stores false.
                MMKVUtils.putBoolean("tuya_speech_skill_binde_status", hasAlexaOrGoogle)
                _authorityList.postValue(nonNullData)
            } else {
                // 错误处理：添加调试信息
                AppLog.log(Log.WARN, logTag(), "getAuthStatusList fail: code=${result.code} ,msg=${result.message}")
                // On failure the stored MMKV flag is left as it was, and observers receive an
                // empty list instead of stale data.
                _authorityList.postValue(emptyList())
            }
        }
    }

    fun setStep(step: Int) {
        // Uses setValue, so callers must be on the main thread.
        _stepLiveData.value = step
    }

    companion object
}
