// Stand-in for the video editor's export listener (com.trinity.editor): export progress (0..1), completion and failure.
package com.trinity.editor;

public interface OnExportListener {
    void onExportProgress(float progress);

    void onExportComplete();

    void onExportFailed(int error);

    void onExportCanceled();
}
