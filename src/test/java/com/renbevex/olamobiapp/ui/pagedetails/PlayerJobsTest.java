package com.renbevex.olamobiapp.ui.pagedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.player.PlayerActivity;
import com.renbevex.olamobiapp.ui.player.newplayer.VideoControllerView;
import com.renbevex.olamobiapp.ui.player.newplayer.VideoSurface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J14: the item's video, YouTube (item 30) or native (item 28); full screen hides the app's header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerJobsTest {

    /** Leaves the run within the test, open dialogs and all. */
    @After
    public void leave() {
        TestApp.finish();
    }

    @Test
    public void youtubeVideoPlaysAndItsFullScreenReachesTheMainScreen() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.openRow(main, 0).getView().findViewById(R.id.imgPlay).performClick();
        PlayerActivity player = TestApp.launch(PlayerActivity.class, shadowOf(main).getNextStartedActivity());
        TestApp.idle(100);

        WebView web = Details.find(player.getWindow().getDecorView(), WebView.class);
        assertEquals("https://www.youtube.com/embed/vid0000030x?autoplay=1", shadowOf(web).getLastLoadedUrl());
        TextView fullScreen = Details.find(player.getWindow().getDecorView(), TextView.class);
        fullScreen.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.headerLayout).getVisibility());
        fullScreen.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerLayout).getVisibility());
    }

    @Test
    public void nativeVideoPlaysPausesOnATapAndItsFullScreenReachesTheMainScreen() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.openRow(main, 2).getView().findViewById(R.id.imgPlay).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // the device can play a minute of video from the item's address; its surface comes up
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse("https://media.example/video/28.mp4")),
                new ShadowMediaPlayer.MediaInfo(60000, 10));
        PlayerActivity player = TestApp.launch(PlayerActivity.class, play);
        VideoSurface surface = player.findViewById(R.id.videoSurface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        frames(10000);
        View stopped = player.findViewById(R.id.imagePlayVideoWhenStopped);
        assertEquals(View.GONE, stopped.getVisibility());

        Details.tap(surface);
        assertEquals(View.VISIBLE, stopped.getVisibility());
        VideoControllerView controls = Details.find(player.getWindow().getDecorView(), VideoControllerView.class);
        assertNotNull(controls);
        // the controls fade after their timeout, not after the 10 s of the playback position
        frames(3100);
        assertNull(Details.find(player.getWindow().getDecorView(), VideoControllerView.class));

        Details.tap(surface);
        TextView fullScreen = (TextView) ((ViewGroup) controls.getChildAt(0)).getChildAt(4);
        assertEquals("Full screen", fullScreen.getText().toString());
        fullScreen.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.headerLayout).getVisibility());
        assertEquals("Exit full screen", fullScreen.getText().toString());
        fullScreen.performClick();
        assertEquals("Full screen", fullScreen.getText().toString());
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
