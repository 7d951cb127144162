/*
 * Base paging source with 1-based page keys; subclasses return one page from fetchData, and load
 * wraps it as a page result or an error result.
 */
package com.valvodex.modular.repository.source

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState

abstract class AbsPagingSource<T : Any> : PagingSource<Int, T>() {

    companion object {
        val config = PagingConfig(
            pageSize = 100,
            prefetchDistance = 20,
            enablePlaceholders = false,
            initialLoadSize = 100,
        )
    }

    /**
     * A null key makes a refresh start from page 1, because load treats a null key as 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val page = params.key ?: 1 // 当前页码
            // An empty page ends paging: for example, an empty page 3 gives prevKey 2 and nextKey
            // null.
            val list = fetchData(page)
            // 返回分页结果
            return LoadResult.Page(
                data = list,
                prevKey = if (page > 1) page - 1 else null, // 上一页
                nextKey = if (list.isNotEmpty()) page + 1 else null // 下一页
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    abstract fun fetchData(page: Int) : List<T>

}
