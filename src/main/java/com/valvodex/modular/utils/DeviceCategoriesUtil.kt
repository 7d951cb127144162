package com.valvodex.modular.utils

/**
 * Declares no members, so it holds no state.
 */
object DeviceCategoriesUtil
