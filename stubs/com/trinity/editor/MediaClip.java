// Stand-in for the video editor's com.trinity.editor.MediaClip: a picture or video file shown for a time range.
package com.trinity.editor;

public class MediaClip {
    public final String path;
    public final TimeRange timeRange;

    public MediaClip(String path, TimeRange timeRange) {
        this.path = path;
        this.timeRange = timeRange;
    }
}
