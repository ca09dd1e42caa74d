/*
 * Holds one song's title, video id and year, all fixed at construction, together with a thumbnail
 * URL that is set separately.
 */
package com.quaterix.sanambandsongs;

public class Song {

    private String title;
    private String videoId;
    private String year;
    /**
     * Null until setThumbnailUrl is called; SongAdapter hands this value to Picasso as the image
     * to load.
     */
    private String thumbnailUrl;

    public Song(String title, String videoId, String year) {
        this.title = title;
        this.videoId = videoId;
        this.year = year;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getYear() {
        return year;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
