package com.valvodex.security.ipc

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.coremedia.iso.IsoFile
import com.googlecode.mp4parser.MemoryDataSourceImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import server.ServerSetting
import java.net.URL
import java.nio.ByteBuffer

/**
 * The host's video playback for the start (Robolectric's VideoView keeps the address it is given and plays
 * nothing; its MediaPlayer prepares only what the host has described): a VideoView given an address opens a
 * MediaPlayer on it, as the platform's VideoView does, and plays, pauses and seeks through it. The files the
 * stand-ins serve (addresses on this machine's server) are described to the player with their real duration,
 * read from the served MP4; anything else is not, so the player fails on it as a phone's does on no video.
 * avcDecoder() gives the host the video/avc decoder that Media3's player plays an MP4 on.
 */
@Implements(VideoView::class)
class StartTestVideo : ShadowVideoView() {
    @RealObject
    private lateinit var view: VideoView
    private var player: MediaPlayer? = null
    private var prepared = false
    private var playWhenPrepared = false

    companion object {
        /** A video/avc decoder among Robolectric's codecs that passes each sample through (its buffers hold a frame). */
        @JvmStatic
        fun avcDecoder() {
            val baseline = MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel31
            }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.passthrough").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 360))
                    .setProfileLevels(arrayOf(baseline))
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
            ShadowMediaCodec.addDecoder("avc.passthrough", ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output -> output.put(input) })
            MediaCodecUtil.clearDecoderInfoCache()
        }
    }

    @Implementation
    override fun setVideoPath(path: String) {
        super.setVideoPath(path)
        open(Uri.parse(path))
    }

    @Implementation
    override fun setVideoURI(uri: Uri) {
        super.setVideoURI(uri)
        open(uri)
    }

    private fun open(uri: Uri) {
        player?.release()
        prepared = false
        ShadowMediaPlayer.setMediaInfoProvider(::describe)
        val player = MediaPlayer().also { player = it }
        player.setOnPreparedListener {
            prepared = true
            onPreparedListener?.onPrepared(it)
            if (playWhenPrepared) start()
        }
        player.setOnCompletionListener { onCompletionListener?.onCompletion(it) }
        player.setOnErrorListener { mp, what, extra -> onErrorListener?.onError(mp, what, extra) ?: true }
        try {
            player.setDataSource(view.context, uri)
            player.prepareAsync()
        } catch (e: Exception) {
            onErrorListener?.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    @Implementation
    override fun start() {
        super.start()
        if (prepared) player?.start() else playWhenPrepared = true
    }

    @Implementation
    override fun pause() {
        super.pause()
        playWhenPrepared = false
        if (prepared) player?.pause()
    }

    @Implementation
    override fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    @Implementation
    override fun seekTo(msec: Int) {
        if (prepared) player?.seekTo(msec)
    }

    @Implementation
    override fun getCurrentPosition(): Int = if (prepared) player!!.currentPosition else 0

    @Implementation
    override fun getDuration(): Int = if (prepared) player!!.duration else -1

    @Implementation
    override fun stopPlayback() {
        super.stopPlayback()
        player?.release()
        player = null
        prepared = false
    }

    /** A file the stand-ins serve, as an MP4 movie of its real duration; null for anything else. */
    private fun describe(source: DataSource): ShadowMediaPlayer.MediaInfo? {
        val address = ReflectionHelpers.getField<String>(source, "dataSource")
        if (!address.startsWith(ServerSetting.url() + "/")) return null
        val bytes = runCatching { URL(address).openStream().use { it.readBytes() } }.getOrNull() ?: return null
        if (bytes.size < 8 || String(bytes, 4, 4, Charsets.ISO_8859_1) != "ftyp") return null
        val header = runCatching { IsoFile(MemoryDataSourceImpl(ByteBuffer.wrap(bytes))).movieBox?.movieHeaderBox }.getOrNull() ?: return null
        return ShadowMediaPlayer.MediaInfo((header.duration * 1000 / header.timescale).toInt(), 0)
    }
}
