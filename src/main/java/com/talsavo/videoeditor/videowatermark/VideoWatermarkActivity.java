/*
 * Lets the user place a text mark and a sticker over a playing video preview, then bakes both into
 * a copy of the video. onCreate builds two tabbed pagers. In the text-style pager, choices go
 * straight onto textInput and Fonts.typeface; the sticker pager's category pages all share
 * StickerAdapter. addText renders the typed text into a bitmap for textSticker, and a sticker tap
 * sets imageSticker's bitmap. saveVideo then draws both into one transparent PNG the size of the
 * preview, which ffmpeg scales to the video and lays over every frame.
 */
package com.talsavo.videoeditor.videowatermark;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.Fonts;
import app.watermark.StickerItemClickListener;
import app.watermark.StickerTabInflater;
import app.watermark.TextStyleClickListener;
import app.watermark.TextTabInflater;
import app.watermark.WatermarkClickListener;
import app.watermark.WatermarkFfmpegListener;
import app.watermark.WatermarkFfmpegLogger;
import app.watermark.WatermarkItem;
import app.watermark.WatermarkPageListener;
import app.watermark.k.TextStyle;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videowatermark.addtext.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import shared.common.util.launch.ActivityLauncher;

/**
 * Puts a text and/or a sticker over the video preview; save draws them over the whole video, at their
 * places scaled from the preview to the video's size, into MainFolderName/VideoWatermark/.
 */
public class VideoWatermarkActivity extends AppCompatActivity {
    /** The font style tab: the typefaces the machine already has. */
    public static final Typeface[] TYPEFACES = {Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};
    /**
     * Row i of the typeface list shows TYPEFACE_NAMES[i] and applies TYPEFACES[i], so both arrays
     * must keep the same order.
     */
    public static final String[] TYPEFACE_NAMES = {"Default", "Default bold", "Sans serif", "Serif", "Monospace"};
    /**
     * One equal-width swatch per colour in the colour tab.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
    /**
     * One page per category; loadStickers maps page 0 to folder a, up to page 9 for folder j.
     */
    public static final int STICKER_CATEGORIES = 10;

