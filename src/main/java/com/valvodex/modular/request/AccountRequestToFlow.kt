/*
 * Bridges an RxJava Flowable into a Flow by emitting each item pulled from a blocking iterator, so
 * collecting blocks its thread.
 */
package com.valvodex.modular.request

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 辅助函数：将 Flowable 转换为 Flow
 */
fun <T : Any> Flowable<T>.toFlow(): Flow<T> = flow {
    val iterable = blockingIterable()
    val iterator = iterable.iterator()
    // The finally disposes the iterator when it is a Disposable, also when emit throws.
    try {
        while (iterator.hasNext()) emit(iterator.next())
    } finally {
        (iterator as? Disposable)?.dispose()
    }
}
