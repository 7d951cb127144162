/*
 * Holds the result of a feedback upload: a numeric id, a list of picture strings and four lists of
 * UrlDTO entries for packages, images, videos and a package video. Every UrlDTO pairs a content
 * type with an id and a URL; the four lists differ only in which upload they describe. No method
 * derives or checks anything, so a list that is absent comes back null.
 */
package com.jalvivia.xmapi.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XMRspFeebackFileBen {

    /**
     * pic_id : 1630485349
     * pic_list : ["xxxx","xxxx"]
     * packages : [{"Content-Type":"application/octet-stream","id":"anEPeTmB-1KU-6ZHhDgjZr0lu-36","url":"xxxxxx"}]
     * images : [{"Content-Type":"image/jpeg","id":"anEPeTmB-1KU-6ZHhDgjZr0i7rxQ","url":"xxxxxxxxxx"}]
     * videos : [{"Content-Type":"video/mp4","id":"anEPeTmB-1KU-6ZHh0Lg8mkr72xw","url":"xxxxxxxxxxx"}]
     * package_video : [{"Content-Type":"video/mp4","id":"anEPeTmB-1KU-6ZHMy3hhKSWNCEy","url":"xxxxxxxxxxxxxxx"}]
     */

    private long pic_id;
    private List<UrlDTO> packages;
    private List<UrlDTO> images;
    private List<UrlDTO> videos;
    private List<UrlDTO> package_video;
    /**
     * Plain strings rather than UrlDTO entries, as in the sample, so these carry no content type
     * or id.
     */
    private List<String> pic_list;

    public List<UrlDTO> getImages() {
        return images;
    }

    public List<UrlDTO> getPackage_video() {
        return package_video;
    }

    public List<UrlDTO> getPackages() {
        return packages;
    }

    public long getPic_id() {
        return pic_id;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public List<UrlDTO> getVideos() {
        return videos;
    }

    public void setImages(List<UrlDTO> images) {
        this.images = images;
    }

    public void setPackage_video(List<UrlDTO> package_video) {
        this.package_video = package_video;
    }

    public void setPackages(List<UrlDTO> packages) {
        this.packages = packages;
    }

    public void setPic_id(long pic_id) {
        this.pic_id = pic_id;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public void setVideos(List<UrlDTO> videos) {
        this.videos = videos;
    }

    /**
     * The payload key Content-Type contains a hyphen and so cannot be a Java field name. Gson's
     * SerializedName maps that key onto contentType. The field can be renamed freely, but the
     * annotation string must keep matching the key.
     */
    public static class UrlDTO {
        /**
         * Content-Type : application/octet-stream
         * id : anEPeTmB-1KU-6ZHhDgjZr0lu-36
         * url : xxxxxx
         */

        @SerializedName("Content-Type")
        private String contentType;
        private String id;
        private String url;

        public String getContentType() {
            return contentType;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
