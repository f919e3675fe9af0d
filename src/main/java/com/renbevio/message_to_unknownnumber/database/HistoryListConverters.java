/*
 * Converts a list of HistoryModelRoom to and from a JSON string with Gson, so Room can keep the
 * list in one text column.
 */
package com.renbevio.message_to_unknownnumber.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class HistoryListConverters {
    @TypeConverter
    public static List<HistoryModelRoom> stringToHistoryList(String data) {
        if (data == null) {
            // A null column reads back as an empty, unmodifiable list, so a null list that was
            // written out returns as empty, not null.
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds HistoryModelRoom objects.
        Type listType = new TypeToken<List<HistoryModelRoom>>() {
        }.getType();

        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String historyListToString(List<HistoryModelRoom> historyList) {
        if (historyList == null) {
            return null;
        }

        Type listType = new TypeToken<List<HistoryModelRoom>>() {
        }.getType();

        return new Gson().toJson(historyList, listType);
    }
}
