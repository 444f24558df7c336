// Stand-in for the video editor's export settings (com.trinity.editor): output path, frame size and frame rate.
package com.trinity.editor;

public class ExportInfo {
    public final String path;
    public int width = 720;
    public int height = 1280;
    public int frameRate = 10;

    public ExportInfo(String path) {
        this.path = path;
    }
}
