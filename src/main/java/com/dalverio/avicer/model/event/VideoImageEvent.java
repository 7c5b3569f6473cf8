package com.dalverio.avicer.model.event;

/**
 * Carries the file path of a cover image cropped from a video, for the publish screens to show and
 * upload.
 */
public class VideoImageEvent {
    public String path;

    public VideoImageEvent(String path) {
        this.path = path;
    }
}
