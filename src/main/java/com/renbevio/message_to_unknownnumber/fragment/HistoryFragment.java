/*
 * Shows the stored history as a list and reloads it each time the page becomes visible, so sends
 * made on other pages appear. The fragment is all three listeners of the list's adapter. A resend
 * writes the row into the shared DataController and switches the ViewPager. A nickname edit writes
 * to the database and reloads the list. A call either dials or asks for the phone permission.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.adapter.UserListAdapter;
import com.renbevio.message_to_unknownnumber.database.AppDatabase;
import com.renbevio.message_to_unknownnumber.interfaces.NickNameInterface;
import com.renbevio.message_to_unknownnumber.interfaces.OnClickResendMessage;
import com.renbevio.message_to_unknownnumber.interfaces.PhoneCallInterface;
import com.renbevio.message_to_unknownnumber.utils.DataController;

/**
 * The numbers written to, newest first. A row can be sent again from the Home or Spoiler page,
 * given a nickname, or called.
 */
public class HistoryFragment extends Fragment implements OnClickResendMessage, NickNameInterface, PhoneCallInterface {

    /**
     * Pager positions of the Home and Spoiler pages, in the order MainActivity's adapter creates
     * them.
     */
    private static final int HOME_PAGE = 0;
    private static final int SPOILER_PAGE = 1;
    /**
     * Request code handed to requestPermissions for the phone permission.
     */
    private static final int CALL_PERMISSION_REQUEST = 1;

    private RecyclerView historyList;
    private AppDatabase mDb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        mDb = AppDatabase.getInstance(getActivity());
        historyList = view.findViewById(R.id.historyList);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadHistory();
        return view;
    }

    /**
     * The pager may call this before onCreateView, while historyList is still null; in that case
     * onCreateView loads the list instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && historyList != null) {
            loadHistory();
        }
    }

    private void loadHistory() {
        // Each load builds a new adapter from a fresh query and passes this fragment as all three
        // row listeners.
        historyList.setAdapter(new UserListAdapter(getActivity(), mDb.allQueriesDatabase().loadAllPersons(), this, this, this));
    }

    /**
     * Hands the row to the Home page, or to the Spoiler page for a split message, and shows it.
     */
    @Override
    public void onClick(String numberForReSend, String title, String message, boolean isSplitMessage, String countryCode) {
        DataController data = DataController.getInstance();
        // DataController is filled before the page switch, because the shown page refills its
        // fields from it when it becomes visible.
        data.countryCode = countryCode;
        data.userPhoneNumber = numberForReSend;
        data.spoilerTitle = title;
        data.userMessage = message;
        // The pager lives in the activity's layout, not in this page's view.
        ViewPager viewPager = getActivity().findViewById(R.id.viewPager);
        viewPager.setCurrentItem(isSplitMessage ? SPOILER_PAGE : HOME_PAGE);
    }

    /**
     * Asks for the row's nickname and keeps it under its complete number.
     */
    @Override
    public void getData(String nickName, String completePhoneNumber, int position) {
        EditText edtNickName = new EditText(getActivity());
        edtNickName.setHint(R.string.nickname);
        edtNickName.setText(nickName);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.nickname)
                .setView(edtNickName)
                .setPositiveButton(R.string.ok_alert, (dialog, which) -> {
                    // The trimmed text is stored under the complete number, then the list is
                    // rebuilt so the new name shows; Cancel only closes the dialog.
                    mDb.allQueriesDatabase().updateUserNicknameShowingList(edtNickName.getText().toString().trim(), completePhoneNumber);
                    loadHistory();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Dials the number once the phone permission is granted, and asks for it otherwise.
     */
    @Override
    public void callClick(String completePhoneNumber) {
        if (UserListAdapter.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why it
            // needs CALL_PHONE.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + completePhoneNumber)));
        } else {
            // Called on the fragment, so the answer comes back to this fragment; this tap itself
            // does not dial.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST);
        }
    }
}
