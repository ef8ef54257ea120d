package com.renbevex.olamobiapp.ui.pagedetails;

import android.content.Intent;
import android.media.MediaPlayer;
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
import com.renbevex.olamobiapp.ui.player.newplayer.VideoFragment;
import com.renbevex.olamobiapp.ui.player.newplayer.VideoSurface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The item's video, YouTube (item 30) or native (item 28); full screen hides the app's header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerTest {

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
        // the device can play a minute of video from the item's address; its surface comes up
        PlayerActivity player = nativePlayer(main, new ShadowMediaPlayer.MediaInfo(60000, 10));
        VideoSurface surface = player.findViewById(R.id.videoSurface);
        surfaceCreated(surface);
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

    /** A surface made again plays on a new player and lets the old one go; leaving lets that one go too. */
    @Test
    public void nativePlayersAreLetGoWhenTheSurfaceComesBackAndOnLeaving() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        PlayerActivity player = nativePlayer(TestApp.startApp(), new ShadowMediaPlayer.MediaInfo(60000, 10));
        VideoSurface surface = player.findViewById(R.id.videoSurface);
        surfaceCreated(surface);
        frames(1000);
        TestApp.pauseAndResume(player); // out of the app and back: the surface comes again
        surfaceCreated(surface);
        frames(1000);
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(1).isPlaying());

        // a portrait video keeps its shape inside the screen
        VideoFragment video = (VideoFragment) player.getSupportFragmentManager().findFragmentById(R.id.container);
        video.onVideoSizeChanged(players.get(1), 480, 1280);
        View screen = video.getView();
        assertEquals(screen.getHeight(), surface.getLayoutParams().height);
        assertEquals(screen.getHeight() * 480 / 1280, surface.getLayoutParams().width);

        TestApp.finish();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    /** A video address the device cannot open leaves the player loading, and the app running. */
    @Test
    public void aVideoThatCannotBeOpenedKeepsTheAppRunning() throws Exception {
        // the device's own player, which refuses calls made in the wrong state
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        PlayerActivity player = nativePlayer(TestApp.startApp(), null);
        surfaceCreated(player.findViewById(R.id.videoSurface));
        frames(1000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.loadingView).getVisibility());
    }

    /** Item 28's native player, the device given what its address holds (null: an address it cannot open). */
    private static PlayerActivity nativePlayer(MainActivity main, ShadowMediaPlayer.MediaInfo video) {
        Details.openRow(main, 2).getView().findViewById(R.id.imgPlay).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        DataSource address = DataSource.toDataSource(main, Uri.parse("https://media.example/video/28.mp4"));
        if (video != null) {
            ShadowMediaPlayer.addMediaInfo(address, video);
        } else {
            ShadowMediaPlayer.addException(address, new IOException("unreachable"));
        }
        return TestApp.launch(PlayerActivity.class, play);
    }

    private static void surfaceCreated(VideoSurface surface) {
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
