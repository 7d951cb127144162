/*
 * Pairs each device model with a six-character string code kept in value; no two entries share a
 * code.
 */
package com.valvodex.modular.http.bean

enum class CurrentDeviceModel(val value: String) {

    //家庭基站
    HOME_STATION("S1UA00"),

    N1("S0ST00"),

    B1("S0SV00"),

    S1("S0SW00"),

    S1_PRO("S0SU00"),

    S2("S0SX00"),

    P1_LITE("S0TV00"),

    P1("S0TV01"),

    P1_PRO("S0TV02"),

    S1_LITE("S00033"),
}
