/*
 * Builds a two-cell collage and renders it with FFmpeg. onCreate makes the cells and records them
 * in the static CollageState lists, which setBorderWidth and changeColor walk through. pickVideo
 * stores the cell index in CollageState.selectedIndex, and onActivityResult reads it back. save
 * turns each cell's image matrix into a scale, a crop and a position, draws the border and
 * stickers into a PNG with drawOverlay, and stacks all three in one filter graph. On success the
 * file is scanned, and onScanCompleted reopens the list screen.
 */
package com.talsavo.videoeditor.videocollage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videocollage.stickers.ClgSingleFingerView;
import com.talsavo.videoeditor.videocollage.utils.BorderFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import app.collage.frame.CollageFrame;
import app.collage.model.CollageLayer;
import app.touch.CollageState;
import app.touch.ImageViewTouchListener;
import lib.collage.core.view.sticker.StickerTag;
import shared.common.util.launch.ActivityLauncher;

/**
 * The collage editor: the frame ("frame" extra: 0 two cells side by side, 1 one above the other),
 * a video per cell, the border and stickers; save writes one video of the cells playing together.
 */
public class VideoCollageActivity extends AppCompatActivity implements MediaScannerConnection.OnScanCompletedListener {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GRAY};
    public FrameLayout collageArea;
    /**
     * images and paths are indexed by cell, 0 then 1, the same index as each cell's tag.
     */
    public ImageView[] images = new ImageView[2];
    public String[] paths = new String[2];
    public int colorIndex;
    /**
     * Set in save and read by the FFmpeg callbacks, which run after save returns.
     */
    public String outputPath;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocollage_editor);
        collageArea = findViewById(R.id.collage_area);
        // Frame 0 is the default; the frame changes only the orientation, the edge flags and the
        // cell sizes below.
        int frame = getIntent().getIntExtra("frame", 0);
        LinearLayout cells = findViewById(R.id.collage_cells);
        cells.setOrientation(frame == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // These lists are static and outlive this screen, so they are emptied before the new cells
        // go in. setBorderWidth relies on layers holding exactly one entry per cell, found by tag.
        CollageState.layers.clear();
        CollageState.frames.clear();
        CollageState.stickers.clear();
        for (int i = 0; i < 2; i++) {
            // the edges the two cells share
            CollageLayer layer = new CollageLayer();
            // With frame 0, cell 0 has an inner right edge and cell 1 an inner left edge; with
            // frame 1, cell 0 has an inner bottom edge and cell 1 an inner top edge.
            layer.innerRight = frame == 0 && i == 0;
            layer.innerLeft = frame == 0 && i == 1;
            layer.innerBottom = frame == 1 && i == 0;
            layer.innerTop = frame == 1 && i == 1;
            CollageState.layers.add(layer);
            BorderFrameLayout cell = new BorderFrameLayout(this);
            // The tag is the index setBorderWidth uses to find this cell's layer.
            cell.setTag(i);
            // a FrameLayout skips onDraw, where the border is drawn, unless told otherwise
            cell.setWillNotDraw(false);
            // A final copy is needed because the click listener cannot capture the loop variable.
            final int index = i;
            images[i] = new ImageView(this);
            // MATRIX draws the picture through the image matrix, which is the same matrix save
            // reads to place the video.
            images[i].setScaleType(ImageView.ScaleType.MATRIX);
            // black where the panned picture leaves the cell, as in the saved video
            images[i].setBackgroundColor(Color.BLACK);
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickVideo(index);
                }
            });
            cell.addView(images[i], FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // A zero size along the orientation with weight 1 splits the row or column into equal
            // halves.
            cells.addView(cell, new LinearLayout.LayoutParams(frame == 0 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, frame == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, 1));
            CollageState.frames.add(cell);
        }
        SeekBar border = findViewById(R.id.collage_border);
        // Applies the bar's starting value before any change is reported.
        setBorderWidth(border.getProgress());
        border.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBorderWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Loads the FFmpeg binary as the editor opens, ahead of save's execute.
        FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler());
    }

    /**
     * The picture sits inside the border: BorderFrameLayout centres its lines on the cell's edges,
     * so an outer edge shows half the width and an inner edge (drawn at half width) a quarter.
     */
    public void setBorderWidth(int width) {
        // For example, width 20 pads outer edges by 10 and inner edges by 5; integer division
        // rounds down, so width 3 pads 1 and 0.
        for (BorderFrameLayout cell : CollageState.frames) {
            CollageLayer layer = CollageState.layers.get((Integer) cell.getTag());
            cell.setStrokeWidth(width);
            cell.setPadding(layer.innerLeft ? width / 4 : width / 2, layer.innerTop ? width / 4 : width / 2,
                    layer.innerRight ? width / 4 : width / 2, layer.innerBottom ? width / 4 : width / 2);
        }
    }

    public void changeColor(View view) {
        for (BorderFrameLayout cell : CollageState.frames) {
            // The modulo wraps the index: the first tap paints white, and the fifth paints white
            // again.
            cell.setColor(COLORS[colorIndex % COLORS.length]);
        }
        colorIndex++;
    }

    /** A sticker over the cells; its record in CollageState.stickers shares its drawable. */
    public void addSticker(View view) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.sticker_icon_a);
        ClgSingleFingerView sticker = new ClgSingleFingerView(this);
        sticker.setDrawable(drawable);
        sticker.imageView.setImageDrawable(drawable);
        StickerTag tag = new StickerTag();
        tag.bitmapDrawable = drawable;
        sticker.setTag(tag);
        CollageFrame record = new CollageFrame();
        record.bitmapDrawable = drawable;
        CollageState.stickers.add(record);
        // The sticker is added to collageArea above the cells, so drawOverlay captures it and save
        // lays it over the video.
        collageArea.addView(sticker, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public void pickVideo(int index) {
        // The index goes through CollageState because onActivityResult receives only the result,
        // not which cell asked for it.
        CollageState.selectedIndex = index;
        startActivityForResult(new Intent(this, FilePickerActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; a cancelled pick leaves the cell as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        int index = CollageState.selectedIndex;
        // The path is stored even when no frame can be read, so save will still use that file.
        paths[index] = data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH);
        Bitmap frame = firstFrame(paths[index], images[index]);
        // When the frame is null, the cell keeps its earlier picture, or none.
        if (frame != null) {
            images[index].setImageBitmap(frame);
        }
        // from now on a touch pans the picture
        images[index].setOnTouchListener(new ImageViewTouchListener());
    }

    /** The video's first frame scaled to cover the cell, or null when it cannot be read. */
    public Bitmap firstFrame(String path, ImageView image) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(0);
            retriever.release();
            // The larger ratio makes the frame cover the cell: a 1920x1080 frame in a 540x960 cell
            // gives max(0.28, 0.89) = 0.89, so the frame becomes 1707x960, wider than the cell.
            float scale = Math.max((float) image.getWidth() / frame.getWidth(), (float) image.getHeight() / frame.getHeight());
            return Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each cell's video is scaled and placed as the cell shows its picture (or scaled to the cell
     * when it shows none), cut to the cell, on a black collage as large as the preview; a picture
     * of the border and the stickers goes over it. The video ends with the shortest clip; it has no
     * sound.
     */
    public void save(View view) {
        if (paths[0] == null || paths[1] == null) {
            Toast.makeText(this, "Choose a video for each cell", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the same string id, R.string.VideoCollage, that the list screen passes for its
        // second tab.
        File folder = ActivityLauncher.outputFolder(this, R.string.VideoCollage);
        folder.mkdirs();
        outputPath = new File(folder, "Collage_" + System.currentTimeMillis() + ".mp4").getPath();
        // One overlay file in the cache is rewritten on every save.
        File overlay = new File(getCacheDir(), "collage_overlay.png");
        drawOverlay(overlay);
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            ImageView image = images[i];
            View cell = (View) image.getParent();
            // The image view's position is the cell's offset plus the view's offset inside the
            // cell, which is the border padding.
            int left = cell.getLeft() + image.getLeft(), top = cell.getTop() + image.getTop();
            Drawable picture = image.getDrawable();
            RectF shown = picture == null ? new RectF(0, 0, image.getWidth(), image.getHeight())
                    : new RectF(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
            // Mapping through the image matrix gives where the picture is actually drawn after
            // panning and scaling, which may reach past the view's edges.
            image.getImageMatrix().mapRect(shown);
            shown.offset(left, top);
            Rect scaled = new Rect();
            shown.round(scaled);
            Rect part = new Rect(scaled);
            // part is the visible piece: scaled cut to the view. For example, scaled at left -90,
            // top 10, size 1707x960, with the view from 10,10 to 530,950, gives a 520x940 part,
            // and crop=520:940:100:0 cuts the same piece from the scaled video.
            part.intersect(left, top, left + image.getWidth(), top + image.getHeight());
            filter.append(String.format(Locale.US, "[%d:v]scale=%d:%d,crop=%d:%d:%d:%d", i, scaled.width(), scaled.height(),
                    part.width(), part.height(), part.left - scaled.left, part.top - scaled.top));
            // the first cell, padded to the whole collage, is the canvas the second goes on
            filter.append(i == 0 ? String.format(Locale.US, ",pad=%d:%d:%d:%d[c1];", collageArea.getWidth() / 2 * 2, collageArea.getHeight() / 2 * 2, part.left, part.top)
                    : String.format(Locale.US, "[v1];[c1][v1]overlay=%d:%d:shortest=1[c2];", part.left, part.top));
        }
        // Input 2 is the PNG, laid over the whole collage from its top-left corner and labelled
        // [v] for -map.
        filter.append("[c2][2:v]overlay=0:0[v]");
        // yuv420p is the pixel format that most players accept.
        String[] cmd = {"-y", "-i", paths[0], "-i", paths[1], "-i", overlay.getPath(), "-filter_complex", filter.toString(),
                "-map", "[v]", "-pix_fmt", "yuv420p", outputPath};
        FFmpeg.getInstance(this).execute(cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onStart() {
                // The dialog shown here is closed in onFinish, which runs after either success or
                // failure.
                progressDialog = ProgressDialog.show(VideoCollageActivity.this, null, "Creating Video...");
            }

            @Override
            public void onSuccess(String message) {
                // This activity is the scan listener, so onScanCompleted continues once the
                // scanner has the file.
                MediaScannerConnection.scanFile(VideoCollageActivity.this, new String[]{outputPath}, null, VideoCollageActivity.this);
                Toast.makeText(VideoCollageActivity.this, "Video Saved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String message) {
                // A partial output is removed so that My Album does not list it.
                new File(outputPath).delete();
                Toast.makeText(VideoCollageActivity.this, "Error Creating Video", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    /** The collage without the cells' pictures and the stickers' handles: the border and the stickers. */
    public void drawOverlay(File file) {
        for (int i = 0; i < collageArea.getChildCount(); i++) {
            // hideControls is called on each sticker so its handles stay out of the picture.
            if (collageArea.getChildAt(i) instanceof ClgSingleFingerView) {
                ((ClgSingleFingerView) collageArea.getChildAt(i)).hideControls();
            }
        }
        for (ImageView image : images) {
            // INVISIBLE, not GONE, keeps the layout, so the border and stickers are drawn exactly
            // where the filter's positions expect them.
            image.setVisibility(View.INVISIBLE);
        }
        // ARGB_8888 keeps alpha, so pixels that nothing draws on stay transparent in the PNG and
        // let the videos show through.
        Bitmap bitmap = Bitmap.createBitmap(collageArea.getWidth(), collageArea.getHeight(), Bitmap.Config.ARGB_8888);
        collageArea.draw(new Canvas(bitmap));
        for (ImageView image : images) {
            image.setVisibility(View.VISIBLE);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Once the scanner knows the video, the list screen opens on its second tab, which lists it. */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(this, ListCollageAndMyAlbumActivity.class);
        // CLEAR_TOP finishes any screens above an existing list screen, and "tab" 1 then opens My
        // Album.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab", 1);
        startActivity(intent);
    }
}
