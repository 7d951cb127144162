/*
 * Captures List<SceneModeBean> as a Gson TypeToken, so the generic type survives for fromJson.
 */
package com.valvodex.modular.request.xm

import com.google.gson.reflect.TypeToken
import com.jalvivia.xmapi.bean.SceneModeBean

class PersonListType : TypeToken<List<SceneModeBean>>()
