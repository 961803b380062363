/*
 * Queries MediaStore for external videos on a background AsyncTask, turns each row into a
 * VideoItem and gives the list to a new VideoListAdapter on the ListView. onCreateView sets up the
 * shared ImageLoader, clears videoItems and starts the task. onPreExecute shows a blocking
 * progress dialog; doInBackground builds the selection from AppState.selectedTool and fills
 * videoItems; onPostExecute dismisses the dialog and attaches the adapter when at least one row
 * was found. The selection fields and videoItems are written on the worker thread, and videoItems
 * is read back on the main thread in onPostExecute.
 */
package app.videolist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talsavo.videoeditor.R;

import java.util.ArrayList;

import shared.common.util.launch.ActivityLauncher;
import shared.tools.state.AppState;

/**
 * Lists videos from MediaStore, narrowed by AppState.selectedTool, in a ListView. The query runs off
 * the main thread.
 */
public class VideoListFragment extends Fragment {
    /**
     * Replaced by a new adapter after each load that finds rows, and null until the first such
     * load.
     */
    public VideoListAdapter adapter;
    public ImageLoader imageLoader;
    public ListView gridView;
    /**
     * Filled by doInBackground, then copied by the adapter's constructor; onCreateView clears it
     * before each load so rows from an earlier query aren't listed twice.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    public PowerManager pm;
    /**
     * The selection and selectionArgs fields start null and are set only for known
     * AppState.selectedTool values. Otherwise they keep their previous value, which on the first load
     * means no filter.
     */
    public String[] selectionArgs;
    public String selection;

    /**
     * Runs one MediaStore query; AsyncTask calls onPreExecute and onPostExecute on the main thread
     * and doInBackground on a worker thread.
     */
    public class VideoLoadTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Created in onPreExecute and kept on the task so that onPostExecute dismisses the same
         * dialog.
         */
        public ProgressDialog progressDialog = null;

        private VideoLoadTask() {
        }

        @Override
        public void onPreExecute() {
            // The dialog can't be cancelled, so it stays up until onPostExecute dismisses it.
            this.progressDialog = new ProgressDialog(VideoListFragment.this.getActivity());
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... args) {
            // ret stays false unless the cursor holds at least one row.
            boolean ret = false;
            int index = 0;
            Cursor mCursor;
            // The screen may have closed before the query ran: then nothing is listed.
            Activity activity = getActivity();
            if (activity == null) {
                return false;
            }
            // only list videos inside the output folder of the selected tool
            int selected = AppState.selectedTool;
            // Each known tool number gives the same LIKE selection with a different tool folder
            // string resource. For tool 1 the argument is % followed by what appendFolderPath adds
            // to the builder from MainFolderName, "/" and VideoCutter, then a closing %, so any
            // _data path containing that text matches.
            if (selected == 1) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoCutter);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 2) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoCompressor);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 4) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.AudioVideoMixer);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 5) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoMute);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 8) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoConverter);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 9) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.CalsaRelVideo);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 10) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.SlowMotionVideo);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 11) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoCroper);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 13) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoRotate);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 14) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoMirror);
                selectionArgs = new String[]{builder.append("%").toString()};
            }  else if (selected == 15) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoSplitter);
                selectionArgs = new String[]{builder.append("%").toString()};
            }  else if (selected == 16) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoReverse);
                selectionArgs = new String[]{builder.append("%").toString()};
            } else if (selected == 22) {
                selection = "_data like?";
                StringBuilder builder = ActivityLauncher.createBuilder("%");
                ActivityLauncher.appendFolderPath(VideoListFragment.this, R.string.MainFolderName, builder, "/", R.string.VideoWatermark);
                selectionArgs = new String[]{builder.append("%").toString()};
            }
            // Rows come back newest first by _id; with a null selection all external videos are
            // returned. managedQuery ties the cursor to the activity, which manages its closing.
            mCursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_display_name", "duration"}, selection, selectionArgs, " _id DESC");
            // A count of zero returns false, so onPostExecute leaves the ListView with whatever
            // adapter it had, which is none on a first load.
            int nCount = mCursor.getCount();
            if (nCount > 0) {
                mCursor.moveToFirst();
                // The cursor is moved to the first row and advanced once per pass, so the loop
                // reads exactly nCount rows. Each VideoItem gets the display name, a content Uri
                // built by appending _id to the external video Uri, the _data path and the
                // duration text as stored.
                for (index = 0; index < nCount; index++) {
                    // Rows are appended to videoItems, which each new view clears first.
                    VideoListFragment.this.videoItems.add(new VideoItem(mCursor.getString(mCursor.getColumnIndexOrThrow("_display_name")), Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCursor.getString(mCursor.getColumnIndex("_id"))), mCursor.getString(mCursor.getColumnIndex("_data")), mCursor.getString(mCursor.getColumnIndex("duration"))));
                    mCursor.moveToNext();
                }
                ret = true;
            }
            return ret;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // A screen closed while loading took its dialog with its window.
            if (getActivity() == null) {
                return;
            }
            // The dialog is dismissed before the result check, so a load that found no rows also
            // frees the screen.
            this.progressDialog.dismiss();
            if (result) {
                // getActivity is non-null here, as checked above, and serves as the adapter's
                // context for inflating rows and starting VideoPlayer.
                VideoListFragment.this.adapter = new VideoListAdapter(VideoListFragment.this.getActivity(), VideoListFragment.this.videoItems, VideoListFragment.this.imageLoader);
                VideoListFragment.this.gridView.setAdapter(VideoListFragment.this.adapter);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videomyfragment, container, false);

        this.pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
         pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // The singleton ImageLoader is configured with default options that cache in memory and on
        // disk and use RGB_565. The adapter passes its own options on each display call, and those
        // are used instead.
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getActivity());
        DisplayImageOptions.Builder optionsBuilder = ActivityLauncher.createOptionsBuilder(configBuilder);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        configBuilder.defaultDisplayImageOptions(ActivityLauncher.buildOptions(optionsBuilder, Bitmap.Config.RGB_565, 400));
        ImageLoaderConfiguration config = configBuilder.build();
        // getInstance returns the same loader every time, and init is called on it on each
        // onCreateView.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(config);
        // The view with id VideogridView is held as a ListView, the type onPostExecute sets the
        // adapter on.
        this.gridView = view.findViewById(R.id.VideogridView);

        // Each call to onCreateView starts a new query, and the list it fills starts empty.
        videoItems.clear();
        // The view is returned at once, and the progress dialog covers it until the task's
        // onPostExecute runs.
        new VideoLoadTask().execute();

        return view;
    }
    /**
     * Adds nothing to Fragment.onCreate; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
