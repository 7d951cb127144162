package com.valvodex.security.ipc

import android.Manifest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** The host's microphone (Robolectric's android.media.AudioRecord): a quiet room's, for the start and the screen tests alike. */
object StartTestMicrophone {
    /** The phone's microphone is there and the app may use it: silence, as fast as its sample rate gives it (16-bit samples). */
    fun on() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSourceProvider { record ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                    Thread.sleep(sizeInShorts * 1000L / record.sampleRate)
                    return sizeInShorts
                }

                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    Thread.sleep(sizeInBytes * 500L / record.sampleRate)
                    return sizeInBytes
                }
            }
        }
    }
}
