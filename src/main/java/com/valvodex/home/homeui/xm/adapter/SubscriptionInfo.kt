package com.valvodex.home.homeui.xm.adapter

/**
 * A subscription row of the edge and event adapters; the rows show no fields of it yet.
 */
class SubscriptionInfo
