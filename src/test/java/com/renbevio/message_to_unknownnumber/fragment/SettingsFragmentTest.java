/*
 * Tests the settings page's language choice, which takes effect through a restart. Picking an
 * entry saves its list position in shared preferences, marks a language change in Session and
 * restarts through SplashActivity. The first test replays that restart by hand and checks that the
 * page titles, home texts and the settings label come back in the chosen language. The @After
 * resets the JVM default Locale so that a locale set in one test does not carry into the next.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import static com.renbevio.message_to_unknownnumber.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.renbevio.message_to_unknownnumber.MainActivity;
import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.SplashActivity;
import com.renbevio.message_to_unknownnumber.utils.Session;
import com.renbevio.message_to_unknownnumber.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void restoreLocale() {
        // The default Locale is JVM-wide and outlives a single test, so it is set back to US after
        // each one.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void chosenLanguageIsSavedAndShownAfterTheRestart() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = startMain();
        View settings = page(main, SettingsFragment.class).getView();
        assertEquals("English", ((TextView) settings.findViewById(R.id.language)).getText().toString());

        click(settings, R.id.rel_lang_tab);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView languages = dialog.findViewById(R.id.listview);
        // Under the default locale, item 0 of the list is checked, which matches the "English"
        // label read above.
        assertTrue(((CheckedTextView) languages.getAdapter().getView(0, null, languages)).isChecked());
        // Item 5 is chosen; after the restart, the settings label reads "中文".
        languages.getAdapter().getView(5, null, languages).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The saved value is the list position, 5, under the key "multilangcode"; -1 would mean
        // that nothing was written.
        assertEquals(5, Utils.getLanguageSharedPreferences(app).getInt("multilangcode", -1));
        assertTrue(new Session(app).isLanguageChange());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The main activity finishes itself after it starts the splash.
        assertTrue(main.isFinishing());

        // The restart is replayed by hand: the splash is built from the restart intent, then the
        // main activity from the intent the splash started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        MainActivity restarted = startMain(shadowOf(splash).getNextStartedActivity());
        assertEquals("首頁", ((ViewPager) restarted.findViewById(R.id.viewPager)).getAdapter().getPageTitle(0));
        View home = page(restarted, HomeFragment.class).getView();
        assertEquals("使用說明", ((TextView) home.findViewById(R.id.howtouse)).getText().toString());
        Spanned note = (Spanned) ((TextView) home.findViewById(R.id.txtNote)).getText();
        // Takes the first clickable span in the note and checks that the text it covers is the
        // translated link phrase.
        ClickableSpan link = note.getSpans(0, note.length(), ClickableSpan.class)[0];
        assertEquals("點擊這裡", note.subSequence(note.getSpanStart(link), note.getSpanEnd(link)).toString());
        View restartedSettings = page(restarted, SettingsFragment.class).getView();
        assertEquals("中文", ((TextView) restartedSettings.findViewById(R.id.language)).getText().toString());
    }

    @Test
    public void aDeviceLanguageThatIsNotListedShowsAsEnglish() {
        // The default locale is set to Japanese, which is not in the list, and the settings label
        // still reads "English".
        Locale.setDefault(Locale.JAPANESE);
        View settings = page(startMain(), SettingsFragment.class).getView();
        assertEquals("English", ((TextView) settings.findViewById(R.id.language)).getText().toString());
    }
}
