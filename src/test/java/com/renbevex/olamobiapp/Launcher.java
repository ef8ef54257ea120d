/*
 * Starts the app through TestApp, waits, then reads the resulting MainActivity window twice. print
 * walks its view tree depth-first and writes each visible non-empty text, and the window is drawn
 * into a bitmap the size of its decor view. Dialog fragments are then found by walking the
 * fragment managers recursively and are drawn centred on top, since their windows sit outside the
 * activity's view tree.
 */
package com.renbevex.olamobiapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevex.olamobiapp.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start with Robolectric as the device (README): the backend stand-in, then
 * StartActivity under CommonApplicationController through to MainActivity. Prints the texts on
 * screen and saves a PNG of it to target/start.png. Run with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity main = TestApp.startApp();
        TestApp.idle(3000);
        View screen = main.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        print(screen);
        screen.draw(canvas);
        // Dialogs are drawn after the screen so they land on top of it.
        drawDialogs(main.getSupportFragmentManager(), screen, canvas);
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A dialog shows in its own window, centred over the screen. */
    private static void drawDialogs(FragmentManager fragments, View screen, Canvas canvas) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                print(dialog);
                // save and restore keep one dialog's offset from adding to the next one's.
                canvas.save();
                // For example, at 360dp and xhdpi the screen is 720 pixels wide, so a 600-pixel
                // dialog is shifted right by 60.
                canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
                canvas.restore();
            }
            // Every fragment's child manager is searched, dialog or not, so nested dialogs are
            // drawn too.
            drawDialogs(fragment.getChildFragmentManager(), screen, canvas);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
