/*
 * Value pairing an id with an HLS URL; equality compares both.
 */
package unnamed

data class HLSAsset(
        val id: String,
        val hlsUrl: String)
