/*
 * Keeps a cache directory of video subfolders within an age limit and a count limit. At
 * construction it creates the directory if needed, records each subfolder with its last-modified
 * time, sorts them oldest first and runs one cleanup. Cleanup deletes folders older than
 * maxAgeDays, then deletes the oldest until no more than maxCount remain. Cleanup runs only from
 * the constructor.
 */
package com.valvodex.modular.utils

import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class VideoCacheManager(private val cacheDir: File) {

    // 数据类，代表一个视频文件信息
    private data class VideoInfo(
        val videoId: String,          // 独立标识（文件名）
        val saveTime: LocalDateTime   // 保存时间
    )

    /**
     * Kept sorted oldest first; the count trim removes from index 0 and relies on that order.
     */
    private val videos: MutableList<VideoInfo> = mutableListOf()

    // 配置常量（可调整）
    private val maxCount = 100            // 最多保存数量
    /**
     * ChronoUnit.DAYS counts whole days, so with 1 a folder is removed only once it is 2 full days
     * old: 47 hours gives 1 and stays, 48 hours gives 2 and goes.
     */
    private val maxAgeDays = 1L // 最多保存天数

    init {
        // 确保缓存目录存在
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // 初始化时扫描已有文件（例如程序重启后）
        cacheDir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                val videoInfo = VideoInfo(
                    videoId = file.name,
                    saveTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(file.lastModified()), ZoneId.systemDefault())
                )
                videos.add(videoInfo)
            }
        }
        // 按照保存时间升序排列（最老的在前面）
        videos.sortBy { it.saveTime }
        // 执行一次清理（过期记录与超量文件）
        cleanupCache()
    }

    private fun cleanupCache() {
        val now = LocalDateTime.now()
        // 1. 清理过期视频记录（超过 maxAgeDays）
        videos.removeIf { video ->
            val ageDays = ChronoUnit.DAYS.between(video.saveTime, now)
            (ageDays > maxAgeDays).also { expired ->
                if (expired) File(cacheDir, video.videoId).deleteRecursively()
            }
        }
        // 2. 清理超出数量限制的视频（删除最老的）
        while (videos.size > maxCount) {
            val oldest = videos.removeAt(0) // 移除最旧的视频（列表头部）
            // 删除对应文件
            val file = File(cacheDir, oldest.videoId)
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
    }
}
