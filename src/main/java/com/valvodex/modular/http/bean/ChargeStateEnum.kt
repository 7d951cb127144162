package com.valvodex.modular.http.bean

/**
 * 充电状态
 *
 */
enum class ChargeStateEnum {
    CHARGE_STATE_NONE,                    //无充电
    CHARGE_STATE_DC,                      //直流充电口
    CHARGE_STATE_AC,                      //交流充电中
    CHARGE_STATE_SOLAR,                   //太阳能充电中
    /**
     * Each mix of sources is its own constant, not a combination of flags.
     */
    CHARGE_STATE_AC_AND_SOLAR,            //交流同时太阳能
    CHARGE_STATE_DC_AND_SOLAR,            //直流同时太阳能
    CHARGE_STATE_DC_AND_AC_AND_SOLAR      //三个一起
}
