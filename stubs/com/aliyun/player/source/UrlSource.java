/*
 * Stand-in for the Aliyun player SDK's UrlSource, written from this app's calls: the address of the
 * stream or video to play.
 */
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public UrlSource() {
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
