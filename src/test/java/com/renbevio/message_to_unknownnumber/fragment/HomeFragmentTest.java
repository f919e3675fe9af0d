/*
 * Covers the home page's direct-send flow: fill the fields, press a send button, then check the
 * stored history rows and the intent aimed at the com.whatsapp package. Tests that expect a chat
 * to open call installWhatsApp before startMain; the test that skips it expects a toast and no
 * activity start. Other tests pass shared text into MainActivity and drive the country-code picker
 * dialog through its search view and list.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.renbevio.message_to_unknownnumber.AppTestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private AllQueriesDatabase history;

    @Before
    public void setUp() {
        // Every test starts from emptyHistory(), so the row counts below begin at zero.
        history = emptyHistory();
    }

    /**
     * Sets the three inputs on the home page and returns the page view so that a button on it can
     * be clicked next.
     */
    private static View fill(MainActivity main, String code, String number, String message) {
        View home = page(main, HomeFragment.class).getView();
        ((TextView) home.findViewById(R.id.country_code_home)).setText(code);
        ((TextView) home.findViewById(R.id.phonenumber_home)).setText(number);
        ((TextView) home.findViewById(R.id.txtMessage_home)).setText(message);
        return home;
    }

    @Test
    public void sendStoresTheMessageAndOpensTheWhatsAppChat() {
        installWhatsApp();
        MainActivity main = startMain();
        // The padded number " 9876543210 " checks that the surrounding spaces reach neither the
        // stored number nor the chat link.
        click(fill(main, "+91", " 9876543210 ", "Hi there"), R.id.sendmsg_home);

        List<HistoryModelRoom> rows = history.loadAllPersons();
        assertEquals(1, rows.size());
        assertEquals("+919876543210", rows.get(0).getCompletePhoneNumber());
        assertEquals("Hi there", rows.get(0).getUserMessage());
        assertEquals(1, rows.get(0).getMsgFrequency());

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        // The phone query parameter drops the leading "+" and gives "919876543210", while history
        // keeps "+919876543210".
        assertEquals("919876543210", chat.getData().getQueryParameter("phone"));
        assertEquals("Hi there", chat.getData().getQueryParameter("text"));
    }

    @Test
    public void eachEmptyFieldIsRefusedWithAnError() {
        installWhatsApp();
        MainActivity main = startMain();
        // Each step blanks one field. After each step the matching view carries an error, and at
        // the end nothing has been stored or started.
        View home = fill(main, "+91", "", "Hi");
        click(home, R.id.sendmsg_home);
        assertNotNull(((EditText) home.findViewById(R.id.phonenumber_home)).getError());

        fill(main, "", "9876543210", "Hi");
        click(home, R.id.sendmsg_home);
        assertNotNull(((TextView) home.findViewById(R.id.country_code_home)).getError());

        fill(main, "+91", "9876543210", " ");
        // A message of only whitespace, " ", counts as empty and is refused here through the
        // sendmsg2 button.
        click(home, R.id.sendmsg2);
        assertEquals("Enter message", ((TextView) home.findViewById(R.id.txtMessage_home)).getError().toString());

        assertTrue(history.loadAllPersons().isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutWhatsAppTheUserIsToldAndNothingStarts() {
        MainActivity main = startMain();
        click(fill(main, "+91", "9876543210", "Hi"), R.id.sendmsg_home);
        // installWhatsApp is not called in this test, so the send path shows this toast instead of
        // starting an activity.
        assertEquals("WhatsApp is not installed on this phone.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void secondButtonSendsAsASpoiler() {
        installWhatsApp();
        MainActivity main = startMain();
        click(fill(main, "+91", "9876543210", "Secret"), R.id.sendmsg2);
        String text = shadowOf(main).getNextStartedActivity().getData().getQueryParameter("text");
        // The second button puts a run of at least 1000 newline or U+200E characters before the
        // message, so the text must end in "Secret" right after that run.
        assertTrue(text.matches("[\\n\\u200E]{1000,}Secret"));
    }

    @Test
    public void sharedTextOpensWhatsAppOrLandsInTheNumberField() {
        installWhatsApp();
        // Shared text that contains a number opens the chat with that number right away, using the
        // default message "Hello".
        MainActivity main = startMain(shareText("Call me on +919876543210"));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("919876543210", chat.getData().getQueryParameter("phone"));
        assertEquals("Hello", chat.getData().getQueryParameter("text"));

        // A leading zero before ten digits becomes the +91 number: "09876543210" turns into phone
        // "919876543210".
        main = startMain(shareText("09876543210"));
        assertEquals("919876543210", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("phone"));

        // "98765 43210", which has a space in it, opens no chat. The text lands in the home number
        // field instead, and the field keeps it after the pages are swiped.
        main = startMain(shareText("98765 43210"));
        // Swiping away and back keeps it.
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle();
        View home = page(main, HomeFragment.class).getView();
        assertEquals("98765 43210", ((TextView) home.findViewById(R.id.phonenumber_home)).getText().toString());
    }

    @Test
    public void countryPickerSearchesAndSetsTheChosenCountrysCode() {
        MainActivity main = startMain();
        View home = page(main, HomeFragment.class).getView();
        click(home, R.id.country_code_home);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        SearchView search = picker.findViewById(R.id.SearchET);
        RecyclerView list = picker.findViewById(R.id.listview);

        // A query that matches nothing shows a toast.
        search.setQuery("zzz", false);
        assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast());

        search.setQuery("niger", false);
        idle();
        // "niger" matches two countries. Choosing the entry whose text is exactly "Niger" fills in
        // +227 and closes the picker.
        assertEquals(2, list.getAdapter().getItemCount());
        findText(list, "Niger").performClick();
        assertEquals("+227", ((TextView) home.findViewById(R.id.country_code_home)).getText().toString());
        assertFalse(picker.isShowing());
    }
}
