/*
 * Exercises the history page of MainActivity against a store seeded in setUp with two messages to
 * one number and one message to another. The tests read row views straight from the RecyclerView
 * and press row buttons with the click helper. They then check where each button leads: the pager
 * page and filled fields for a resend, a dialog for the nickname, and a permission request
 * followed by a call intent for dialing. One test also sends from the home page and goes back to
 * history to see the new number at the top.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import static com.renbevio.message_to_unknownnumber.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renbevio.message_to_unknownnumber.MainActivity;
import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws InterruptedException {
        emptyHistory();
        Application app = RuntimeEnvironment.getApplication();
        Utils.storeDataIntoDatabase(app, "+91", "9876543210", "", "First");
        Utils.storeDataIntoDatabase(app, "+91", "9876543210", "", "Second");
        // The short pause makes the third message's timestamp later than the first two, so the
        // newest-first order checked below cannot be a tie.
        Thread.sleep(5);
        Utils.storeDataIntoDatabase(app, "+44", "7700900123", "Guess what", "It is a boy");
        main = startMain();
        // The list is looked up once. Tests index its attached child views by position, and row 0
        // is the most recent number.
        list = page(main, HistoryFragment.class).getView().findViewById(R.id.historyList);
    }

    private String text(int row, int id) {
        // Reads a view's text inside the attached row at the given child index, so it only works
        // for rows that are currently laid out.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryNumberNewestFirstWithItsCount() {
        // The three stored messages collapse into two rows, one per complete number. The +91 row
        // shows "(2)" because that number was sent to twice.
        assertEquals(2, list.getChildCount());
        assertEquals("+447700900123", text(0, R.id.txtUserNumber));
        assertEquals("(1)", text(0, R.id.txtMsgFreq));
        assertEquals("+919876543210", text(1, R.id.txtUserNumber));
        assertEquals("(2)", text(1, R.id.txtMsgFreq));
        assertEquals(false, text(1, R.id.txtMessageTime).isEmpty());

        View home = page(main, HomeFragment.class).getView();
        ((TextView) home.findViewById(R.id.country_code_home)).setText("+1");
        ((TextView) home.findViewById(R.id.phonenumber_home)).setText("5550100");
        ((TextView) home.findViewById(R.id.txtMessage_home)).setText("Hi");
        // Sending from home adds +15550100. After the pager switches to the history page (index 2)
        // and the looper idles, that number is row 0.
        click(home, R.id.sendmsg_home);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        assertEquals("+15550100", text(0, R.id.txtUserNumber));
    }

    @Test
    public void splitResendFillsAndShowsTheSpoilerPage() {
        // imgClose on the row that has a spoiler title opens page 1 and splits the row back into
        // the code, number, title and message fields.
        click(list.getChildAt(0), R.id.imgClose);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View spoiler = page(main, SpoilerFragment.class).getView();
        assertEquals("+44", ((TextView) spoiler.findViewById(R.id.ccp)).getText().toString());
        assertEquals("7700900123", ((TextView) spoiler.findViewById(R.id.phonenumber)).getText().toString());
        assertEquals("Guess what", ((TextView) spoiler.findViewById(R.id.txtMessageTitle)).getText().toString());
        assertEquals("It is a boy", ((TextView) spoiler.findViewById(R.id.txtMessage)).getText().toString());

        // imgCheck on the row with no title opens page 0 and fills the home message with the
        // latest stored text, "Second".
        click(list.getChildAt(1), R.id.imgCheck);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View home = page(main, HomeFragment.class).getView();
        assertEquals("Second", ((TextView) home.findViewById(R.id.txtMessage_home)).getText().toString());
    }

    @Test
    public void editSavesTheNickname() {
        click(list.getChildAt(1), R.id.imgEdit);
        // The nickname editor is the first child of the dialog's custom area; the positive button
        // saves what it holds.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("Grandma");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Grandma", text(1, R.id.edtNickName));

        // The same row view bound again to a number with no nickname shows none.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 0);
        // Position 0 is the +44 number, which has no nickname, so the reused row view must show
        // empty rather than keep "Grandma".
        assertEquals("", text(1, R.id.edtNickName));
    }

    @Test
    public void callDialsTheNumberOnceThePhonePermissionIsGranted() {
        click(list.getChildAt(1), R.id.imgCall);
        // The first tap, made without CALL_PHONE, only requests that permission; no call starts
        // yet.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(list.getChildAt(1), R.id.imgCall);
        // Once the permission is granted, a second tap starts ACTION_CALL on a tel: URI built from
        // the complete number.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919876543210", call.getDataString());
    }
}
