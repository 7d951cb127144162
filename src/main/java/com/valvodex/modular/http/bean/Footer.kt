/*
 * Mutable holder for a single integer counter that starts at zero.
 */
package com.valvodex.modular.http.bean

class Footer {
    var number = 0
}
