/*
 * Groups one camera entry with a mutable list of station entries, all CategoriesSubParamBean.
 */
package com.valvodex.modular.http.bean

data class ProductLink(
       val  camera:CategoriesSubParamBean,
        val  stations:MutableList<CategoriesSubParamBean> ){

}
