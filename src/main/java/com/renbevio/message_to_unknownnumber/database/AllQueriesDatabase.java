/*
 * Room DAO for the HistoryModelRoom table. Room generates the implementation, and most queries
 * look up rows by PHONE_NUMBER. It supports clearing, listing, inserting, replacing and deleting
 * rows, updating a contact's last message and nickname, and reading its send count and existence.
 */
package com.renbevio.message_to_unknownnumber.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AllQueriesDatabase {
    @Query("DELETE FROM HistoryModelRoom")
    void nukeTable();

    @Query("SELECT * FROM HistoryModelRoom")
    List<HistoryModelRoom> loadAllPersons();

    @Query("SELECT USER_ID FROM HistoryModelRoom where PHONE_NUMBER = :phone")
    Long getUserIDFromNumber(String phone);

    @Query("SELECT * FROM HistoryModelRoom where id LIKE :roomId LIMIT 1")
    HistoryModelRoom loadPersonById(int roomId);

    @Insert(onConflict = REPLACE)
    void insertPerson(HistoryModelRoom personModel);

    @Delete
    void delete(HistoryModelRoom personDetails);

    @Update(onConflict = REPLACE)
    void updatePerson(HistoryModelRoom personModel);

    /**
     * Only TIME, SPOILER_TITLE, USER_MESSAGE and MSG_FREQUENCY are written. Because of LIKE, any %
     * or _ in userNumber act as wildcards and can match several rows.
     */
    @Query("UPDATE HistoryModelRoom SET TIME = :time, SPOILER_TITLE = :userSpoilerTitle, USER_MESSAGE = :message, MSG_FREQUENCY = :numberOfTimesMsgSend WHERE PHONE_NUMBER LIKE :userNumber")
    void updateUserMessageForShowingList(String userNumber, String userSpoilerTitle, Long time, Long userId, String message, String userCountryCode , int numberOfTimesMsgSend);

    /**
     * With a single bound value, IN behaves like an equality match on the number.
     */
    @Query("UPDATE HistoryModelRoom SET NICK_NAME = :nickName WHERE PHONE_NUMBER IN (:userNumber)")
    void updateUserNicknameShowingList(String userNumber, String nickName);

    /**
     * If several rows share the number, LIMIT 1 returns only one of their counts.
     */
    @Query("SELECT MSG_FREQUENCY from HistoryModelRoom where PHONE_NUMBER = :userNumber LIMIT 1")
    int getUserMsgFrequency(String userNumber);

    /**
     * EXISTS yields 1 when at least one row has the number and 0 otherwise.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM HistoryModelRoom WHERE PHONE_NUMBER = :userNumber)")
    int isPhoneNumberExist(String userNumber);
}
