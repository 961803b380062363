package app.compress;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videocompress.VideoCompressor;

/**
 * Callback for FFmpeg library loading.
 */
public class CompressFfmpegCallback extends h {
    public final VideoCompressor compressor;

    public CompressFfmpegCallback(VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ", "");
    }

    /**
     * Of the three overrides, only this one acts, by calling onLoadFailed. The others only log,
     * with their text placed in the log tag.
     */
    @Override
    public void b() {
        compressor.onLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");
    }
}
