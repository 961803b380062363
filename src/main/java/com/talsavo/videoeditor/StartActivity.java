/*
 * Shows the dashboard screen: a full-screen layout with a toolbar, a navigation drawer and one
 * click handler for each editing tool. onCreate sets up the window, asks for storage permissions
 * through Dexter, wires the drawer, reads the installed version and starts VersionCheckTask. That
 * task fetches the store page off the main thread, then back on the main thread compares versions
 * with compareVersions and may show an update dialog that can't be dismissed. The task relies on
 * dialogBuilder and versionName, so both are set in onCreate before it starts. Each tool handler
 * writes its number into the shared static AppState.selectedTool and then opens a list screen that
 * several tools share.
 */
package com.talsavo.videoeditor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import shared.common.util.launch.ActivityLauncher;
import shared.tools.state.AppState;
import shared.tools.state.UpdateClickListener;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talsavo.videoeditor.listmusicandmymusic.ListMusicAndMyMusicActivity;
import com.talsavo.videoeditor.listvideoandmyvideo.ListVideoAndMyAlbumActivity;
import com.talsavo.videoeditor.listvideowithmymusic.ListVideoAndMyMusicActivity;
import com.talsavo.videoeditor.welnorel.SelectImageAndMyVideoActivity;
import com.talsavo.videoeditor.videocollage.ListCollageAndMyAlbumActivity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as the drawer's item listener in onCreate, so drawer taps arrive in
 * onNavigationItemSelected.
 */
