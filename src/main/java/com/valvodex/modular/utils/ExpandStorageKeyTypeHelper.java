/*
 * Classifies keys for expanded-storage JSON read by HttpTypeHelper.readInto: status and used are
 * int, free and total are long, and disk is an array. A listed key holding another token type is
 * skipped. Unlisted keys, null keys and null tokens map to OBJECT, so nested objects are entered
 * and other unlisted values are dropped.
 */
package com.valvodex.modular.utils;

import com.google.gson.stream.JsonToken;

class ExpandStorageKeyTypeHelper extends HttpTypeHelper {
    public ExpandStorageKeyTypeHelper() {
    }

    @Override
    public final KeyType classifyKey(String key, JsonToken peek) {
        KeyType skipType = KeyType.NULL;
        if (key != null && peek != null) {
            switch (key) {
                case "status":
                case "used":
                    if (peek == JsonToken.NUMBER) {
                        return KeyType.INT;
                    }
                    return skipType;
                case "disk":
                    if (peek == JsonToken.BEGIN_ARRAY) {
                        return KeyType.ARRAY;
                    }
                    return skipType;
                case "free":
                case "total":
                    if (peek == JsonToken.NUMBER) {
                        return KeyType.LONG;
                    }
                    return skipType;
                default:
                    break;
            }
        }
        return KeyType.OBJECT;
    }
}
