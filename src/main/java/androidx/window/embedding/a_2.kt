/*
 * Receives lists of split info, converts each list through embeddingCompat.b.b and passes the
 * result to the stored callback's a method.
 */
package androidx.window.embedding

import androidx.window.extensions.core.util.function.Consumer

class a_2(
    expandedEmbeddingCallback: ExtensionEmbeddingBackend.EmbeddingCallbackImpl,
    val embeddingCompat: EmbeddingCompat,
) : Consumer<List<*>> {

    val embeddingCallback:
        EmbeddingInterfaceCompat.EmbeddingCallbackInterface =
        expandedEmbeddingCallback

    override fun accept(splitInfoList: List<*>) {
        val it = EmbeddingCompat.d
        // Conversion happens on every call, with no caching between lists.
        embeddingCallback.a(embeddingCompat.b.b(splitInfoList))
    }
}
