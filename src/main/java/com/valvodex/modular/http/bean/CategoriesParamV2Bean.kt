/*
 * Pairs category trees with product links; both lists may be null.
 */
package com.valvodex.modular.http.bean

data class CategoriesParamV2Bean(
    val categoryList: List<CategoriesParamBean>?,
    val productLinkList: List<ProductLink>?
)
