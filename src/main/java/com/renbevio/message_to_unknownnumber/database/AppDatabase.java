package com.renbevio.message_to_unknownnumber.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The history database. Its DAO is the hand-written AllQueriesDatabase_Impl: the getter is not
 * abstract, so Room generates no second implementation.
 */
@Database(entities = {HistoryModelRoom.class}, version = 1, exportSchema = false)
@TypeConverters({HistoryListConverters.class})
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private AllQueriesDatabase allQueriesDatabase;

    /**
     * One database for the whole app. The pages read and write it on the main thread.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "history_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public synchronized AllQueriesDatabase allQueriesDatabase() {
        if (allQueriesDatabase == null) {
            allQueriesDatabase = new AllQueriesDatabase_Impl(this);
        }
        return allQueriesDatabase;
    }
}
