package com.talsavo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.tools.state.AppFonts;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void dashboardOpens() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        ((Button) activity.findViewById(R.id.btn_videomute)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(5, AppFonts.selectedTool);
        assertEquals(com.talsavo.videoeditor.listvideoandmyvideo.ListVideoAndMyAlbumActivity.class.getName(),
                next.getComponent().getClassName());
    }
}
