/*
 * Pairs a translucent background color with an opaque stroke color for schedule views, and keeps
 * five fixed pairs. Two integer-keyed maps expose those five pairs, each under its own set of
 * keys.
 */
package com.valvodex.security.schedule

import android.graphics.Color

data class SecurityScheduleViewStyle(val backgroundColor:Int,val strokeColor:Int){

    companion object {


        /**
         * Every background has alpha 0b10110011, which is 179 of 255 (about 70% opaque). Every
         * stroke has alpha 0b11111111, which is 255 (fully opaque).
         */
        private val lightStyle0 = SecurityScheduleViewStyle(Color.argb(0b10110011, 0xff, 0xfb, 0xb7),Color.argb(0b11111111,0xb6,0x8d,0x25))
        private val lightStyle1 = SecurityScheduleViewStyle(Color.argb(0b10110011, 0xff, 0xcc, 0xb7),Color.argb(0b11111111,0xa7,0x77,0x4a))
        private val lightStyle2 = SecurityScheduleViewStyle(Color.argb(0b10110011, 0xb7, 0xff, 0xba),Color.argb(0b11111111,0x4b,0xa3,0x43))
        private val lightStyle3 = SecurityScheduleViewStyle(Color.argb(0b10110011, 0xb7, 0xe9, 0xff),Color.argb(0b11111111,0x55,0x88,0xb6))
        private val lightStyle4 = SecurityScheduleViewStyle(Color.argb(0b10110011, 0xce, 0xb7, 0xff),Color.argb(0b11111111,0x73,0x4d,0xa4))

        /**
         * The keys are 0, 1, 4, 5 and 6. Looking up any other key, for example lightStyles[2],
         * returns null.
         */
        val lightStyles = mapOf(
            0 to lightStyle0,
            1 to lightStyle1,
            4 to lightStyle2,
            5 to lightStyle3,
            6 to lightStyle4
        )

        // Same five styles as above, keyed differently
        val darkStyles = mapOf(
            1 to lightStyle0,
            2 to lightStyle1,
            9 to lightStyle2,
            10 to lightStyle3,
            11 to lightStyle4,
        )
    }

}
