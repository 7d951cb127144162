/*
 * Wraps a shared MMKV instance as a key-value cache. Strings, booleans and string sets pass
 * straight through. Maps, lists and other objects are written as JSON with Gson and parsed back on
 * read. The mmkv field must be assigned before any call: the JSON helpers skip their work through
 * safe calls when it is null, but the plain getters and setters use !! and throw.
 */
package com.valvodex.modular.utils

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONException

@SuppressLint("StaticFieldLeak")
object MMKVUtils {
    /**
     * Shared store for every method here; it stays null until set from outside, so it must be
     * assigned first.
     */
    var mmkv: MMKV ?= null
    fun putIgnoreFirmwareMap(map: Map<*, *>?){
        val mapJson = Gson().toJson(map)
        mmkv?.encode("ignoreFirmwareMap", mapJson)
    }

    /**
     * Reads the JSON written by putIgnoreFirmwareMap and returns null when the key is absent,
     * blank or holds malformed JSON.
     */
    fun getIgnoreFirmwareMap(): Map<String, Any>? {
        val mapJson = mmkv?.decodeString("ignoreFirmwareMap")
        var map: Map<String, Any>? = null
        if(!mapJson.isNullOrBlank()){
            try {
                val mapType = object : TypeToken<Map<String, Any>>(){}.type
                map = Gson().fromJson(mapJson, mapType)
            }catch (e: JsonSyntaxException){
                e.printStackTrace()
            }
        }
        return map
    }

    fun <T> getList(classOfT: Class<T>, cacheKey: String?): ArrayList<T>? {
        val listJson = mmkv?.decodeString(cacheKey)
        var list: ArrayList<T>? = null
        if(!listJson.isNullOrBlank()){
            try {
                val jsonArray = JSONArray(listJson)
                val result = ArrayList<T>()
                val gson = Gson()
                // Each array element must be a JSON object; one primitive element raises
                // JSONException, and the whole list comes back null, not partial.
                repeat(jsonArray.length()){
                    result.add(gson.fromJson(jsonArray.getJSONObject(it).toString(), classOfT))
                }
                list = result
            }catch (e: JSONException){
                e.printStackTrace()
            }catch (e: JsonSyntaxException){
                e.printStackTrace()
            }
        }
        return list
    }

    fun putList(cacheKey: String?, list: List<*>?){
        // Gson writes a null list as the text null, which getList then fails to parse as an array,
        // so it returns null.
        val listJson = Gson().toJson(list)
        mmkv?.encode(cacheKey, listJson)
    }


    fun getStringSet(cacheKey: String?):MutableSet<String>?{
        return mmkv!!.decodeStringSet(cacheKey,null)
    }

    fun getString(cacheKey: String?):String?{
        return mmkv!!.decodeString(cacheKey,null)
    }

    fun getBoolean(cacheKey: String?,defValue:Boolean): Boolean {
        return mmkv!!.decodeBool(cacheKey,defValue)
    }

    fun putString(cacheKey:String?,value:String?){
        mmkv!!.encode(cacheKey,value)
    }

    fun putBoolean(cacheKey: String?,value:Boolean){
        mmkv!!.encode(cacheKey,value)
    }

    fun putObject(value: Any?, cacheKey: String?){
        val valueJson = Gson().toJson(value)
        mmkv?.encode(cacheKey, valueJson)
    }
}
