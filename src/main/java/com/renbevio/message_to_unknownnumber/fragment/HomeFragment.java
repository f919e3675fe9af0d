/*
 * Runs the send screen, with a country code field, a number field and a message field. A Send
 * action joins the code and the number, stores the entry through Utils and passes it to
 * Utils.checkInstalled. The field values come back from the DataController singleton when the view
 * is created, on resume and when the page becomes visible; only the last two skip this when the
 * stored country code is empty. Text shared to the hosting activity is parsed into a number, which
 * is either sent at once or put in the number field. The country picker dialog reports its choice
 * through onItemClick, which looks up the code by list index.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.TutorialClass;
import com.renbevio.message_to_unknownnumber.adapter.CountryArrayAdapter;
import com.renbevio.message_to_unknownnumber.database.AppDatabase;
import com.renbevio.message_to_unknownnumber.utils.CountryDetails;
import com.renbevio.message_to_unknownnumber.utils.CountryInterface;
import com.renbevio.message_to_unknownnumber.utils.DataController;
import com.renbevio.message_to_unknownnumber.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves as the click listener for the country code field and the two layout containers, and as
 * the CountryInterface callback that the picker adapter calls when a row is chosen.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, CountryInterface {

    private CardView crdMain;
    private RelativeLayout flMain;
    /**
     * Stays null until openCountryPicker runs, and onItemClick dismisses it, so that callback
     * expects the dialog to have been shown first.
     */
    private AlertDialog countryDialog = null;
    private AppDatabase mDb;
    private CountryArrayAdapter countryAdapter;

    ArrayAdapter<String> adapter;

    public LinearLayout sendmsg_home1;
    RelativeLayout frame1;
    TextView howtouse;

    public Long id;

    public int msgFrequency;

    private static final String TAG = "MainActivity";
    Button sendmsg2, btnsendMsg;
    private TextView country_code;
    private TextView txtUserMessage, txtNote;

    EditText txtuserPhoneNumber;
    /**
     * Start and end of the clickable tutorial span, computed in linkTutorial.
     */
    int iStart, iEnd;

    /**
     * Holds the number taken from the last shared text, after the '+' or leading-zero handling in
     * onSharedIntent.
     */
    String finalNumber = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mDb = AppDatabase.getInstance(getActivity());
        FindByID(view);

        // This finds the same view FindByID already bound; here it also gets the listener that
        // opens the country picker.
        country_code = view.findViewById(R.id.country_code_home);
        country_code.setOnClickListener(this);


        try {
            Log.e("getttt", DataController.getInstance().userPhoneNumber);
            // Unlike onResume and setUserVisibleHint, this restores even when the stored country
            // code is empty, so the fields can be set to empty values.
            country_code.setText(DataController.getInstance().countryCode);
            txtuserPhoneNumber.setText(DataController.getInstance().userPhoneNumber);
            txtUserMessage.setText(DataController.getInstance().userMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the restore above, so that a shared text put into the number field stays. Any
        // exception from reading the launching intent is caught here, so the view is still
        // returned.
        try {
            onSharedIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * This can be called before onCreateView has bound the views. The resulting exception is
     * caught, so nothing is restored until the views exist. As in onResume, an empty singleton
     * does not wipe what the user typed or shared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && DataController.getInstance().countryCode.length() > 0) {
            try {
                Log.e("getttt", DataController.getInstance().userPhoneNumber);
                country_code.setText(DataController.getInstance().countryCode);
                txtuserPhoneNumber.setText(DataController.getInstance().userPhoneNumber);
                txtUserMessage.setText(DataController.getInstance().userMessage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Must run before onSharedIntent, which writes into txtuserPhoneNumber, and before
     * linkTutorial, which needs txtNote.
     */
    void FindByID(View view) {
        country_code = view.findViewById(R.id.country_code_home);
        txtUserMessage = view.findViewById(R.id.txtMessage_home);
        txtNote = view.findViewById(R.id.txtNote);
        txtuserPhoneNumber = view.findViewById(R.id.phonenumber_home);
        txtuserPhoneNumber.clearFocus();
        txtUserMessage.clearFocus();

        btnsendMsg = view.findViewById(R.id.sendmsg_home);
        // This button and sendmsg_home1 both send with isSpoiler false; only sendmsg2 passes true.
        btnsendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp(false);
            }
        });

        sendmsg_home1 = view.findViewById(R.id.sendmsg_home1);
        sendmsg_home1.setOnClickListener(v -> {
            openWhatsApp(false);
        });

        sendmsg2 = view.findViewById(R.id.sendmsg2);
        sendmsg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp(true);
            }
        });

        howtouse = view.findViewById(R.id.howtouse);
        flMain = view.findViewById(R.id.flMain);
        crdMain = view.findViewById(R.id.crdMain);

        String udata = getResources().getString(R.string.howtouse);
        SpannableString content = new SpannableString(udata);
        // The underline covers the whole how-to-use label, which acts as one tap target for the
        // tutorial.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        howtouse.setText(content);

        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayTutorial();
            }
        });
        frame1 = view.findViewById(R.id.frame1);
        // This runs at the end of view binding because linkTutorial writes into txtNote, which is
        // bound above.
        linkTutorial(getString(R.string.note_message));
        // These containers reach onClick, which only acts on the country code id, so a tap on them
        // starts nothing.
        flMain.setOnClickListener(this);
        crdMain.setOnClickListener(this);

    }

    /**
     * Starts TutorialClass and finishes the hosting activity, so pressing back from the tutorial
     * does not return to this screen.
     */
    void PlayTutorial() {
        Intent callTutorial = new Intent(getActivity(), TutorialClass.class);
        startActivity(callTutorial);
        getActivity().finish();
    }

    /**
     * Checks the number, then the country code, then the message. The first empty one gets focus
     * and an error, and nothing is sent. The code and number are joined with no separator. For
     * example, "91" and "9876543210" give "919876543210". This page has no title, so the title is
     * always "".
     */
    public void openWhatsApp(boolean isSpoiler) {
        try {

            if (txtuserPhoneNumber.getText().toString().trim().equals("")) {
                txtuserPhoneNumber.requestFocus();
                txtuserPhoneNumber.setError("Enter valid number");
                return;
            }

            // The empty check above trims, but spaces inside the number stay and are sent as
            // typed; only the ends are trimmed below.
            String phNumber = txtuserPhoneNumber.getText().toString();

            if (TextUtils.isEmpty(country_code.getText().toString().trim())) {
                country_code.requestFocus();
                country_code.setError(getString(R.string.enter_code));
                return;
            }
            if (TextUtils.isEmpty(txtUserMessage.getText().toString().trim())) {
                txtUserMessage.requestFocus();
                txtUserMessage.setError(getString(R.string.enter_msg));
                return;
            }

            String title = "";

            String finalPhoneNumber = phNumber.trim();
            // The entry is stored before checkInstalled runs. The message is trimmed, but the
            // country code is used exactly as shown in its field.
            Utils.storeDataIntoDatabase(getActivity(), country_code.getText().toString(), finalPhoneNumber, title, txtUserMessage.getText().toString().trim());
            Utils.checkInstalled(country_code.getText().toString() + finalPhoneNumber, getActivity(), txtUserMessage.getText().toString().trim(), isSpoiler, title);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles only ACTION_SEND with a text/ type. If the text holds a '+', everything after the
     * last '+' is sent, e.g. "Call +91 98765" gives "91 98765", trimmed at the call. If the
     * trimmed text starts with "0" and the untrimmed length is 11, the first "0" becomes "91",
     * e.g. "09876543210" gives "919876543210". Otherwise the text goes into the number field for
     * the user to complete.
     */
    private void onSharedIntent() {
        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (action.equals(Intent.ACTION_SEND)) {
            // Handle text being sent
            if (type.startsWith("text/")) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

                Log.e("final number", sharedText + "--------" + sharedText.length());

                if (sharedText.contains("+")) {
                    StringBuffer sb = new StringBuffer(sharedText);
                    String reverse = sb.reverse().toString();

                    Log.e("final number1", reverse);

                    // Keep only the part after the last '+'
                    String modifiedstring = reverse.substring(0, reverse.indexOf("+"));
                    StringBuffer sb1 = new StringBuffer(modifiedstring);
                    String modifiedfinalstring = sb1.reverse().toString();
                    Log.e("final number1", modifiedfinalstring);

                    finalNumber = modifiedfinalstring;
                    // The message here is the fixed "Hello", not the message field, and nothing is
                    // stored in the database on this path.
                    Utils.checkInstalled(finalNumber.trim(), getActivity(), "Hello", false, "");

                } else if (sharedText.trim().startsWith("0") && sharedText.length() == 11) {
                    String modifiedstring = sharedText.replaceFirst("0", "91");
                    finalNumber = modifiedstring;
                    Log.e("final number2", modifiedstring);
                    Utils.checkInstalled(finalNumber.trim(), getActivity(), "Hello", false, "");

                } else {
                    Log.e("final number3", sharedText);
                    finalNumber = sharedText;
                    txtuserPhoneNumber.setText(sharedText);

                }
            }
        } else if (action.equals(Intent.ACTION_MAIN)) {

        }
    }

    /**
     * Makes part of the note clickable so that it opens the tutorial. For non-zh text with at
     * least two spaces, the span runs from the second-to-last space to just before the last
     * character. For example, "Open the guide here." (length 20) has its last space at 14 and the
     * space before at 8, giving 8..19, which covers " guide here". For zh, the span covers the
     * four characters of the fixed phrase from where it is found.
     */
    public void linkTutorial(String name) {

        SpannableString spanName = new SpannableString(name);
        String str = spanName.toString();

        if (!Utils.getSelectedLanguage(getContext()).equals("zh")) {
            // Clickable part starts at the second-to-last space
            String tutorial = str.substring(0, str.lastIndexOf(' '));
            int tutorialStart = tutorial.lastIndexOf(' ');
            String sub = str.substring(tutorialStart, str.length());
            System.out.println(" -------test " + sub);
            System.out.println(" -------test- 1 " + (str.length() - 1));

            iStart = tutorialStart;
            iEnd = str.length() - 1;

        } else {
            iStart = str.indexOf("點擊這裡");
            iEnd = iStart + 4;
        }


        SpannableString spannableString2 = new SpannableString(spanName);

        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                PlayTutorial();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.blue));
            }
        };
        // The end index is exclusive, so the character at iEnd, such as a final period, is not
        // clickable.
        spannableString2.setSpan(clickableSpan2, iStart, iEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtNote.setText(spannableString2);
        // The movement method lets the ClickableSpan get taps, and the transparent highlight hides
        // the default tap highlight on the span.
        txtNote.setMovementMethod(LinkMovementMethod.getInstance());
        txtNote.setHighlightColor(Color.TRANSPARENT);
        txtNote.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard is only toggled when some view in the activity has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        try {
            // Restoring only when a code is stored keeps a number that onSharedIntent put in the
            // field from being cleared by an empty singleton.
            if (DataController.getInstance().countryCode.length() > 0) {
                country_code.setText(DataController.getInstance().countryCode);
                txtuserPhoneNumber.setText(DataController.getInstance().userPhoneNumber);
                txtUserMessage.setText(DataController.getInstance().userMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.country_code_home) {
            openCountryPicker();
        }
    }

    /**
     * These two lists are kept in parallel, so index i in one matches index i in the other;
     * onItemClick finds a code by the index of its country name.
     */
    ArrayList<String> codeArrayList = new ArrayList<>(Arrays.asList(CountryDetails.getCode()));
    ArrayList<String> countryArrayList = new ArrayList<>(Arrays.asList(CountryDetails.getCountry()));
    int selectCountry = -1;
    private String dialogCountryName = "";
    private String chosenCountryName = "";

    /**
     * Each opening builds a new adapter over the full, unfiltered lists and passes this fragment
     * as the callback, so a filter applied during the last opening is not carried over.
     */
    private void openCountryPicker() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view1 = layoutInflater.inflate(R.layout.alert_list, null);
        RecyclerView listView = view1.findViewById(R.id.listview);
        SearchView SearchET = view1.findViewById(R.id.SearchET);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));


        countryAdapter = new CountryArrayAdapter(getActivity(), countryArrayList, codeArrayList, this);
        listView.setAdapter(countryAdapter);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.st_select_country);
        alert.setView(view1);

        countryDialog = alert.create();
        countryDialog.show();

        // Every change to the search text filters again; submit returns false, so the SearchView
        // keeps its default handling.
        SearchET.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (countryAdapter != null) {
                    filter(s);
                }
                return false;
            }
        });
    }

    /**
     * Matches names only, not codes, as a case-insensitive substring. An empty query matches every
     * name, which brings back the full list. When nothing matches, a toast is shown and the
     * adapter keeps its previous list.
     */
    private void filter(String s) {
        ArrayList<String> filteredlist = new ArrayList<>();
        for (String item : countryArrayList) {
            if (item.toLowerCase().contains(s.toLowerCase())) {
                filteredlist.add(item);
            }
        }
        if (filteredlist.isEmpty()) {
            Toast.makeText(getActivity(), "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            countryAdapter.filterList(filteredlist);
        }
    }


    @Override
    public void onItemClick() {
        // The adapter supplies the name of the row that was tapped; an empty name means no valid
        // row was chosen.
        chosenCountryName = countryAdapter.getCheckedCountry();

        if (TextUtils.isEmpty(chosenCountryName)) {
            country_code.requestFocus();
            country_code.setError("Please Select country name");
        } else {
            // Only the name itself matches, so "Niger" does not give the code of "Nigeria".
            for (int i = 0; countryArrayList.size() > i; i++) {
                if (countryArrayList.get(i).equals(chosenCountryName)) {
                    country_code.setText(codeArrayList.get(i));
                    country_code.setError(null);
                    selectCountry = -1;
                }
            }
        }
        // The dialog closes in both branches, so an invalid choice shows its error on the code
        // field once the dialog is gone.
        countryDialog.dismiss();
    }


}
