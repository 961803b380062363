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
import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

import java.util.ArrayList;

/**
 * Lists the device's videos from MediaStore with the highest _ID first. The menu's file picker
 * sends the chosen path to the tool whose number is in AppState.selectedTool.
 */
public class VideoListFragment2 extends Fragment {

	public PowerManager pm;

	public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	public VideoListAdapter adapter;
	public ImageLoader imageLoader;
	public ListView videoGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.videomyfragment, container, false);
		setHasOptionsMenu(true);

		pm = (PowerManager) getActivity().getSystemService(
				Context.POWER_SERVICE);
		// the wake lock is created but never kept or acquired
		pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

		DisplayImageOptions.Builder builderrr = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true);

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				getActivity()).defaultDisplayImageOptions(
				builderrr.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(400)).build());
		final ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a shared singleton. The adapter receives this configured instance.
		imageLoader.init(config);
		videoGrid = (ListView) v.findViewById(R.id.VideogridView);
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

			// Request code 1011 must match the check in onActivityResult.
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

			String imagePath = data.getStringExtra("result_file_path");

			// Each tool reads the path under its own extra key, and the key must match what the
			// target activity reads. Tool numbers with no branch here start nothing.
			if (AppState.selectedTool == 1) {
				Intent main = new Intent(getActivity(), VideoCutter.class);
				// If the target activity is already in the task, the activities above it are
				// finished instead of stacking a new copy.
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("path", imagePath);
				startActivity(main);

			} else if (AppState.selectedTool == 2) {
				Intent main = new Intent(getActivity(), VideoCompressor.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videouri", imagePath);
				startActivity(main);

			} else if (AppState.selectedTool == 4) {

				Intent main = new Intent(getActivity(), AudioVideoMixer.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Extras from this Bundle merge into the intent, so "song" is read like a plain
				// putExtra key.
				Bundle args = new Bundle();
				args.putString("song", imagePath);
				main.putExtras(args);
				getActivity().startActivity(main);

			} else if (AppState.selectedTool == 5) {
				Intent main = new Intent(getActivity(), VideoMuteActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videouri", imagePath);
				getActivity().startActivity(main);

			} else if (AppState.selectedTool == 7 || AppState.selectedTool == 12) {
				startActivity(new Intent(getActivity(), com.talsavo.videoeditor.videotogif.VideoToGIFActivity.class).putExtra("videofilename", imagePath));
			} else if (AppState.selectedTool == 8) {

				Intent main = new Intent(getActivity(), VideoConverteractivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videofilename", imagePath);
				getActivity().startActivity(main);
			

			} else if (AppState.selectedTool == 9) {

				Intent main = new Intent(getActivity(), CalsaRelVideoActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videofilename", imagePath);
				getActivity().startActivity(main);
			

			} else if (AppState.selectedTool == 10) {

				Intent main = new Intent(getActivity(), SlowMotionVideoActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videofilename", imagePath);
				getActivity().startActivity(main);
			

			} else if (AppState.selectedTool == 11) {

				Intent main = new Intent(getActivity(), VideoCropActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videofilename", imagePath);
				getActivity().startActivity(main);
			
			
				} else if (AppState.selectedTool == 13) {

				Intent main = new Intent(getActivity(), VideoRotateActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videoPath", imagePath);
				getActivity().startActivity(main);
			
			
				} else if (AppState.selectedTool == 14) {

				Intent main = new Intent(getActivity(), VideoMirrorActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videouri", imagePath);
				getActivity().startActivity(main);

				} else if (AppState.selectedTool == 15) {

				Intent main = new Intent(getActivity(), VideoSplitterActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videouri", imagePath);
				getActivity().startActivity(main);
			
			
			} else if (AppState.selectedTool == 16) {

				Intent main = new Intent(getActivity(), VideoReverseActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videouri", imagePath);
				getActivity().startActivity(main);
				
				} else if (AppState.selectedTool == 22) {

				Intent main = new Intent(getActivity(), VideoWatermarkActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.putExtra("videopath", imagePath);
				getActivity().startActivity(main);
			
				}
			}
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main, menu);
		final MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			public boolean onQueryTextChange(String newText) {
				// this is your adapter that will be filtered; there is none while no video is listed
				if (adapter == null) {
					return true;
				}
				if (TextUtils.isEmpty(newText)) {
					adapter.filter("");
					videoGrid.clearTextFilter();
				} else {
					adapter.filter(newText);
				}
				// Returning true marks the change as handled by this listener.
				return true;
			}

		});

	}

	public class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {

		public ProgressDialog progressDialog = null;

		public void onPreExecute() {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Loading...");
			// The dialog is not cancelable, so the user cannot dismiss it before the list is
			// filled.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		public Boolean doInBackground(Void... params) {
			// This stays false when the query returns no rows. The list is then left without an
			// adapter.
			boolean added = false;

			final String[] columns = { MediaStore.Video.Media.DATA,
					MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.DURATION };

			final String orderBy = MediaStore.Video.Media._ID;

			// The screen may have closed before the query ran: then nothing is listed.
			Activity activity = getActivity();
			if (activity == null) {
				return false;
			}
			// The rows are sorted by _ID, highest first.
			Cursor imagecursor = activity.managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null,
					null, orderBy + " DESC");

			// The _ID index is looked up once. The other column indexes are looked up on every
			// row.
			int image_column_index = imagecursor
					.getColumnIndex(MediaStore.Video.Media._ID);
			int count = imagecursor.getCount();

			if (count > 0) {
				added = true;
				imagecursor.moveToFirst();
				for (int i = 0; i < count; i++) {
					final String title = imagecursor
							.getString(imagecursor
									.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

					videos.add(new VideoItem(
							title,
							Uri.withAppendedPath(
									MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
									"" + imagecursor.getInt(image_column_index)),
							imagecursor.getString(imagecursor
									.getColumnIndex(MediaStore.Video.Media.DATA)),
							imagecursor.getString(imagecursor
									.getColumnIndex(MediaStore.Video.Media.DURATION))));
					imagecursor.moveToNext();
				}
			}

			return added;
		}

		public void onPostExecute(Boolean result) {
			// A screen closed while loading took its dialog with its window.
			if (getActivity() == null) {
				return;
			}
			// Dismissed before the result check, so the dialog closes even when no videos were
			// found.
			progressDialog.dismiss();

			if (result) {
				adapter = new VideoListAdapter(getActivity(), videos, imageLoader);
				videoGrid.setAdapter(adapter);

			}
		}

	}

}
