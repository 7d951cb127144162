/*
 * Gives Gson the full generic type for parsing a list of DevCodeBean.
 */
package com.valvodex.modular.utils

import com.google.gson.reflect.TypeToken

class DevCodeBeanListTypeToken : TypeToken<ArrayList<DevCountryCodeUtil.DevCodeBean>>()
