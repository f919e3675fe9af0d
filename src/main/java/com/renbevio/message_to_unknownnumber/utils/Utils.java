package com.renbevio.message_to_unknownnumber.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.database.AllQueriesDatabase;
import com.renbevio.message_to_unknownnumber.database.AppDatabase;
import com.renbevio.message_to_unknownnumber.database.HistoryModelRoom;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the pages: the history store, the hand-over to WhatsApp and the app's language.
 */
public class Utils {

    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    /**
     * Invisible characters between a spoiler's title and its message: WhatsApp folds a message this
     * long, so the chat shows the title and keeps the message behind "Read more".
     */
    private static final String SPOILER_FILLER = "\n" + new String(new char[4000]).replace('\0', '\u200E') + "\n";

    /**
     * Language codes in the order of R.array.multilanguagecode_array, which SettingsFragment saves
     * the index of.
     */
    private static final String[] LANGUAGE_CODES = {"en", "ar", "pt", "de", "ru", "zh", "fr", "es", "el", "hi"};

    /**
     * Keeps the message under the complete number (code + number). A number already in the history
     * gets its row updated and its count raised by one; a new number gets a row with count 1.
     */
    public static void storeDataIntoDatabase(Context context, String countryCode, String number, String spoilerTitle, String message) {
        AllQueriesDatabase dao = AppDatabase.getInstance(context).allQueriesDatabase();
        String completeNumber = countryCode + number;
        long now = System.currentTimeMillis();
        String displayTime = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(now));
        if (dao.isPhoneNumberExist(completeNumber) != 0) {
            Long id = dao.getUserIDFromNumber(completeNumber);
            int msgFrequency = dao.getUserMsgFrequency(completeNumber);
            dao.updateUserMessageForShowingList(completeNumber, displayTime, id, now, spoilerTitle, message, msgFrequency + 1);
        } else {
            dao.insertPerson(new HistoryModelRoom(countryCode, number, displayTime, now, "", spoilerTitle, message, 1, completeNumber));
        }
    }

    /**
     * Opens the WhatsApp chat of the number (its digits only) with the message typed in; a spoiler
     * sends the title, the filler, then the message. Without WhatsApp the user is told so.
     */
    public static void checkInstalled(String number, Activity activity, String message, boolean isSpoiler, String title) {
        try {
            activity.getPackageManager().getPackageInfo(WHATSAPP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        String text = isSpoiler ? title + SPOILER_FILLER + message : message;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                + number.replaceAll("[^0-9]", "") + "&text=" + Uri.encode(text)));
        intent.setPackage(WHATSAPP_PACKAGE);
        activity.startActivity(intent);
    }

    /**
     * The preferences where SettingsFragment keeps the chosen language's index ("multilangcode").
     */
    public static SharedPreferences getLanguageSharedPreferences(Context context) {
        return Session.getSharedPreferences(context);
    }

    /**
     * The language code at that index of the language list.
     */
    public static String getLanguageCode(int index) {
        return LANGUAGE_CODES[index];
    }

    /**
     * The saved language once the user has changed it, the device's language otherwise.
     */
    public static String getSelectedLanguage(Context context) {
        if (new Session(context).isLanguageChange()) {
            return getLanguageCode(getLanguageSharedPreferences(context).getInt("multilangcode", 0));
        }
        return Locale.getDefault().getLanguage();
    }

    /**
     * Switches the locale of the activity and of the application to that language.
     */
    public static void changeLang(String languageCode, Activity activity) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
