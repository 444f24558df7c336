// Stand-in for the video editor's com.trinity.editor.TimeRange: a start and an end time in milliseconds.
package com.trinity.editor;

public class TimeRange {
    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
