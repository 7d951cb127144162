/*
 * Decides which JSON type each key may hold while HttpTypeHelper.readInto walks device-info JSON;
 * a value of any other type is skipped. Unlisted keys keep numbers as int, and everything else
 * under them is classified as an object.
 */
package com.valvodex.modular.utils;

import com.google.gson.stream.JsonToken;

class DeviceInfoKeyTypeHelper extends HttpTypeHelper {
    public DeviceInfoKeyTypeHelper() {
    }

    @Override
    public final KeyType classifyKey(String key, JsonToken peek) {
        KeyType objectType = KeyType.OBJECT;
        KeyType skipType = KeyType.NULL;
        // A null key, as for the top-level value or an array element, or a null token falls
        // through to OBJECT, so nested objects are entered.
        if (key != null && peek != null) {
            switch (key) {
                case "double_test":
                    if (peek == JsonToken.NUMBER) {
                        return KeyType.DOUBLE;
                    }
                    // Listed keys holding the wrong token map to NULL, which readInto skips; for
                    // example "sn": 42 leaves no sn in the output.
                    return skipType;
                case "SceneMode":
                case "Disk":
                case "activity_zone_list":
                case "area":
                    if (peek == JsonToken.BEGIN_ARRAY) {
                        return KeyType.ARRAY;
                    }
                    return skipType;
                case "autoRespond":
                case "Storage":
                case "PIR":
                case "workMode":
                case "ZoneCtrl":
                    if (peek == JsonToken.BEGIN_OBJECT) {
                        return objectType;
                    }
                    return skipType;
                case "sn":
                case "time_zone":
                case "cur_ssid":
                case "product_id":
                    if (peek == JsonToken.STRING) {
                        return KeyType.STRING;
                    }
                    return skipType;
                case "long_test":
                    if (peek == JsonToken.NUMBER) {
                        return KeyType.LONG;
                    }
                    return skipType;
                default:
                    // Any unlisted numeric key, such as "channel": 3, is read with nextInt.
                    if (peek == JsonToken.NUMBER) {
                        return KeyType.INT;
                    }
                    break;
            }
        }
        return objectType;
    }
}
