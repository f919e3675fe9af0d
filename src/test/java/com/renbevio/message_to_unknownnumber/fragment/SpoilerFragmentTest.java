/*
 * Tests the spoiler page, where the title is sent first and the message follows a long run of
 * newline and U+200E characters. setUp empties history and installs WhatsApp, so every send here
 * can reach the chat intent. fill sets the code, number, title and message and returns the page
 * for a click. The tests check the stored row and the text of the started intent, the errors for a
 * blank title or message, shared text landing in the number field, and the country picker.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import static com.renbevio.message_to_unknownnumber.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renbevio.message_to_unknownnumber.MainActivity;
import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.database.AllQueriesDatabase;
import com.renbevio.message_to_unknownnumber.database.HistoryModelRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpoilerFragmentTest {

    private AllQueriesDatabase history;

    @Before
    public void setUp() {
        history = emptyHistory();
        // Installed before each test, so no test here goes down the path for a missing WhatsApp.
        installWhatsApp();
    }

    private static View fill(MainActivity main, String code, String number, String title, String message) {
        View spoiler = page(main, SpoilerFragment.class).getView();
        ((TextView) spoiler.findViewById(R.id.ccp)).setText(code);
        ((TextView) spoiler.findViewById(R.id.phonenumber)).setText(number);
        ((TextView) spoiler.findViewById(R.id.txtMessageTitle)).setText(title);
        ((TextView) spoiler.findViewById(R.id.txtMessage)).setText(message);
        return spoiler;
    }

    @Test
    public void sendShowsTheTitleAndHidesTheMessageBehindReadMore() {
        MainActivity main = startMain();
        click(fill(main, "+44", "7700900123", "Guess what", "It is a boy"), R.id.sendmsg2);

        HistoryModelRoom row = history.loadAllPersons().get(0);
        // History stores the title and the message separately, not the padded text that is sent.
        assertEquals("+447700900123", row.getCompletePhoneNumber());
        assertEquals("Guess what", row.getSpoilerTitle());
        assertEquals("It is a boy", row.getUserMessage());

        String text = shadowOf(main).getNextStartedActivity().getData().getQueryParameter("text");
        // The text sent is the title, then at least 1000 newline or U+200E characters, then the
        // message: "Guess what", the padding, then "It is a boy".
        assertTrue(text.matches("Guess what[\\n\\u200E]{1000,}It is a boy"));
    }

    @Test
    public void anEmptyTitleOrMessageIsRefused() {
        MainActivity main = startMain();
        View spoiler = fill(main, "+44", "7700900123", "", "It is a boy");
        click(spoiler, R.id.sendmsg2);
        // With a message present but no title, the title field gets the error "Enter title".
        assertEquals("Enter title", ((TextView) spoiler.findViewById(R.id.txtMessageTitle)).getError().toString());

        fill(main, "+44", "7700900123", "Guess what", "");
        // With a title present but no message, a press of sendmsg2_1 sets the error "Enter the
        // hidden message" on the message field.
        click(spoiler, R.id.sendmsg2_1);
        assertEquals("Enter the hidden message", ((TextView) spoiler.findViewById(R.id.txtMessage)).getError().toString());

        // Neither refused send stores a row or starts the chat.
        assertTrue(history.loadAllPersons().isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sharedTextThatIsNoNumberLandsInTheNumberField() {
        // Shared text that is not read as a number starts nothing and lands in the number field.
        MainActivity main = startMain(shareText("98765 43210"));
        // Swiping to the page keeps it.
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        View spoiler = page(main, SpoilerFragment.class).getView();
        // After the pager moves to page 1 and the looper idles, the spoiler's number field still
        // holds the shared text unchanged, space included.
        assertEquals("98765 43210", ((TextView) spoiler.findViewById(R.id.phonenumber)).getText().toString());
    }

    @Test
    public void countryPickerSetsTheCodeOfTheNameChosen() {
        MainActivity main = startMain();
        View spoiler = page(main, SpoilerFragment.class).getView();
        click(spoiler, R.id.ccp);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SearchView) picker.findViewById(R.id.SearchET)).setQuery("guinea", false);
        idle();
        findText(picker.findViewById(R.id.listview), "Guinea").performClick();
        assertEquals("+224", ((TextView) spoiler.findViewById(R.id.ccp)).getText().toString());
    }
}
