package com.renbevex.olamobiapp.ui.pagedetails;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.pagedetails.pagination.PaginationItemsDetailsFragment;
import com.renbevex.olamobiapp.utils.controllers.FacebookController;
import com.renbevex.olamobiapp.utils.controllers.UserProfileController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the item screens, for the details tests: tap a list row, swipe the pager,
 * pinch, and the Facebook sign-in's answer.
 */
public final class Details {

    private Details() {
    }

    /** Taps the row at the given position of the list on screen; returns the details it opens. */
    static ItemDetailsFragment openRow(MainActivity main, int position) {
        GridView grid = TestApp.waitFor("list rows", () -> {
            GridView g = find(main.getWindow().getDecorView(), GridView.class);
            // the list on screen, not a neighbouring tab's while this one loads
            return g != null && g.getGlobalVisibleRect(new Rect()) && g.getChildCount() > position ? g : null;
        });
        tap(grid.getChildAt(position));
        return TestApp.waitFor("details", () -> shown(main));
    }

    /** The item page the details pager shows. */
    static ItemDetailsFragment shown(MainActivity main) {
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.container);
        if (content instanceof PaginationItemsDetailsFragment) {
            for (Fragment page : content.getChildFragmentManager().getFragments()) {
                if (page instanceof ItemDetailsFragment && page.isMenuVisible() && page.getView() != null) {
                    return (ItemDetailsFragment) page;
                }
            }
        }
        return null;
    }

    static String title(ItemDetailsFragment details) {
        return text(details, R.id.txtTitle).replaceAll("[\\s\\u00a0]+", " ").trim();
    }

    static String text(ItemDetailsFragment details, int id) {
        return ((TextView) details.getView().findViewById(id)).getText().toString();
    }

    /** The first shown view of the type, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A finger drag across the view, -1 to the left (the next page), 1 to the right. */
    static void swipe(View view, int direction) {
        drag(view, view.getWidth() * (direction < 0 ? 0.8f : 0.2f), view.getHeight() / 2f,
                direction * view.getWidth() * 0.5f, 0);
    }

    /** A finger drag from (x, y) by (dx, dy), then a second of frames. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(view);
    }

    /** A second of the frames that the view's screen draws, scrolls and animations included. */
    public static void frames(View view) {
        View screen = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Two fingers on the view, moved apart through the window. */
    static void pinchOut(MainActivity main, View on) {
        int[] at = new int[2];
        on.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        main.dispatchTouchEvent(fingers(t, t, MotionEvent.ACTION_DOWN, 1, at, 0));
        main.dispatchTouchEvent(fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, 2, at, 200));
        for (int i = 1; i <= 10; i++) {
            main.dispatchTouchEvent(fingers(t, t + 10 + i * 20, MotionEvent.ACTION_MOVE, 2, at, 200 + i * 40));
        }
        main.dispatchTouchEvent(fingers(t, t + 300, MotionEvent.ACTION_POINTER_UP | second, 2, at, 600));
        main.dispatchTouchEvent(fingers(t, t + 310, MotionEvent.ACTION_UP, 1, at, 600));
    }

    private static MotionEvent fingers(long down, long t, int action, int count, int[] at, float apart) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + 100;
            coords[i].y = at[1] + 20 + i * apart;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, t, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** An open session from a made-up token, and Facebook's answer with the signed-in user. */
    static void logIn(MainActivity main, String facebookId, String name) {
        AccessToken token = AccessToken.createFromExistingAccessToken("made-up-token",
                new Date(System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS), new Date(), AccessTokenSource.TEST_USER,
                Collections.singletonList("public_profile"));
        Session.openActiveSessionWithAccessToken(main, token, null);
        GraphUser user = GraphObject.Factory.create(GraphUser.class);
        user.setId(facebookId);
        user.setName(name);
        FacebookController.instance().onCompleted(user, null);
        TestApp.waitFor("signed in", () -> UserProfileController.instance().getUser());
    }

    /** The backend stand-in's answer to a request, as JSON text. */
    static String backend(String request) throws Exception {
        URL url = new URL("http://127.0.0.1:" + TestApp.backend().getPort() + "/api/" + request);
        try (InputStream in = url.openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
