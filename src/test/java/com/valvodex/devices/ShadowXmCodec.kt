package com.valvodex.devices

import android.view.Surface
import com.jalvivia.codec.XmCodec
import com.jalvivia.codec.XmFrame
import com.jalvivia.codec.YUVCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.coremedia.iso.boxes.SampleDescriptionBox
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry
import com.googlecode.mp4parser.authoring.AbstractTrack
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Sample
import com.googlecode.mp4parser.authoring.SampleImpl
import com.googlecode.mp4parser.authoring.TrackMetaData
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.mp4parser.iso14496.part15.AvcConfigurationBox
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import javax.imageio.ImageIO

/**
 * Plain stand-in for the native video decoder under XmCodec (libxm_codec is not shipped): it takes
 * the still pictures the device stand-ins stream (JPEG) and hands the player each as an I420 frame
 * of the picture's size; its MP4 muxer puts a recording's frames into an MP4 file as an H.264 track
 * that carries the JPEG frames, which a pass-through decoder under Media3 plays.
 */
@Implements(XmCodec::class)
class ShadowXmCodec {
    companion object {
        /** The frames decoded so far (a test waits for a recording's frames). */
        @JvmField
        val frames = java.util.concurrent.atomic.AtomicInteger()
    }

    private var width = 0
    private var height = 0
    private var decoded = false

    @Implementation
    fun __constructor__() {
    }

    @Implementation
    fun initDecode(isHevc: Boolean, callback: YUVCallback?, surface: Surface?, frameParallel: Boolean): Long = 1

    @Implementation
    fun decodeH26x(address: Long, data: ByteArray, size: Int): ByteArray? {
        val image = ImageIO.read(ByteArrayInputStream(data, 0, size)) ?: return null
        width = image.width
        height = image.height
        decoded = true
        frames.incrementAndGet()
        val yuv = ByteArray(width * height * 3 / 2)
        for (y in 0 until height) for (x in 0 until width) {
            val rgb = image.getRGB(x, y)
            val r = rgb shr 16 and 255
            val g = rgb shr 8 and 255
            val b = rgb and 255
            yuv[y * width + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte()
            if (y % 2 == 0 && x % 2 == 0) {
                val i = width * height + (y / 2) * (width / 2) + x / 2
                yuv[i] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
                yuv[i + width * height / 4] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
            }
        }
        return yuv
    }

    @Implementation
    fun getVideoInfo(address: Long, frame: XmFrame): Int {
        if (decoded) {
            frame.width = width
            frame.height = height
            frame.ret = 1
            decoded = false
        }
        return 0
    }

    /**
     * The native muxer: the recorder's stream file (the stream's JPEG frames one after another) becomes the
     * video track of out, an H.264 (avc1) track as Media3 reads one: a Baseline SPS of the picture's size and
     * a minimal PPS, each sample one IDR NAL unit (4-byte length) whose payload is a frame's JPEG bytes, each
     * 1000 / (rate / 1000) ms. The stand-in streams no audio.
     */
    @Implementation
    fun parserMp4(video: String, audio: String, out: String, rate: Int): Int {
        val data = File(video).takeIf { it.isFile }?.readBytes() ?: return -1
        // Each frame runs from its start marker (FF D8) to the next frame's.
        val starts = (0 until data.size - 3).filter { i ->
            data[i] == 0xFF.toByte() && data[i + 1] == 0xD8.toByte() && data[i + 2] == 0xFF.toByte() && (i == 0 || data[i - 1] == 0xD9.toByte())
        }
        val frames = starts.mapIndexed { n, i -> data.copyOfRange(i, starts.getOrElse(n + 1) { data.size }) }
        val first = frames.firstOrNull()?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: return -1
        if (rate < 1000) return -1
        val sps = sps(first.width, first.height)
        val avcC = AvcConfigurationBox().apply {
            configurationVersion = 1
            // The SPS's profile, constraint flags and level.
            avcProfileIndication = sps[1].toInt()
            profileCompatibility = sps[2].toInt() and 0xFF
            avcLevelIndication = sps[3].toInt()
            lengthSizeMinusOne = 3
            sequenceParameterSets = listOf(sps)
            pictureParameterSets = listOf(byteArrayOf(0x68, 0xCE.toByte(), 0x3C, 0x80.toByte()))
        }
        val entry = VisualSampleEntry("avc1").apply {
            width = first.width
            height = first.height
            depth = 24
            frameCount = 1
            horizresolution = 72.0
            vertresolution = 72.0
            dataReferenceIndex = 1
            addBox(avcC)
        }
        val meta = TrackMetaData().apply {
            timescale = 1000
            width = first.width.toDouble()
            height = first.height.toDouble()
        }
        val track = object : AbstractTrack("video") {
            override fun getSampleDescriptionBox() = SampleDescriptionBox().apply { addBox(entry) }
            override fun getSampleDurations() = LongArray(frames.size) { 1000_000L / rate }
            override fun getTrackMetaData() = meta
            override fun getHandler() = "vide"
            override fun getSamples(): List<Sample> = frames.map { SampleImpl(ByteBuffer.allocate(it.size + 5).putInt(it.size + 1).put(0x65.toByte()).put(it).flip()) }
            override fun close() {}
        }
        FileOutputStream(out).use { DefaultMp4Builder().build(Movie().apply { addTrack(track) }).writeContainer(it.channel) }
        return 0
    }

    /** A Baseline SPS (level 3.0) for a width x height picture: whole 16-pixel macroblocks, the rest cropped off. */
    private fun sps(width: Int, height: Int): ByteArray {
        val bits = StringBuilder()
        fun ue(v: Int) = Integer.toBinaryString(v + 1).let { bits.append("0".repeat(it.length - 1)).append(it) }
        val across = (width + 15) / 16
        val down = (height + 15) / 16
        // SPS 0, frame numbers of 4 bits, picture order type 2, 1 reference frame, no gaps.
        ue(0); ue(0); ue(2); ue(1); bits.append('0')
        // Frames only, direct 8x8 inference; the crop (in 2-pixel units) only where the size isn't whole macroblocks.
        ue(across - 1); ue(down - 1); bits.append("11")
        val crop = across * 16 != width || down * 16 != height
        bits.append(if (crop) '1' else '0')
        if (crop) { ue(0); ue((across * 16 - width) / 2); ue(0); ue((down * 16 - height) / 2) }
        // No VUI, the stop bit, zeros to the byte's end.
        bits.append("01")
        while (bits.length % 8 != 0) bits.append('0')
        return byteArrayOf(0x67, 66, 0xC0.toByte(), 30) + bits.chunked(8).map { it.toInt(2).toByte() }
    }
}