public class StartActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created once in onCreate and reused by VersionCheckTask.onPostExecute to build the update
     * dialog.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * The installed versionName from the package manager; stays null if that lookup fails.
     */
    public String versionName;

    /** Compares two dotted versions part by part as whole numbers, so 1.10 is newer than 1.9. */
    public static int compareVersions(String installed, String published) {
        // A missing part counts as 0, so "1.2" and "1.2.0" compare equal. A part that is not a
        // plain integer, such as "2-beta", makes parseInt throw NumberFormatException, and a null
        // argument fails here before the loop.
        String[] a = installed.split("\\.");
        String[] b = published.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Returns at the first part that differs. For "2.0" against "2.0.1", the first two
            // parts tie and the third compares 0 with 1, so a negative result means the installed
            // version is older.
            int order = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }

    /** Reads the version published on the Play Store page and offers an update if it is newer. */
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {
        VersionCheckTask() {
        }

        @Override
        public String doInBackground(Void... voids) {
            // Stays null if the page has no matching label or the fetch throws IOException, and
            // onPostExecute treats null as no update.
            String latestVersion = null;
            try {
                // The store page's address; the setting "store.url" (a system property) points it elsewhere
                Connection connection = Jsoup.connect(System.getProperty("store.url", "https://play.google.com/store/apps/details?id=")
                        + StartActivity.this.getPackageName() + "&hl=en");
                // Timeout in milliseconds, so a slow page is abandoned after 30 seconds with an
                // IOException caught below.
                connection.timeout(30000);
                // The request presents itself as a desktop browser, with a search-page referrer.
                connection.userAgent(
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                connection.referrer("http://www.google.com");
                // Runs on the AsyncTask worker thread. Network failures and HTTP errors surface as
                // IOException.
                Document document = connection.get();
                if (document != null) {
                    // The version text sits in the elements following the "Current Version" label
                    for (Element element : document.getElementsContainingOwnText("Current Version")) {
                        // Each sibling overwrites latestVersion, so the result is the text of the
                        // last sibling of the last matching element.
                        Iterator<Element> iterator = element.siblingElements().iterator();
                        while (iterator.hasNext()) {
                            latestVersion = iterator.next().text();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return latestVersion;
        }

        @Override
        public void onPostExecute(String latestVersion) {
            // AsyncTask delivers this on the main thread, which is why the dialog can be built and
            // shown here.
            super.onPostExecute(latestVersion);
            try {
                // Both versions are compared part by part, so "1.9" against "1.10" shows the
                // dialog. A null or non-numeric version throws, and the catch below skips the
                // dialog.
                if (latestVersion != null && !latestVersion.isEmpty() && compareVersions(StartActivity.this.versionName, latestVersion) < 0) {
                    StartActivity.this.dialogBuilder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);
                    // Not cancelable, so the Update Now button, handled by UpdateClickListener
                    // with this task, is the only way to close the dialog through the builder.
                    StartActivity.this.dialogBuilder.setMessage("Please update app to new version to \nContinue ...").setCancelable(false).setPositiveButton("Update Now", new UpdateClickListener(this));
                    AlertDialog dialog = StartActivity.this.dialogBuilder.create();
                    dialog.setTitle("New Version Available");
                    // Also set on the built dialog, so the back key and taps outside it don't
                    // dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features have to be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dashboard);

        // Dexter asks asynchronously, and the rest of onCreate continues without waiting for the
        // user's answer.
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
            }
        }).check();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer button to drawerLayout; the two strings are
        // accessibility descriptions for the open and close states.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        // Sync the toggle's arrow and description with the current drawer state
        drawerToggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // The builder and versionName have to exist before the task is started below, since
        // onPostExecute reads both.
        this.dialogBuilder = new AlertDialog.Builder(this);
        try {
            // If this lookup fails, versionName stays null. compareVersions then throws inside
            // onPostExecute's try, and no dialog is shown.
            this.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Started on every onCreate, so each recreation of this activity checks the store page
        // again.
        new VersionCheckTask().execute();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first. Only with the drawer closed does back lead to
        // the exit prompt.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.app_icon);
        // super.onBackPressed is never called, so this screen is left only through the Yes button.
        builder.setMessage("Do you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Finishes this activity and the activities below it in the task that share its
                // affinity.
                StartActivity.this.finishAffinity();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_camera) {
            StartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
        // Items matched in the first if still pass through this chain; the store, privacy, share
        // and rate items each start an ACTION_VIEW or ACTION_SEND intent.
        if (itemId == R.id.nav_camera2) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacypolicy")));
        } else if (itemId == R.id.nav_share) {
            String shareText = "Swaminarayan bhakti - shikshapatri,vachanamrut,kirtan and nitya niyam, Free download app using below link.";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is followed by this app's store link, built from the package name.
            intent.putExtra(Intent.EXTRA_TEXT, shareText + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(intent);
        } else if (itemId == R.id.nav_rate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Each tool button stores its tool number (1 to 22) in the static AppState.selectedTool before
     * starting the list screen. Several tools open the same list activity and differ only by this
     * number, so the value has to be set before the launch.
     */
    public void videocutter(View view) {
        AppState.selectedTool = 1;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videocompress(View view) {
        AppState.selectedTool = 2;
        // Tools 1, 2, 4, 5, 8 to 11, 13 to 16 and 22 all open this same video list, which can only
        // tell them apart by selectedTool.
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videotomp3(View view) {
        AppState.selectedTool = 3;
        // Tool 3 lists videos next to the user's music rather than the album.
        ActivityLauncher.start(this, ListVideoAndMyMusicActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void audiovideomixer(View view) {
        AppState.selectedTool = 4;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videomute(View view) {
        AppState.selectedTool = 5;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videojoin(View view) {
        AppState.selectedTool = 6;
        // This is the list activity from the videojoiner package, a different class with the same
        // simple name as the imported one.
        ActivityLauncher.start(this, com.talsavo.videoeditor.videojoiner.ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videotoimg(View view) {
        AppState.selectedTool = 7;
        // Tools 7 and 12 share the videotogif package's list activity, so this number is what
        // separates them.
        ActivityLauncher.start(this, com.talsavo.videoeditor.videotogif.ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videoformatchange(View view) {
        AppState.selectedTool = 8;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void calsarel(View view) {
        AppState.selectedTool = 9;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void slowmotion(View view) {
        AppState.selectedTool = 10;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videocrop(View view) {
        AppState.selectedTool = 11;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videotogif(View view) {
        AppState.selectedTool = 12;
        ActivityLauncher.start(this, com.talsavo.videoeditor.videotogif.ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videorotate(View view) {
        AppState.selectedTool = 13;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videomirror(View view) {
        AppState.selectedTool = 14;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videosplit(View view) {
        AppState.selectedTool = 15;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videoreverse(View view) {
        AppState.selectedTool = 16;
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videocollage(View view) {
        AppState.selectedTool = 17;
        // Tool 17 has its own collage list screen.
        ActivityLauncher.start(this, ListCollageAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void velvara(View view) {
        AppState.selectedTool = 18;
        // Tools 18, 19 and 20 share the music list, so selectedTool is set before each launch.
        ActivityLauncher.start(this, ListMusicAndMyMusicActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void audiojoiner(View view) {
        AppState.selectedTool = 19;
        ActivityLauncher.start(this, ListMusicAndMyMusicActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void audiocutter(View view) {
        AppState.selectedTool = 20;
        ActivityLauncher.start(this, ListMusicAndMyMusicActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void welnorel(View view) {
        AppState.selectedTool = 21;
        // Tool 21 starts from image selection instead of a video or music list.
        ActivityLauncher.start(this, SelectImageAndMyVideoActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void videowatermark(View view) {
        AppState.selectedTool = 22;
        // Tool 22 goes back to the shared video list used by most video tools.
        ActivityLauncher.start(this, ListVideoAndMyAlbumActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
