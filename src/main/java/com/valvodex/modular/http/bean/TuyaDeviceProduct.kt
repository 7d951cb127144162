/*
 * Gives each of the four constants a fixed pid string.
 */
package com.valvodex.modular.http.bean

enum class TuyaDeviceProduct(val pid: String) {
    P1_LITE("szxqi2rtmatjfslv"),

    P1("vvpyythdjjlge35g"),

    P1_PRO("znakthqzwiv2qh81"),

    S1_LITE("imghy05lui1kvjyb");
}
