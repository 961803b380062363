package app.mp3;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videotomp3.VideoToMP3ConverterActivity;

/**
 * ffmpeg load callbacks for the MP3 screen. Only b(), logged as a load failure, reaches the UI by
 * showing the unsupported dialog.
 */
public class Mp3FfmpegListener extends h {
    public final VideoToMP3ConverterActivity activity;

    public Mp3FfmpegListener(VideoToMP3ConverterActivity videoToMP3ConverterActivity) {
        this.activity = videoToMP3ConverterActivity;
    }

    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void b() {
        this.activity.showUnsupportedDialog();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");
    }
}
