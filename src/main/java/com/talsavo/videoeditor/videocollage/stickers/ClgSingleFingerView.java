/*
 * Builds a sticker view by inflating a layout that holds an image, a push handle and a delete
 * button, and wiring their touch handling. The constructor first reads the styled attributes,
 * storing only the drawable at index 0. It then gives the push handle a DragTouchListener over the
 * image, gives the image a ControlTouchListener holding both handles, and gives the delete button
 * its own listener. Deleting hides the view and drops entries from the shared
 * CollageState.stickers list whose drawable is the same object as the one in this view's
 * StickerTag. A touch on the container hides both handles and showControls shows them again.
 */
package com.talsavo.videoeditor.videocollage.stickers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lib.collage.core.StyleableAttrs;
import lib.collage.core.view.sticker.ControlTouchListener;
import lib.collage.core.view.sticker.DragTouchListener;
import lib.collage.core.view.sticker.StickerTag;
import app.touch.CollageState;

import com.talsavo.videoeditor.R;

public class ClgSingleFingerView extends LinearLayout {
    /**
     * Pixels in one dp for this display, set in the constructor; the default dimensions passed to
     * getDimension are multiples of it.
     */
    public float density;
    /**
     * Set from attribute index 0 in the constructor or by setDrawable, and returned by
     * getBitmapDrawable.
     */
    public Drawable bitmapDrawable;
    public ImageView pushView, imageView, deleteView;

    public ClgSingleFingerView(Context context) {
        // Chains through the two-argument constructor to the three-argument one with null
        // attributes and style 0, so all setup runs in one place.
        this(context, null);
    }

    public ClgSingleFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClgSingleFingerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converting 1 dp gives the scale factor; on a display of density 2.0 it is 2.0, so
        // density * 200 becomes 400 px.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        //获取属性资源文件
        if (attrs != null) {
            // The finally block recycles this TypedArray even if the loop throws.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SingleFingerView);
            if (a != null) {
                try {
                    // attr is a position in the SingleFingerView styleable array
                    for (int i = 0, size = a.getIndexCount(); i < size; ++i) {
                        int attr = a.getIndex(i);
                        // Each attribute read has its own try, so one failing read does not stop
                        // the loop over the rest.
                        try {
                            if (attr == 9) {
                                a.getBoolean(attr, true);
                            } else if (attr == 0) {
                                bitmapDrawable = a.getDrawable(attr);
                            } else if (attr == 2) {
                                a.getDimension(attr, density * 200);
                            } else if (attr == 1) {
                                a.getDimension(attr, density * 200);
                            } else if (attr == 3) {
                                a.getDrawable(attr);
                            } else if (attr == 4) {
                                a.getDrawable(attr);
                            } else if (attr == 5) {
                                a.getDimension(attr, density * 50);
                            } else if (attr == 6) {
                                a.getDimension(attr, density * 50);
                            } else if (attr == 8) {
                                a.getDimension(attr, density * 0);
                            } else if (attr == 7) {
                                a.getDimension(attr, density * 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    a.recycle();
                }
            }
        }
        // Inflated with no parent, then added with MATCH_PARENT so it fills this layout.
        View mainView = inflate(context, R.layout.test_image_view_with_delete, null);
        addView(mainView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pushView = mainView.findViewById(R.id.push_view);
        deleteView = mainView.findViewById(R.id.push_delete);
        imageView = mainView.findViewById(R.id.view);
        // Touches on the push handle go to a DragTouchListener that is given the image view.
        pushView.setOnTouchListener(new DragTouchListener(imageView));
        //删除
        deleteView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN deletes, but the listener returns true for every action, so the
                // whole gesture stays with the delete button.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            // Hides this whole sticker view, which stays in the view hierarchy.
                            setVisibility(View.INVISIBLE);
                            //停止记录这个贴图
                            StickerTag tag = (StickerTag) getTag();
                            // Entries are matched by reference equality of drawables. If the tag
                            // is null, every comparison throws and the inner catch swallows it, so
                            // nothing is removed. If the tag is not a StickerTag, the cast throws
                            // and the outer catch handles it.
                            for (int l = 0; l < CollageState.stickers.size(); l++) {
                                try {
                                    if (CollageState.stickers.get(l).bitmapDrawable == tag.bitmapDrawable) {
                                        CollageState.stickers.remove(l);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return true;
            }
        });
        // The image's listener receives both handles, so that it can act on them.
        imageView.setOnTouchListener(new ControlTouchListener(pushView, deleteView));
    }

    /**
     * Runs after every measure pass from onMeasure and delegates to refreshLayout.
     */
    public final void updateSize() {
        refreshLayout();
    }

    //刷新布局
    public final void refreshLayout() {

    }


    public void hideControls() {
        // GONE rather than INVISIBLE, so the hidden handles take no space in the layout.
        pushView.setVisibility(GONE);
        deleteView.setVisibility(GONE);

    }

    public void showControls() {
        pushView.setVisibility(VISIBLE);
        deleteView.setVisibility(VISIBLE);
    }

    public Drawable getBitmapDrawable() {
        return bitmapDrawable;
    }

    public int getImageHeight() {
        // Reads the image's LinearLayout params. The cast throws ClassCastException if the parent
        // uses another params type. The value can be MATCH_PARENT or WRAP_CONTENT, which are
        // negative, rather than a pixel count.
        return ((LayoutParams) imageView.getLayoutParams()).height;
    }

    public int getImageWidth() {
        return ((LayoutParams) imageView.getLayoutParams()).width;
    }

    public float getImageX() {
        // X and Y are the image's left and top margins widened to float, not its translated
        // position.
        return ((LayoutParams) imageView.getLayoutParams()).leftMargin;
    }

    public float getImageY() {
        return ((LayoutParams) imageView.getLayoutParams()).topMargin;
    }

    @Override
    public float getRotation() {
        // Reports the image's rotation rather than this container's own.
        return imageView.getRotation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A down touch on the container hides the handles, and the event still goes on to the
        // default handler.
        if (action == MotionEvent.ACTION_DOWN) {
            hideControls();
        }
        return super.onTouchEvent(event);
    }


    public void setDrawable(Drawable drawable) {
        // A null drawable throws NullPointerException on the next line.
        bitmapDrawable = drawable;
        bitmapDrawable.getIntrinsicWidth();
        bitmapDrawable.getIntrinsicHeight();
        refreshLayout();
    }

}
