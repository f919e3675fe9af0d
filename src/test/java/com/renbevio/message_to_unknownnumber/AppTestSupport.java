/*
 * Gathers the steps the tests share: resetting the singleton state, faking an installed WhatsApp,
 * starting MainActivity, finding its pages and views, and clicking. Each step that can post work
 * to the main looper runs that work to the end with idle, so assertions see the settled screen.
 */
package com.renbevio.message_to_unknownnumber;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renbevio.message_to_unknownnumber.database.AllQueriesDatabase;
import com.renbevio.message_to_unknownnumber.database.AppDatabase;
import com.renbevio.message_to_unknownnumber.utils.DataController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the tests: the app's state, MainActivity and its pages, and WhatsApp.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The database and DataController are singletons that outlive a test: both start empty. */
    public static AllQueriesDatabase emptyHistory() {
        DataController.getInstance().clearAllData();
        AllQueriesDatabase dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).allQueriesDatabase();
        dao.nukeTable();
        return dao;
    }

    public static void installWhatsApp() {
        // Registering the package is enough for a getPackageInfo lookup of "com.whatsapp" to
        // succeed in the shadow package manager.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    public static MainActivity startMain(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs work posted during setup, such as fragment transactions, so the pages exist when
        // the test looks for them.
        idle();
        return activity;
    }

    public static MainActivity startMain() {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static Intent shareText(String text) {
        // Builds the plain-text share intent another app would send, for starting MainActivity
        // with it.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    public static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test, naming the page type, when no fragment of that type is attached.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets work posted by the click handler finish first.
        idle();
    }

    /** The view that shows exactly this text, or null. */
    public static View findText(View view, String text) {
        // contentEquals compares the characters only, so styled or spanned text still matches. The
        // search is depth first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
