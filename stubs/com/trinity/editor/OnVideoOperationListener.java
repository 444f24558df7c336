// Stand-in for the video editor's operation listener (com.trinity.editor): told when playback reaches the end.
package com.trinity.editor;

public interface OnVideoOperationListener {
    void onPlaybackComplete();
}
