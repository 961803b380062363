/*
 * Runs a MediaStore query for external videos on a worker thread, fills the shared videos list,
 * and only then attaches a VideoListAdapter that the search box filters as the user types. The
 * options menu starts a file picker under request code 1011. Its result returns through
 * onActivityResult, which reads the chosen path and opens the editing screen for the number in
 * AppState.selectedTool. Each screen receives the path under its own extra key. The image loader
 * singleton is configured before the task starts, so the adapter receives a ready instance.
 */
package app.videolist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import shared.tools.state.AppState;

import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;
import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;
import com.talsavo.videoeditor.slowmotionvideo.SlowMotionVideoActivity;
import com.talsavo.videoeditor.videocompress.VideoCompressor;
import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;
import com.talsavo.videoeditor.videocutter.VideoCutter;
import com.talsavo.videoeditor.videomirror.VideoMirrorActivity;
import com.talsavo.videoeditor.videomute.VideoMuteActivity;
import com.talsavo.videoeditor.videoreverse.VideoReverseActivity;
import com.talsavo.videoeditor.videorotate.VideoRotateActivity;
import com.talsavo.videoeditor.videosplitter.VideoSplitterActivity;
import com.talsavo.videoeditor.videotogif.VideoToGIFActivity;
import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

import java.util.ArrayList;

/**
 * Lists the device's videos from MediaStore with the highest _ID first. The menu's file picker
 * sends the chosen path to the tool whose number is in AppState.selectedTool.
 */
public class VideoListFragment2 extends Fragment {

	public PowerManager pm;

	/**
	 * Filled by doInBackground on the worker thread; onPostExecute then hands this same list
	 * object to the adapter.
	 */
	public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	/**
	 * Stays null until a load finds at least one row, which is why the search listener checks it
	 * first.
	 */
	public VideoListAdapter adapter;
	/**
	 * Process-wide singleton, configured in onCreateView and passed to the adapter for thumbnails.
	 */
	public ImageLoader imageLoader;
	public ListView videoGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View v = inflater.inflate(R.layout.videomyfragment, container, false);
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
		// this fragment.
		setHasOptionsMenu(true);

		pm = (PowerManager) getActivity().getSystemService(
				Context.POWER_SERVICE);
		// the wake lock is created but never kept or acquired
		pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

