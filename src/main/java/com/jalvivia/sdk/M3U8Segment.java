/*
 * Holds one playlist segment's URI, duration, download state, saved file and attempt count. The
 * downloader updates these as its threads claim, finish or fail the segment.
 */
package com.jalvivia.sdk;

public class M3U8Segment {
        private String uri;//文件路径
        private double duration; //ts时长
        private String fileName; //ts文件名
        private int status; //状态 0:未下载 1:下载中 2:下载成功 3:下载失败(最多尝试3次)
        private int count; //下载次数

        /**
         * Status and count start at 0, so a new segment is pending with no attempts. fileName
         * stays null until a download succeeds.
         */
        public M3U8Segment(String uri, double duration) {
            this.uri = uri;
            this.duration = duration;
        }
        public int getCount() {
            return count;
        }

        public double getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public int getStatus() {
            return status;
        }

        public String getUri() {
            return uri;
        }

        @Override
        public String toString() {
            return "M3U8Segment{" +
                    "uri='" + uri + '\'' +
                    ", duration=" + duration +
                    ", file_ts='" + fileName + '\'' +
                    ", status=" + status +
                    ", count=" + count +
                    '}';
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

    }
