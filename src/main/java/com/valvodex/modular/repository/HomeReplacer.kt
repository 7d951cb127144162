/*
 * Substitutes the constructor's home for any Tuya-share home; other homes pass through unchanged.
 */
package com.valvodex.modular.repository

import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import java.util.function.UnaryOperator

class HomeReplacer(private val home: BsHome) : UnaryOperator<BsHome> {
    override fun apply(home: BsHome): BsHome {
        return if (HomeType.isTuyaShare(home.homeType)) {
            // The parameter named home shadows the field, so this is needed here.
            this.home
        } else {
            home
        }
    }
}
