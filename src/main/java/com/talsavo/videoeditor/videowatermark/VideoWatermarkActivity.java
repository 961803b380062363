package com.talsavo.videoeditor.videowatermark;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import app.watermark.WatermarkItem;
import java.util.ArrayList;

public class VideoWatermarkActivity extends AppCompatActivity {
    public Activity hostActivity = this;
    public String outputPath;
    public String[] assetNames;
    public ArrayList<WatermarkItem> stickerItems = new ArrayList<>();
    public BaseAdapter stickerAdapter;
    public Bitmap stickerBitmap;
    public View stickerPanel;
    public EditText textInput;
    public View textOptionsPanel;
    public View textStylePanel;

    public void addText() {
    }

    public void deleteMediaFile(String path) {
    }

    public void onProcessingComplete() {
    }

    public void scanMediaFile(String path) {
    }

    public void showUnsupportedDialog() {
    }
}
