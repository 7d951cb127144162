package com.valvodex.home

import com.valvodex.modular.utils.DevCountryCodeUtil

/**
 * 将收到的设备国家码交给 DevCountryCodeUtil 处理
 */
internal object DevCodeObserver : (Pair<String?, Int>?) -> Unit {

    /**
     * A null pair replays nothing; a null code inside the pair is passed on as an empty one.
     */
    override fun invoke(pair: Pair<String?, Int>?) {
        pair?.run {
            DevCountryCodeUtil.DevCodeBean(first.orEmpty(), second)
        }?.let {
            DevCountryCodeUtil.replay(it)
        }
    }
}
