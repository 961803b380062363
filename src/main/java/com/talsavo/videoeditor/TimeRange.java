/*
 * Two public ints with no checks; nothing keeps start at or below end.
 */
package com.talsavo.videoeditor;

/**
 * A selected part of a clip, in milliseconds.
 */
public class TimeRange {
    public int start;
    public int end;
}
