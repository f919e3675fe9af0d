/*
 * Shows the current app language and lets the user pick another one from a dialog. languageItem
 * holds display names, and languageItem, languageItemCode and Utils.getLanguageCode share one
 * index order. On OK, the chosen index is saved under "multilangcode", the Session flag is set,
 * the locale is changed through Utils.changeLang and the app restarts from SplashActivity.
 * initialization must run before showLanguage, which reads the arrays and the language view that
 * it binds.
 */
package com.renbevio.message_to_unknownnumber.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.SplashActivity;
import com.renbevio.message_to_unknownnumber.adapter.LanguageArrayAdapter;
import com.renbevio.message_to_unknownnumber.utils.LanguageListData;
import com.renbevio.message_to_unknownnumber.utils.Session;
import com.renbevio.message_to_unknownnumber.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    private View view;
    private AlertDialog languageDialog;
    /**
     * Position in languageItem of the current language. showLanguage sets it, and
     * openLanguageDialog reads it to decide which row starts checked.
     */
    private int languageIndex;
    private RelativeLayout rel_lang_tab;
    private TextView language;
    private String[] languageItem;
    private String[] languageItemCode;
    private LanguageArrayAdapter languageAdapter;
    /**
     * Set in showLanguage and used by the dialog's OK button, which relies on showLanguage having
     * run in onCreateView first.
     */
    private SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, container, false);

        initialization();
        showLanguage();

        return view;
    }

    private void initialization() {
        languageItem = getResources().getStringArray(R.array.language_arrays);
        languageItemCode = getResources().getStringArray(R.array.multilanguagecode_array);
        rel_lang_tab = view.findViewById(R.id.rel_lang_tab);
        language = view.findViewById(R.id.language);

        rel_lang_tab.setOnClickListener(this);
    }

    private void showLanguage() {
        sharedPreferences = Utils.getLanguageSharedPreferences(getActivity());
        // After a manual change, the saved index is used, defaulting to 0. Otherwise the device
        // language is looked up in the code array. A language that is not listed gets index 0,
        // English, whose strings the app then shows.
        if(new Session(getActivity()).isLanguageChange()){
            languageIndex = sharedPreferences.getInt("multilangcode", 0);
            language.setText(languageItem[languageIndex]);
        } else {
            languageIndex = Math.max(0, new ArrayList<String>(Arrays.asList(languageItemCode)).indexOf(
                    Locale.getDefault().getLanguage()));
            language.setText(languageItem[languageIndex]);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rel_lang_tab) {
            openLanguageDialog();
        }
    }

    /**
     * Builds one unchecked row per language name, then checks the row for the current code. The
     * fixed positions 0 to 9 assume language_arrays lists en, ar, pt, de, ru, zh, fr, es, el, hi
     * in that order, and any other code checks row 1.
     */
    private void openLanguageDialog() {

        ArrayList<LanguageListData> languageList = new ArrayList<>();
        for(String item: languageItem) {
            languageList.add(new LanguageListData(item, false));
        }

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view1 = layoutInflater.inflate(R.layout.alert_list_language, null);
        ListView listView = view1.findViewById(R.id.listview);

        // The code comes from the stored index through Utils.getLanguageCode, the same mapping
        // used when a choice is saved.
        String getLang = Utils.getLanguageCode(languageIndex);
        if (getLang.equals("en")) {
            languageList.get(0).checked = true;
        } else if (getLang.equals("ar")) {
            languageList.get(1).checked = true;
        } else if (getLang.equals("pt")) {
            languageList.get(2).checked = true;
        } else if (getLang.equals("de") ) {
            languageList.get(3).checked = true;
        } else if (getLang.equals("ru")) {
            languageList.get(4).checked = true;
        } else if (getLang.equals("zh")) {
            languageList.get(5).checked = true;
        } else if (getLang.equals("fr")) {
            languageList.get(6).checked = true;
        } else if (getLang.equals("es")) {
            languageList.get(7).checked = true;
        } else if (getLang.equals("el")) {
            languageList.get(8).checked = true;
        } else if (getLang.equals("hi")) {
            languageList.get(9).checked = true;
        } else {
            languageList.get(1).checked = true;
        }

        languageAdapter = new LanguageArrayAdapter(languageList, 1);
        listView.setAdapter(languageAdapter);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.select_ur_choice);
        // The message tells the user that the app restarts, which the OK handler does right after
        // saving.
        alert.setMessage(getResources().getString(R.string.app_restart_language));
        alert.setView(view1);

        alert.setPositiveButton(
                getResources().getString(R.string.ok_alert), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checked position is saved as the same index that Utils.getLanguageCode
                        // turns into a code.
                        int lang = languageAdapter.getCheckedItemPos();
                        // This flag makes showLanguage read the saved index instead of the device
                        // locale from now on.
                        new Session(getActivity()).setLanguageChange(true);
                        // apply() writes the index in the background. The Session flag above is
                        // what makes showLanguage read this index, and not the device locale, on
                        // later visits.
                        sharedPreferences.edit().putInt("multilangcode", lang).apply();
                        Utils.changeLang(Utils.getLanguageCode(lang), getActivity());
                        // Restart from the splash screen so the new language applies
                        Intent refresh = new Intent(getActivity(), SplashActivity.class);
                        startActivity(refresh);
                        // Finishing the current activity leaves no screen in the old language on
                        // the back stack once the splash screen restarts the app.
                        getActivity().finish();
                    }
                });


        // The dialog has only an OK button, so closing it any other way changes no setting.
        languageDialog = alert.create();
        languageDialog.show();

    }
}
