/*
 * Runs the app under Robolectric the way a launcher tap would. It builds the splash activity from
 * a launcher intent, takes the intent the splash started, and builds that activity as the main
 * screen. It then prints the window title, the title of the current pager page and every text in
 * the fragment marked user-visible. Last, it draws the decor view into a bitmap using native
 * graphics mode and saves the bitmap as a PNG.
 */
package com.renbevio.message_to_unknownnumber;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command (mvn -q test -Dtest=LaunchApp). It starts the app as the
 * launcher does, prints the texts of the page shown and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.renbevio.message_to_unknownnumber", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash only records its start request; getNextStartedActivity returns that intent so
        // the next activity can be built by hand. If the splash started nothing, next is null and
        // the println below throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work queued on the main looper, such as fragment transactions, before the pager
        // and fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        System.out.println("Title: " + main.getTitle());
        System.out.println("Page shown: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Only the fragment flagged as user-visible is printed, not every page the pager keeps
            // alive.
            if (page.getUserVisibleHint()) {
                printTexts(page.getView(), "");
            }
        }
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so it needs a window that setup has
        // already measured; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void printTexts(View view, String indent) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets: an empty field with hint "Phone"
            // prints "[Phone]", and a null hint prints "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            // Each level of recursion adds two spaces, so the indentation of the output follows
            // the view nesting.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
