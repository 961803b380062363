/*
 * Lists the device's image folders as a one-column grid of rows, each showing a folder's newest
 * picture and its name, and opens a folder when its row is tapped. onCreateView makes an empty
 * albumItems and starts LoadAlbumsTask. That task's background step runs loadBuckets, which fills
 * albumItems and appends one Album per bucket to the shared GalleryState.albums. Its main-thread
 * step then builds AlbumAdapter from a copy of albumItems. newInstance must run first, because the
 * static appContext it sets is used for inflating, image loading and launching; a row tap goes
 * through AlbumItemClickListener to openAlbum.
 */
package app.gallery.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.common.util.launch.ActivityLauncher;
import app.welnorel.model.Album;
import app.welnorel.model.FileInfo;
import app.welnorel.model.MediaItem;
import app.welnorel.state.GalleryState;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.picasso.Picasso;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.welnorel.DisplayAlbumActivity;

import java.util.ArrayList;

import static com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY;

public class AlbumFragment extends Fragment
{
    /**
     * One entry per bucket, in query order, holding the bucket name, the bucket id and the uri of
     * its highest-id image; loadBuckets appends to it, so it must exist before the task runs.
     */
    public ArrayList<FileInfo> albumItems;
    /**
     * Static, so every instance shares it, and it holds whatever context the latest newInstance
     * call passed.
     */
    public static Context appContext;
    public RecyclerView recyclerView;
    public View rootView;
    public RecyclerView.LayoutManager layoutManager;
    public AlbumAdapter adapter;
    /**
     * Rewritten on each bind with the match count of the row bound last.
     */
    public int imageCount;
    public ImageLoader imageLoader;

    /**
     * Working state of loadBuckets: the images, bucket id and Album of the bucket whose rows are
     * being read.
     */
    public ArrayList<MediaItem> currentImages = null;
    public String currentBucketId = "";
    public Album currentFolder = null;

    public AlbumFragment() {
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("", "on attch");
    }

    public static Fragment newInstance(int page, Context context) {
        Bundle args = new Bundle();
        appContext = context;
        args.putInt("ARG_PAGE", page);
        Fragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The constructor already fetches the singleton, so this branch builds and applies a
        // configuration only when no loader is held.
        if (imageLoader == null)
        {
            ImageLoaderConfiguration config = null;
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(appContext);
            DisplayImageOptions.Builder displayImageOptionsBuilder = ActivityLauncher.createOptionsBuilder(configBuilder);

            displayImageOptionsBuilder.cacheInMemory(true);
            displayImageOptionsBuilder.cacheOnDisk(true);
            displayImageOptionsBuilder.imageScaleType(EXACTLY);
            displayImageOptionsBuilder.displayer(new FadeInBitmapDisplayer(200));
            configBuilder.defaultDisplayImageOptions(displayImageOptionsBuilder.build());

            config = configBuilder.build();

            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen drops both the memory and the disk cache, so thumbnails are fetched
        // again on the next start.
        if (imageLoader != null)
        {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }
    }

    @Override
    public void onDestroy() {
        // Clears keep-screen-on on the host window before the fragment's own teardown runs.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();

        if (imageLoader != null)
        {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }

    }

    /**
     * Runs off the main thread from LoadAlbumsTask and needs albumItems to be non-null. Rows come
     * sorted by bucket display name ascending, then bucket id, so that two buckets of one name do
     * not interleave, then image id descending, so the first row seen for a bucket has its highest
     * id and supplies the row thumbnail. An empty or missing result adds nothing.
     */
    public void loadBuckets()
    {
        Uri uri;
        Cursor cursor;
        int idCol;
        int id;
        Uri thumbUri;

        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows whose bucket name equals the app name string are left out by the selection below.
        String[] whereargs={getResources().getString(R.string.app_name)};

        ArrayList<String> seenBucketIds = new ArrayList<>();
        FileInfo info = null;

        cursor = getActivity().getContentResolver().query(uri, projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " != ?", whereargs,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC," + MediaStore.Images.Media.BUCKET_ID + "," + MediaStore.Images.ImageColumns._ID + " DESC");

        // moveToFirst is false for an empty result, so nothing is added to either list.
        if (cursor != null && cursor.moveToFirst())
        {
            int bucketNameCol =cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdCol=cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            idCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);


             // Seeding with the first row's bucket stops that row from closing an empty album.
             currentBucketId = cursor.getString(bucketIdCol);
            currentFolder = new Album();
         currentImages = new ArrayList<>();
            currentFolder.albumName = currentBucketId;
            do {
                info = new FileInfo();
                info.bucketName = cursor.getString(bucketNameCol);
                info.bucketId = cursor.getString(bucketIdCol);

                id = cursor.getInt(idCol);
                thumbUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));

                // Only the first row of a bucket adds a list entry; because ids run descending
                // within a bucket, its thumbnail is that bucket's highest id.
                if (!seenBucketIds.contains(info.bucketId)) {
                    seenBucketIds.add(info.bucketId);
                    info.uri = thumbUri;
                    albumItems.add(info);

                    // Rows arrive ordered by bucket name, then id; a new bucket id closes the current album
                    if(!currentBucketId.equals(info.bucketId)){
                        currentFolder.albumName = currentBucketId;

                        currentFolder.items = new ArrayList<>();
                        currentFolder.items.addAll(currentImages);

                        GalleryState.albums.add(currentFolder);
                        currentBucketId = info.bucketId;


                        currentFolder = new Album();
                       currentImages = new ArrayList<>();
                    }
                }

                // Every row, the first of a bucket included, joins the open album after any close
                // above, so it lands in its own bucket.
                MediaItem mediaItem = new MediaItem(thumbUri,id, -1);
                currentImages.add(mediaItem);
            }
            while (cursor.moveToNext());


            // Closes the last bucket, which no later id change would. Example: rows (A,1,id 9),
            // (A,1,5), (B,2,7) give albumItems A with thumb 9 and B with thumb 7, and albums named
            // 1 with [9,5] and 2 with [7], appended in the same order as albumItems.
            currentFolder.albumName = currentBucketId;

            currentFolder.items = new ArrayList<>();
            currentFolder.items.addAll(currentImages);

           GalleryState.albums.add(currentFolder);
        }
        if (cursor != null) {
            cursor.close();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // The adapter holds its own copy of the list, so these refreshes rebind the same rows;
        // code 0 is the one openAlbum uses, and 69 is handled the same way.
        if (adapter!=null) {

            if (requestCode == 0) {
                adapter.notifyDataSetChanged();

            }

            if(requestCode==69){
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState)
    {

        rootView = inflater.inflate(R.layout.welnorel_tab_album, container, false);
           recyclerView = rootView.findViewById(R.id.recycler_view);
        // A grid with span 1 lays the rows out as a single column.
        layoutManager = new GridLayoutManager(appContext, 1);
        recyclerView.setLayoutManager(layoutManager);


        // Created fresh each time the view is made, before the task that fills it starts.
        albumItems = new ArrayList<FileInfo>();
        new LoadAlbumsTask().execute();

        return rootView;
    }


    public class LoadAlbumsTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... params) {

            // Runs on a worker thread, so loadBuckets must not touch views; it only fills
            // albumItems and GalleryState.albums.
            loadBuckets();
            return null;
        }

        @Override
        public void onPostExecute(String list) {
            super.onPostExecute(list);

            // Runs on the main thread once loading ends, where setting the adapter on the view is
            // allowed.
            adapter = new AlbumAdapter(albumItems, imageLoader);
            recyclerView.setAdapter(adapter);
        }
    }

