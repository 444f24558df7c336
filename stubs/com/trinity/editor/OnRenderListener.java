// Stand-in for the video editor's render listener (com.trinity.editor): told the play position after each drawn frame.
package com.trinity.editor;

public interface OnRenderListener {
    void onPlaybackProgress(long currentMs, long totalMs, boolean isEnd);
}
