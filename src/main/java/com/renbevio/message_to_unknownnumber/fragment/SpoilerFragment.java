/*
 * Screen that collects a country code, phone number, title and message, checks that none is blank,
 * then stores them through Utils.storeDataIntoDatabase and passes them on to Utils.checkInstalled.
 * At creation it reads the host activity's launch intent, and shared text that holds a number is
 * either sent on at once or put into the number field. Each time the page becomes visible it
 * refills its fields from the DataController singleton. The country field opens a searchable
 * dialog whose adapter calls back onItemClick, and the note text carries a link that opens the
 * tutorial screen.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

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
 * Acts as the click listener for the country-code field and as the CountryInterface callback that
 * the country adapter calls when a row is chosen.
 */
public class SpoilerFragment extends Fragment implements View.OnClickListener, CountryInterface {

    private TextView ccp, txtMessage, txtMessageTitle, txtNote;
    Button sendUnignorableMsg;
    private RelativeLayout flMain;
    private CardView crdMain;
    public LinearLayout sendmsg2_1;
    private AlertDialog countryDialog = null;
    private String countryCode = "+91";
    EditText phoneNumber;
    ArrayAdapter<String> adapter;
    private CountryArrayAdapter countryAdapter;
    public Long id;
    public int msgFrequency = 0;
    /**
     * Number pulled from the shared text by onSharedIntent.
     */
    String finalNumber = "";
    /**
     * Span bounds in the note text, set by linkTutorial before the span is applied.
     */
    int iStart, iEnd;
    private boolean isClick;
    /**
     * onItemClick reads the code at the same index as the matched country name, so these two lists
     * must stay in step.
     */
    ArrayList<String> codeArrayList = new ArrayList<>(Arrays.asList(CountryDetails.getCode()));
    ArrayList<String> countryArrayList = new ArrayList<>(Arrays.asList(CountryDetails.getCountry()));
    int selectCountry = -1;
    private String dialogCountryName = "";
    private String chosenCountryName = "";
    private AppDatabase mDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spoiler, container, false);
        mDb = AppDatabase.getInstance(getActivity());
        // Views must be bound before onSharedIntent runs, because it reads txtMessageTitle and may
        // write to phoneNumber.
        FindByID(view);
        // Any exception while reading the launch intent, such as a null action or type, is caught
        // here so the view is still returned.
        try {
            onSharedIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A tap on the country field reaches onClick, which opens the picker.
        ccp.setOnClickListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refills the fields from the DataController singleton each time the page becomes visible,
        // once it holds a country code, so an empty singleton does not wipe a shared number.
        if (isVisibleToUser && DataController.getInstance().countryCode.length() > 0) {
            // If this runs before FindByID has bound the views, the null fields throw and the
            // catch swallows it.
            try {
                Log.e("getttt", DataController.getInstance().userMessage);
                ccp.setText(DataController.getInstance().countryCode);
                txtMessageTitle.setText(DataController.getInstance().spoilerTitle);
                phoneNumber.setText(DataController.getInstance().userPhoneNumber);
                txtMessage.setText(DataController.getInstance().userMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds views and listeners. The button and its container both start the same spoiler send.
     * linkTutorial needs txtNote bound first.
     */
    void FindByID(View view) {
        ccp = view.findViewById(R.id.ccp);

        txtMessage = view.findViewById(R.id.txtMessage);
        txtMessageTitle = view.findViewById(R.id.txtMessageTitle);
        txtNote = view.findViewById(R.id.txtNote);
        phoneNumber = view.findViewById(R.id.phonenumber);
        phoneNumber.clearFocus();
        txtMessageTitle.clearFocus();
        txtMessage.clearFocus();
        sendUnignorableMsg = view.findViewById(R.id.sendmsg2);
        sendUnignorableMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp(true);
            }
        });
        sendmsg2_1 = view.findViewById(R.id.sendmsg2_1);
        sendmsg2_1.setOnClickListener(view1 -> openWhatsApp(true));
        flMain = view.findViewById(R.id.flMain);
        crdMain = view.findViewById(R.id.crdMain);
        linkTutorial(getString(R.string.note_message));
        flMain.setOnClickListener(SpoilerFragment.this);
        crdMain.setOnClickListener(SpoilerFragment.this);


    }


    /**
     * Checks the number, then the code, then the title, then the message; the first blank one gets
     * focus and an error, and nothing is stored or sent. With all four filled in, code and trimmed
     * number are joined, so code "+44" and number " 7700 " become "+447700". Both callers pass
     * isSpoiler as true.
     */
    public void openWhatsApp(boolean isSpoiler) {
        try {
            if (phoneNumber.getText().toString().trim().equals("")) {
                phoneNumber.requestFocus();
                phoneNumber.setError("Enter valid number");
            } else {
                // Kept raw here and trimmed only once every field has passed its check.
                String c = phoneNumber.getText().toString();
                if (TextUtils.isEmpty(ccp.getText().toString().trim())) {
                    ccp.requestFocus();
                    ccp.setError(getString(R.string.enter_code));
                    Toast.makeText(getActivity(), getString(R.string.enter_code), Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(txtMessageTitle.getText().toString().trim())) {
                    txtMessageTitle.requestFocus();
                    txtMessageTitle.setError(getString(R.string.enter_title));
                    return;
                } else if (TextUtils.isEmpty(txtMessage.getText().toString().trim())) {
                    txtMessage.requestFocus();
                    txtMessage.setError(getString(R.string.enter_spoiler_msg_alert));
                    return;
                }
                String number = c.trim();
                // Storing happens before the hand-off, so a row is saved even if checkInstalled
                // then fails.
                Utils.storeDataIntoDatabase(getActivity(), ccp.getText().toString(), number, txtMessageTitle.getText().toString().trim(), txtMessage.getText().toString().trim());
                Utils.checkInstalled(ccp.getText().toString() + number, getActivity(), txtMessage.getText().toString().trim(), isSpoiler, txtMessageTitle.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only ACTION_SEND with a text/ type is parsed; other actions leave the form untouched.
     */
    @SuppressLint("WrongConstant")
    private void onSharedIntent() {
        Intent receivedIntent = getActivity().getIntent();
        String receivedAction = receivedIntent.getAction();
        String receivedType = receivedIntent.getType();

        if (receivedAction.equals(Intent.ACTION_SEND)) {
            if (receivedType.startsWith("text/")) {
                String receivedText = receivedIntent.getStringExtra(Intent.EXTRA_TEXT);
                Log.e("final number", receivedText + "--------" + receivedText.length());
                if (receivedText.contains("+")) {
                    // the number is everything after the last '+'
                    String inputsNew = new StringBuffer(receivedText).reverse().toString();
                    Log.e("final number1", inputsNew + "");
                    finalNumber = inputsNew.substring(0, inputsNew.indexOf("+"));
                    finalNumber = new StringBuffer(finalNumber).reverse().toString();
                    Log.e("final number1", finalNumber + "");
                    // This case and the next send on at once, with the fixed message "Hello" and
                    // isSpoiler false, without filling the form.
                    Utils.checkInstalled(finalNumber.trim(), getActivity(), "Hello", false, txtMessageTitle.getText().toString().trim());

                } else if (receivedText.trim().startsWith("0") && receivedText.length() == 11) {
                    receivedText = receivedText.replaceFirst("0", "91");
                    finalNumber = receivedText;
                    Log.e("final number2", receivedText);
                    Utils.checkInstalled(finalNumber.trim(), getActivity(), "Hello", false, txtMessageTitle.getText().toString().trim());
                } else {
                    // Any other text is only placed in the number field, leaving the user to send
                    // it.
                    finalNumber = receivedText;
                    Log.e("final number3", receivedText);
                    phoneNumber.setText(receivedText);
                }
            }
        } else if (receivedAction.equals(Intent.ACTION_MAIN)) {
        }

    }

    @Override
    public void onClick(View view) {
        // flMain and crdMain are also routed here by FindByID, but they match no branch and do
        // nothing.
        if (view.getId() == R.id.ccp) {
            openCountryPicker();
        }

    }

    /**
     * Builds a fresh adapter over the full lists on every open. countryDialog is kept so onItemClick
     * can dismiss it.
     */
    private void openCountryPicker() {
        View v = getLayoutInflater().inflate(R.layout.alert_list, null);
        RecyclerView countryList = v.findViewById(R.id.listview);
        SearchView searchView = v.findViewById(R.id.SearchET);
        countryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        countryAdapter = new CountryArrayAdapter(getActivity(), countryArrayList, codeArrayList, this);
        countryList.setAdapter(countryAdapter);
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.st_select_country);
        adb.setView(v);
        countryDialog = adb.create();
        countryDialog.show();
        // The listener is attached after show, and each change of the query filters the adapter
        // again.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's own handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (countryAdapter != null) {
                    filter(newText);
                }

                return false;
            }
        });
    }

    /**
     * Matches by case-insensitive substring, so "an" keeps every name containing "an" or "AN". An
     * empty query matches every name and brings back the full list.
     */
    private void filter(String text) {
        ArrayList<String> filteredNames = new ArrayList<>();

        for (String s : countryArrayList) {
            if (s.toLowerCase().contains(text.toLowerCase())) {
                filteredNames.add(s);
            }
        }
        // When nothing matches, only a toast is shown and the adapter keeps the list it already
        // had.
        if (filteredNames.isEmpty()) {
            Toast.makeText(getActivity(), "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            countryAdapter.filterList(filteredNames);
        }
    }

    @Override
    public void onItemClick() {
        // The chosen name is read back from the adapter, since the callback carries no arguments.
        chosenCountryName = countryAdapter.getCheckedCountry();
        if (!TextUtils.isEmpty(chosenCountryName)) {
            isClick = true;
            for (int i = 0; i < countryArrayList.size(); i++) {
                // Only the name itself matches, so "Niger" does not give the code of "Nigeria".
                if (countryArrayList.get(i).equals(chosenCountryName)) {
                    ccp.setText(codeArrayList.get(i));
                    ccp.setError(null);
                    selectCountry = -1;
                }
            }
        } else {
            ccp.requestFocus();
            ccp.setError("Please Select country name");
        }

        // The dialog closes whether or not a country was chosen.
        countryDialog.dismiss();
    }


    /**
     * Outside Chinese, the link spans from the space before the next-to-last word up to, but not
     * including, the last character. In "See the tutorial here." that gives iStart 7 and iEnd 21,
     * which is " tutorial here". The text needs at least two spaces for these bounds to exist.
     */
    public void linkTutorial(String str) {
        SpannableString spannableString = new SpannableString(str);
        String sentence = spannableString.toString();
        if (!Utils.getSelectedLanguage(getContext()).equals("zh")) {
            String sub = sentence.substring(0, sentence.lastIndexOf(' '));
            int tutorialStart = sub.lastIndexOf(' ');
            System.out.println(" -------test " + sentence.substring(tutorialStart, sentence.length()));
            System.out.println(" -------test- 1 " + (sentence.length() - 1));
            iStart = tutorialStart;
            iEnd = sentence.length() - 1;
        } else {
            // In Chinese the link is the fixed four-character phrase, found by its first index.
            iStart = spannableString.toString().indexOf("點擊這裡");
            iEnd = iStart + 4;
        }

        SpannableString spannableString2 = new SpannableString(spannableString);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PlayTutorial();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.blue));
            }
        };
        // Exclusive on both ends, so text typed at either edge is not drawn as part of the link.
        spannableString2.setSpan(clickableSpan, iStart, iEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtNote.setText(spannableString2);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        txtNote.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection tint when the link is pressed.
        txtNote.setHighlightColor(Color.TRANSPARENT);
        txtNote.setEnabled(true);
    }


    void PlayTutorial() {
        Intent aActivity = new Intent(getActivity(), TutorialClass.class);
        startActivity(aActivity);
        // Finishing the host activity means Back from the tutorial does not return to this screen.
        getActivity().finish();
    }

}
