/*
 * Receives the result of loading the FFmpeg binary for a VideoCompressor. Only a failure reaches
 * the compressor, through onLoadFailed, while finish and success just write log lines.
 */
package app.compress;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videocompress.VideoCompressor;

/**
 * Callback for FFmpeg library loading.
 */
public class CompressFfmpegCallback extends LoadBinaryResponseHandler {
    public final VideoCompressor compressor;

    public CompressFfmpegCallback(VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void onFinish() {
        // The log message is an empty string, so the text sits in the tag argument.
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        compressor.onLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");
    }
}