    public String outputPath;
    /**
     * Asset paths at the same indexes as stickerItems. loadStickers replaces both together, so the
     * adapter's count and its lookups match.
     */
    public String[] assetNames = new String[0];
    public ArrayList<WatermarkItem> stickerItems = new ArrayList<>();
    public BaseAdapter stickerAdapter;
    /**
     * The bitmap imageSticker receives on a sticker tap, after StickerItemClickListener has run.
     */
    public Bitmap stickerBitmap;
    public View stickerPanel;
    public EditText textInput;
    public View textOptionsPanel;
    public View textStylePanel;
    public String videoPath;
    public VideoView videoView;
    public StickerView textSticker;
    public StickerView imageSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videowatermark_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        this.videoPath = getIntent().getStringExtra("videopath");
        this.videoView = findViewById(R.id.videoView);
        this.videoView.setVideoPath(this.videoPath);
        // Playback starts at once; the preview's on-screen size later sets the overlay's size.
        this.videoView.start();
        this.textSticker = findViewById(R.id.textSticker);
        this.imageSticker = findViewById(R.id.imageSticker);
        this.textOptionsPanel = findViewById(R.id.textOptionsPanel);
        this.textInput = findViewById(R.id.textInput);
        this.stickerPanel = findViewById(R.id.stickerPanel);
        findViewById(R.id.btnText).setOnClickListener(new TextStyleClickListener(this));
        findViewById(R.id.btnTextDone).setOnClickListener(new WatermarkClickListener(this));
        findViewById(R.id.btnSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoWatermarkActivity.this.stickerPanel.setVisibility(View.VISIBLE);
            }
        });

        ViewPager textPager = findViewById(R.id.textPager);
        this.textStylePanel = textPager;
        // Page 0 is an empty view; pages 1 to 3 hold the typeface list, the colour row and the
        // size bar.
        textPager.setAdapter(new PagesAdapter(new View[]{new View(this), typefaceList(), colourRow(), sizeBar()}));
        textPager.addOnPageChangeListener(new WatermarkPageListener(this));
        SmartTabLayout textTabs = findViewById(R.id.textTabs);
        textTabs.setCustomTabView(new TextTabInflater(this, getLayoutInflater()));
        textTabs.setViewPager(textPager);

        this.stickerAdapter = new StickerAdapter();
        StickerItemClickListener stickerClick = new StickerItemClickListener(this);
        View[] grids = new View[STICKER_CATEGORIES];
        for (int i = 0; i < grids.length; i++) {
            GridView grid = new GridView(this);
            grid.setNumColumns(5);
            // Every category page shows the one sticker list, reloaded when its page is selected.
            grid.setAdapter(this.stickerAdapter);
            // Each grid gets its own wrapper. The shared listener runs first, then imageSticker is
            // given stickerBitmap as it stands after that call.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    stickerClick.onItemClick(parent, view, position, id);
                    VideoWatermarkActivity.this.imageSticker.setBitmap(VideoWatermarkActivity.this.stickerBitmap);
                }
            });
            grids[i] = grid;
        }
        ViewPager stickerPager = findViewById(R.id.stickerPager);
        stickerPager.setAdapter(new PagesAdapter(grids));
        stickerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadStickers(position);
            }
        });
        SmartTabLayout stickerTabs = findViewById(R.id.stickerTabs);
        stickerTabs.setCustomTabView(new StickerTabInflater(this, getLayoutInflater()));
        stickerTabs.setViewPager(stickerPager);
        // onPageSelected does not fire for the first page, so category a is loaded here.
        // stickerAdapter must already exist, because loadStickers notifies it.
        loadStickers(0);

        // The binary has to load before saveVideo can run its command.
        FFmpeg.getInstance(this).loadBinary(new WatermarkFfmpegLogger(this));
    }

    public ListView typefaceList() {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TYPEFACE_NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fonts.typeface is static, so addText reads the same choice when it draws the
                // text.
                Fonts.typeface = TYPEFACES[position];
                VideoWatermarkActivity.this.textInput.setTypeface(Fonts.typeface);
            }
        });
        return list;
    }

    public LinearLayout colourRow() {
        LinearLayout row = new LinearLayout(this);
        for (final int colour : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(colour);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoWatermarkActivity.this.textInput.setTextColor(colour);
                }
            });
            // Width 0 with weight 1 gives every swatch an equal share of the row.
            row.addView(swatch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return row;
    }

    /** The font adjust tab: the text size, 10 to 70 sp. */
    public SeekBar sizeBar() {
        SeekBar bar = new SeekBar(this);
        // Progress 0 to 60 maps to 10 to 70 sp, so progress 30 stands for 40 sp.
        bar.setMax(60);
        // This is set before the listener exists, so the initial 30 is not applied to textInput.
        bar.setProgress(30);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VideoWatermarkActivity.this.textInput.setTextSize(10 + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    /** Lists the stickers of one category, assets stickers/a ... stickers/j. */
    public void loadStickers(int category) {
        // Category 0 gives stickers/a and category 9 gives stickers/j.
        String folder = "stickers/" + (char) ('a' + category);
        String[] names;
        try {
            names = getAssets().list(folder);
        } catch (IOException e) {
            // A missing or unreadable folder leaves the category empty.
            names = new String[0];
        }
        this.assetNames = new String[names.length];
        this.stickerItems.clear();
        for (int i = 0; i < names.length; i++) {
            this.assetNames[i] = folder + "/" + names[i];
            this.stickerItems.add(new WatermarkItem("file:///android_asset/" + this.assetNames[i], true));
        }
        // All grids share this adapter, so every page redraws with the new list.
        this.stickerAdapter.notifyDataSetChanged();
    }

    /** Done on the text panel: the typed text, in the chosen typeface, colour and size, becomes the text mark. */
    public void addText() {
        this.textOptionsPanel.setVisibility(View.GONE);
        // Hides the keyboard opened for textInput.
        TextStyle.inputMethods(this.textInput).hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
        String text = this.textInput.getText().toString();
        if (text.isEmpty()) {
            // Empty text removes the text mark. It also avoids a zero-width bitmap, which
            // createBitmap rejects.
            this.textSticker.setBitmap(null);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Fonts.typeface);
        // getTextSize is in pixels, the unit Paint expects, so the mark comes out the size shown
        // in textInput.
        paint.setTextSize(this.textInput.getTextSize());
        paint.setColor(this.textInput.getCurrentTextColor());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Width is the measured text rounded up. Height runs from top (negative, above the
        // baseline) to bottom, so for top -40 and bottom 10 the bitmap is 50 px tall.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)), metrics.bottom - metrics.top, Bitmap.Config.ARGB_8888);
        // Drawing at y = -top puts the baseline 40 px down in that example, so both ascenders and
        // descenders fit.
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        this.textSticker.setBitmap(bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.videowatermark_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_watermark_save) {
            saveVideo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws the marks into one image of the preview's size, at their places over the video view, and has
     * ffmpeg scale that image to the video's size and lay it over every frame.
     */
    public void saveVideo() {
        // Uses the preview's pixel size; ffmpeg later stretches this image to the video frame.
        Bitmap overlay = Bitmap.createBitmap(this.videoView.getWidth(), this.videoView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        for (StickerView mark : new StickerView[]{this.textSticker, this.imageSticker}) {
            if (mark.bitmap != null) {
                // Each mark's offset from the video view's corner; any part of a mark outside the
                // preview is clipped by the canvas.
                float x = mark.getX() - this.videoView.getX();
                float y = mark.getY() - this.videoView.getY();
                // The bitmap is scaled into the mark view's current width and height.
                canvas.drawBitmap(mark.bitmap, null, new RectF(x, y, x + mark.getWidth(), y + mark.getHeight()), null);
            }
        }
        // Written to the cache under one fixed name, so each save replaces the previous overlay.
        File image = new File(getCacheDir(), "watermark.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG keeps the alpha channel, so areas without marks stay transparent over the video;
            // the quality value has no effect for PNG.
            overlay.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File folder = ActivityLauncher.outputFolder(this, R.string.VideoWatermark);
        folder.mkdirs();
        this.outputPath = new File(folder, "Watermark_" + System.currentTimeMillis() + ".mp4").getPath();
        ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable by the back key or by taps outside the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // scale2ref resizes the image (input 1) to the video's size (input 0), and overlay places
        // it at the corner over every frame. A mark at 100,200 on a 540x960 preview lands at
        // 200,400 in a 1080x1920 video. The audio is copied unchanged.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-i", this.videoPath, "-i", image.getPath(),
                "-filter_complex", "[1:v][0:v]scale2ref[mark][video];[video][mark]overlay=0:0",
                "-c:a", "copy", this.outputPath}, new WatermarkFfmpegListener(this, progressDialog, this.outputPath));
    }

    /** A failed run: removes the partial output of this run (the listener passes its output path). */
    public void deleteMediaFile(String path) {
        new File(this.outputPath).delete();
    }

    public void onProcessingComplete() {
        Toast.makeText(this, getString(R.string.watermark_saved, this.outputPath), Toast.LENGTH_LONG).show();
    }

    public void scanMediaFile(String path) {
        // Adds the file to the media store so gallery apps can find it.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
    }

    public void showUnsupportedDialog() {
        ActivityLauncher.showUnsupported(this);
    }

    /** One sticker per cell, read from assets. */
    public class StickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stickerItems.size();
        }

        @Override
        public Object getItem(int position) {
            return stickerItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view and a fresh decode of the asset on every call; nothing is reused.
            ImageView image = new ImageView(VideoWatermarkActivity.this);
            try (InputStream in = getAssets().open(assetNames[position])) {
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // A file that cannot be opened leaves the cell blank.
                e.printStackTrace();
            }
            return image;
        }
    }

    /** Pages that are plain views. */
    public static class PagesAdapter extends PagerAdapter {
        public final View[] pages;

        public PagesAdapter(View[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return this.pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page serves as its own key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added back each time a page returns, so its state, such as
            // the list's scroll position, persists.
            container.addView(this.pages[position]);
            return this.pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; pages keeps it for reuse.
            container.removeView((View) object);
        }
    }
}
