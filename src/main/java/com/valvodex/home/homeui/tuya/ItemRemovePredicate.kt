package com.valvodex.home.homeui.tuya

/**
 * Matches detail items whose message id is contained in [msgId].
 */
internal class ItemRemovePredicate(private val msgId: Set<String>): (TuyaBaseEventDetailFragment.EventDetailBean?) -> Boolean {

    override fun invoke(it: TuyaBaseEventDetailFragment.EventDetailBean?): Boolean {
        // Null items never match.
        return it != null && msgId.contains(it.msgId)
    }

}
