// Stand-in for FFmpegAndroid's LoadBinaryResponseHandler: callbacks for FFmpeg.loadBinary.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