    public void openAlbum(int position){
        Intent intent=new Intent(appContext,DisplayAlbumActivity.class);

        // The extra carries the row position, which is also the index of that bucket among the
        // albums this load appended; the result returns to onActivityResult with code 0.
        intent.putExtra("bucketid",position);
        startActivityForResult(intent,0);

    }
 public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>
    {
        public class AlbumViewHolder extends RecyclerView.ViewHolder
        {
            public TextView title;
            public ImageView thumbnail;

            public AlbumViewHolder(View itemView)
            {
                super(itemView);

                title = itemView.findViewById(R.id.tvAlbumTitle);
                thumbnail = itemView.findViewById(R.id.ivThumb);

            }
        }

        // Enclosing fragment, reached by AlbumItemClickListener to open the clicked album
        public final AlbumFragment fragment = AlbumFragment.this;

        public ArrayList<FileInfo> items = new ArrayList<>();

      public AlbumAdapter(ArrayList<FileInfo> albumItems, ImageLoader imageLoader)
        {
            // Copies albumItems at construction, so later changes to that list do not reach the
            // adapter.
            items.addAll(albumItems);
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new AlbumViewHolder(LayoutInflater.from(appContext).inflate(R.layout.welnorel_row_listgallary, parent, false));
        }

        @Override
        public void onBindViewHolder(AlbumViewHolder holder, int position)
        {
            String path;
            int width =  GalleryState.screenWidth;
            // Screen size is filled in from display metrics only while the stored width is below
            // 1, so later binds reuse it.
            if(width < 1)
            {
                DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
                GalleryState.screenWidth = displayMetrics.widthPixels;
                GalleryState.screenHeight = displayMetrics.heightPixels;
            }

            // The loop below counts paths in GalleryState.imagePaths that contain the bucket name
            // as a whole folder segment: Camera matches /sdcard/DCIM/Camera/a.jpg but not
            // /sdcard/Camera2/a.jpg.
            imageCount = 0;


            Picasso.with(appContext).load(items.get(position).uri.toString()).into( holder.thumbnail, null );

            path = items.get(position).bucketName;

            int len = GalleryState.imagePaths.size();

            for(int i = 0; i < len; i++)
            {
                if(GalleryState.imagePaths.get(i).contains("/" + path + "/"))
                {
                    imageCount++;
                }
            }

            String title = path;

            // Names over 30 characters are cut to their first 30 plus two dots, so a 35-character
            // name shows as 32 characters.
            if(title.length() > 30)
                title = title.substring(0, 30) + "..";

            holder.title.setText(title);
            // A new listener is made on each bind, carrying this row's position.
            holder.itemView.setOnClickListener(new AlbumItemClickListener(this,position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
