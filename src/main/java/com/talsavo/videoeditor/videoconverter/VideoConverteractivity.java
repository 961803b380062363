package com.talsavo.videoeditor.videoconverter;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.convert.ConvertAdFailedListener;
import app.convert.ConvertAdLoadedListener;
import app.convert.ConvertFfmpegCallback;
import app.convert.ConvertProgressHandler;
import app.convert.FormatListAdapter;
import app.convert.VideoConverterFileFilter;

/**
 * Shows the video under "videofilename" over a list of formats; a tap on a format converts the
 * video to it in MainFolderName/VideoConverter.
 */
public class VideoConverteractivity extends AppCompatActivity {
    public static final String[] FORMATS = {"mp4", "avi", "mkv", "mov", "flv", "wmv", "webm"};
    public static String outputFormat;
    public static String outputExtension;
    public View contentView;
    public View progressView;
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    public VideoView videoView;
    public FFmpeg ffmpeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onestep_list);
        videoPath = getIntent().getStringExtra("videofilename");
        contentView = findViewById(R.id.onestep_content);
        progressView = findViewById(R.id.onestep_progress);
        videoView = findViewById(R.id.onestep_video);
        videoView.setVideoPath(videoPath);
        videoView.start();
        ListView list = findViewById(R.id.onestep_list);
        list.setAdapter(new FormatListAdapter(this, new ArrayList<>(Arrays.asList(FORMATS)), 0));
        list.setOnItemClickListener((parent, view, position, id) -> {
            outputFormat = FORMATS[position];
            new ConvertTask().startConversion();
        });
        ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(new ConvertFfmpegCallback(this));
        new AdLoader.Builder(this, getString(R.string.onestep_native_ad_unit))
                .forUnifiedNativeAd(new ConvertAdLoadedListener(this))
                .withAdListener(new ConvertAdFailedListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void showNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    public static void handleLoadFailure(VideoConverteractivity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.onestep_not_supported_title)
                .setMessage(R.string.onestep_not_supported).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish()).show();
    }

    /** One conversion of the video to outputFormat. */
    public class ConvertTask {
        public final VideoConverteractivity activity = VideoConverteractivity.this;
        public File output;
        public boolean ended;

        /**
         * The first call runs ffmpeg into "<format>-<n><name>.<format>", n counting the files of
         * VideoConverterFileFilter in the folder. ConvertProgressHandler calls it again when the
         * run ends (from onSuccess and from onFinish); the first of those calls hands a converted
         * file to the media scanner, or removes the empty file a failed run leaves.
         */
        public void startConversion() {
            if (output == null) {
                File folder = new File(Environment.getExternalStorageDirectory() + "/"
                        + getString(R.string.MainFolderName) + "/" + getString(R.string.VideoConverter) + "/");
                folder.mkdirs();
                String name = new File(videoPath).getName();
                int count = folder.list(new VideoConverterFileFilter(name)).length;
                output = new File(folder, outputFormat + "-" + (count + 1)
                        + name.substring(0, name.lastIndexOf(".")) + "." + outputFormat);
                ffmpeg.execute(new String[]{"-y", "-i", videoPath, output.getPath()}, new ConvertProgressHandler(this));
            } else if (!ended) {
                ended = true;
                if (output.length() == 0) {
                    output.delete();
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
                    Toast.makeText(activity, getString(R.string.onestep_saved, output.getPath()), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