		// Thumbnails are cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of 4
		// for ARGB_8888, halving bitmap memory. Each image fades in over 400 ms.
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true);

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				getActivity()).defaultDisplayImageOptions(
				optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(400)).build());
		final ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		// Must be found before the task starts, because onPostExecute sets the adapter on it.
		videoGrid = v.findViewById(R.id.VideogridView);
		// The query runs off the UI thread. The list only gets an adapter in onPostExecute, and
		// only if rows were found. The list it fills starts empty.
		videos.clear();
		new LoadVideosTask().execute();

		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.shareapp:

			// withSupportFragment routes the picker's result to this fragment's onActivityResult,
			// where request code 1011 identifies it.
			new MaterialFilePicker().withSupportFragment(this)
					.withRequestCode(1011).withHiddenFiles(false).start();

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// the picker returns no data when it is closed without a choice
		if (requestCode == 1011 && data != null) {

			// This is a file-system path, not a content Uri, even where the receiving key is named
			// "videouri".
			String videoPath = data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH);

			// Tool numbers without a branch, such as 3 or 6, start nothing after a pick. For
			// example, selectedTool 9 opens CalsaRelVideoActivity with the path under
			// "videofilename".
			if (AppState.selectedTool == 1) {
				Intent intent = new Intent(getActivity(), VideoCutter.class);
				// CLEAR_TOP finishes any activities above an existing instance of the target in
				// the task and brings that instance forward instead of stacking a second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("path", videoPath);
				startActivity(intent);

			} else if (AppState.selectedTool == 2) {
				Intent intent = new Intent(getActivity(), VideoCompressor.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videouri", videoPath);
				startActivity(intent);

			} else if (AppState.selectedTool == 4) {

				Intent intent = new Intent(getActivity(), AudioVideoMixer.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Putting the path in a Bundle under "song" gives the same extras as
				// putExtra("song", videoPath).
				Bundle args = new Bundle();
				args.putString("song", videoPath);
				intent.putExtras(args);
				// Launched through the host activity rather than the fragment; the resulting
				// intent is the same.
				getActivity().startActivity(intent);

			} else if (AppState.selectedTool == 5) {
				Intent intent = new Intent(getActivity(), VideoMuteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videouri", videoPath);
				getActivity().startActivity(intent);

			} else if (AppState.selectedTool == 7 || AppState.selectedTool == 12) {
				// Tools 7 and 12 share this screen. Unlike the other branches, no CLEAR_TOP flag
				// is set here.
				startActivity(new Intent(getActivity(), VideoToGIFActivity.class).putExtra("videofilename", videoPath));
			} else if (AppState.selectedTool == 8) {

				Intent intent = new Intent(getActivity(), VideoConverteractivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videofilename", videoPath);
				getActivity().startActivity(intent);
			

			} else if (AppState.selectedTool == 9) {

				Intent intent = new Intent(getActivity(), CalsaRelVideoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videofilename", videoPath);
				getActivity().startActivity(intent);
			

			} else if (AppState.selectedTool == 10) {

				Intent intent = new Intent(getActivity(), SlowMotionVideoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videofilename", videoPath);
				getActivity().startActivity(intent);
			

			} else if (AppState.selectedTool == 11) {

				Intent intent = new Intent(getActivity(), VideoCropActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videofilename", videoPath);
				getActivity().startActivity(intent);
			
			
				} else if (AppState.selectedTool == 13) {

				Intent intent = new Intent(getActivity(), VideoRotateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The key here is "videoPath" with a capital P, unlike the other screens' keys.
				intent.putExtra("videoPath", videoPath);
				getActivity().startActivity(intent);
			
			
				} else if (AppState.selectedTool == 14) {

				Intent intent = new Intent(getActivity(), VideoMirrorActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videouri", videoPath);
				getActivity().startActivity(intent);

				} else if (AppState.selectedTool == 15) {

				Intent intent = new Intent(getActivity(), VideoSplitterActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videouri", videoPath);
				getActivity().startActivity(intent);
			
			
			} else if (AppState.selectedTool == 16) {

				Intent intent = new Intent(getActivity(), VideoReverseActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("videouri", videoPath);
				getActivity().startActivity(intent);
				
				} else if (AppState.selectedTool == 22) {

				Intent intent = new Intent(getActivity(), VideoWatermarkActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The watermark screen uses its own key, "videopath".
				intent.putExtra("videopath", videoPath);
				getActivity().startActivity(intent);
			
				}
			}
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu resource holds both the search action and the shareapp item handled above.
		inflater.inflate(R.menu.main, menu);
		final MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submission to the SearchView's default handling;
				// filtering already happens on each text change.
				return false;
			}

			public boolean onQueryTextChange(String newText) {
				// There is no adapter while no video is listed.
				if (adapter == null) {
					return true;
				}
				// Empty text resets the adapter's filter and also clears the ListView's own text
				// filter.
				if (TextUtils.isEmpty(newText)) {
					adapter.filter("");
					videoGrid.clearTextFilter();
				} else {
					adapter.filter(newText);
				}
				return true;
			}

		});

	}

	/**
	 * Inner, non-static task, so it can reach the fragment's list, adapter and activity. Its
	 * callbacks run in order: onPreExecute on the UI thread, doInBackground on a worker, and
	 * onPostExecute back on the UI thread.
	 */
	public class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {

		public ProgressDialog progressDialog = null;

		public void onPreExecute() {
			// Not cancelable, so the screen stays blocked until onPostExecute dismisses the
			// dialog.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		public Boolean doInBackground(Void... params) {
			// Stays false when the query returns no rows; onPostExecute then creates no adapter.
			boolean added = false;

			final String[] columns = { MediaStore.Video.Media.DATA,
					MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.DURATION };

			// Combined with DESC below, the most recently inserted rows come first; for example,
			// _ID 120 is listed before _ID 95.
			final String orderBy = MediaStore.Video.Media._ID;

			// The screen may have closed before the query ran: then nothing is listed.
			Activity activity = getActivity();
			if (activity == null) {
				return false;
			}
			// With managedQuery the activity manages the cursor's lifecycle, which is why the
			// cursor is not closed here.
			Cursor cursor = activity.managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null,
					null, orderBy + " DESC");

			// The _ID index is looked up once, while the other column indexes are looked up again
			// on each row.
			int idColumn = cursor
					.getColumnIndex(MediaStore.Video.Media._ID);
			int count = cursor.getCount();

			if (count > 0) {
				added = true;
				cursor.moveToFirst();
				// Walks exactly count rows: moveToFirst selects row 0, and each pass ends with
				// moveToNext. For count 3, rows 0, 1 and 2 are read.
				for (int i = 0; i < count; i++) {
					final String title = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

					videos.add(new VideoItem(
							title,
							Uri.withAppendedPath(
									MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
									"" + cursor.getInt(idColumn)),
							cursor.getString(cursor
									.getColumnIndex(MediaStore.Video.Media.DATA)),
							cursor.getString(cursor
									.getColumnIndex(MediaStore.Video.Media.DURATION))));
					cursor.moveToNext();
				}
			}

			return added;
		}

		public void onPostExecute(Boolean result) {
			// A screen closed while loading took its dialog with its window.
			if (getActivity() == null) {
				return;
			}
			// The dialog is dismissed whether or not any rows were found.
			progressDialog.dismiss();

			if (result) {
				// The adapter wraps the same videos list that doInBackground filled, and the
				// search listener filters through it.
				adapter = new VideoListAdapter(getActivity(), videos, imageLoader);
				videoGrid.setAdapter(adapter);

			}
		}

	}

}
