/*
 * Drives the start screen under Robolectric: the storage request at launch, each tool button's
 * stored number and target screen, the drawer items and their intents, the back-press sequence,
 * and the store version check. Most tests go through start(), which grants storage first so no
 * permission screen intervenes. It then drains the main looper so work posted during creation has
 * run. The version test serves a fake store page from a local HTTP server, points the "store.url"
 * system property at it and restores the old value afterwards. Dialogs are read back as the most
 * recently shown one, so each check depends on what was shown last.
 */
package com.talsavo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import shared.tools.state.AppState;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.talsavo.videoeditor";

    /**
     * Granting before setup means the activity finds storage already allowed and starts no
     * permission screen, so getNextStartedActivity in the tests sees only intents that the tests
     * themselves caused.
     */
    private StartActivity start() {
        TestMedia.grantStorage();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsToolbarAndDrawerToggleAndAsksForStorage() {
        // Dexter keeps its instance, and a request left open by another test, between tests
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        // This test grants nothing, so the first activity started at launch is the permission
        // library's request screen.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent permission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.karumi.dexter.DexterActivity", permission.getComponent().getClassName());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(activity.getSupportActionBar() != null);
        assertNotNull(toolbar.getNavigationIcon());
    }

    @Test
    public void eachToolButtonStoresItsNumberAndOpensItsListScreen() {
        StartActivity activity = start();
        // Listed in tool-number order: button i sets AppState.selectedTool to i + 1, so
        // "videocutter" is 1 and "videowatermark" is 22, and screens[i] is the screen that same
        // button starts.
        String[] buttons = {"videocutter", "videocompress", "videotomp3", "audiovideomixer", "videomute",
                "videojoin", "videotoimg", "videoformatchange", "calsarel", "slowmotion", "videocrop",
                "videotogif", "videorotate", "videomirror", "videosplit", "videoreverse", "videocollage",
                "velvara", "audiojoiner", "audiocutter", "welnorel", "videowatermark"};
        String p = "com.talsavo.videoeditor.";
        String list = p + "listvideoandmyvideo.ListVideoAndMyAlbumActivity";
        String music = p + "listmusicandmymusic.ListMusicAndMyMusicActivity";
        String gif = p + "videotogif.ListVideoAndMyAlbumActivity";
        String[] screens = {list, list, p + "listvideowithmymusic.ListVideoAndMyMusicActivity", list, list,
                p + "videojoiner.ListVideoAndMyAlbumActivity", gif, list, list, list, list, gif, list, list,
                list, list, p + "videocollage.ListCollageAndMyAlbumActivity", music, music, music,
                p + "welnorel.SelectImageAndMyVideoActivity", list};
        // getNextStartedActivity consumes one started intent per call, so each check sees only the
        // intent from the button just clicked.
        for (int i = 0; i < buttons.length; i++) {
            int id = activity.getResources().getIdentifier("btn_" + buttons[i], "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            assertEquals(buttons[i], i + 1, AppState.selectedTool);
            assertEquals(buttons[i], screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerItemsStartTheirIntentAndCloseTheDrawer() {
        StartActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The drawer is reopened without animation before each item, because every selection is
        // expected to close it.
        int[] items = {R.id.nav_camera, R.id.nav_camera2, R.id.nav_share, R.id.nav_rate};
        for (int item : items) {
            drawer.openDrawer(Gravity.START, false);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            activity.onNavigationItemSelected(nav.getMenu().findItem(item));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Share sends plain text whose last line is the store address; the other items view a
            // URI, and only rate's URI equals the store address.
            if (item == R.id.nav_share) {
                assertEquals(Intent.ACTION_SEND, intent.getAction());
                assertEquals("text/plain", intent.getType());
                assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));
            } else {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(item == R.id.nav_rate, STORE.equals(intent.getDataString()));
            }
            // settle lets the animated close finish before the drawer state is read.
            settle(activity);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() {
        StartActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // First back with the drawer open only closes the drawer, and no exit dialog appears.
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Second back, drawer shut: the exit question appears, and its negative button dismisses
        // it while the activity keeps running.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Third back: the positive button on the exit question finishes the activity.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The store page is played by a server on this machine, which the setting "store.url" points at. */
    @Test
    public void versionCheckOffersAnUpdateOnlyForANewerStoreVersion() throws IOException {
        // A one-element array lets the anonymous handler read whichever version the loop sets
        // next; a plain local String could not be reassigned and still be read inside the handler.
        final String[] version = new String[1];
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/details", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The page has a "Current Version" span followed by a span holding the version
                // text, which the check is expected to read back unchanged.
                byte[] page = ("<html><body><div><span>Current Version</span><span>" + version[0]
                        + "</span></div></body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html");
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            }
        });
        store.start();
        // Kept so the finally block can put the earlier setting back for other tests.
        String setting = System.getProperty("store.url");
        try {
            System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort() + "/details?id=");
            StartActivity activity = start();
            // equal, older, not a number, and a page that cannot be read: nothing is shown
            for (String shown : new String[]{"1.0", "0.9", "Varies with device", null}) {
                version[0] = shown;
                // For the null case the URL moves to a path with no handler, so the server answers
                // with an error and doInBackground must return null.
                if (shown == null) {
                    System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort() + "/missing?id=");
                }
                // doInBackground and onPostExecute are called directly on the test thread rather
                // than through execute, so the read and the dialog decision happen synchronously
                // here.
                StartActivity.VersionCheckTask task = activity.new VersionCheckTask();
                String read = task.doInBackground();
                assertEquals(shown, read);
                task.onPostExecute(read);
                // No dialog has been shown in this test yet, so any update offer from these four
                // cases would make the latest dialog non-null.
                assertNull(shown, ShadowAlertDialog.getLatestAlertDialog());
            }
            System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort() + "/details?id=");
            // versions compare part by part: 1.9 is older than 1.10
            activity.versionName = "1.10";
            version[0] = "1.9";
            // Installed 1.10 against store 1.9: the second parts compare 10 > 9, so the store is
            // older and nothing is shown.
            StartActivity.VersionCheckTask task = activity.new VersionCheckTask();
            task.onPostExecute(task.doInBackground());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Installed 1.9 against store 1.10: the store is newer, so this call must show the
            // update dialog, which is checked after the server has stopped.
            activity.versionName = "1.9";
            version[0] = "1.10";
            task = activity.new VersionCheckTask();
            task.onPostExecute(task.doInBackground());
        } finally {
            System.setProperty("store.url", setting);
            store.stop(0);
        }
        // The dialog from the last call: its positive button opens the store page in a viewing
        // intent started from the application.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Version Available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** An animated drawer close ends only after a draw. */
    private static void settle(StartActivity activity) {
        // Three rounds of a one-second idle followed by a draw into a small bitmap, since the
        // drawer's close advances only when the window is drawn.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888);
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
        }
    }
}
