/*
 * Declares the Room data-access operations on the PERSON table for ChatModelRoom rows; Room
 * supplies the implementation and binds each method parameter to the SQL placeholder of the same
 * name. Writes cover insert, delete, full update, clearing the table and two partial updates.
 * Reads return all rows, one row by id, or single values looked up by completePhoneNumber.
 */
package com.renbevio.message_to_unknownnumber.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ChatDao {
    @Insert
    void insertPerson(ChatModelRoom person);

    @Delete
    void delete(ChatModelRoom person);

    @Update
    void updatePerson(ChatModelRoom person);

    @Query("DELETE FROM PERSON")
    void nukeTable();

    @Query("UPDATE PERSON SET completePhoneNumber =:completePhoneNumber, currentTime = :messageDisplayTime, currentTimeInMili = :msgTimeMili, spoilerTitle = :spoilerTitle, userMessage = :userMessage, msgFrequency =:msgFreq WHERE id = :id")
    void updateUserMessageForShowingList(String completePhoneNumber, String messageDisplayTime, Long id, Long msgTimeMili, String spoilerTitle, String userMessage, int msgFreq);

    /**
     * The second parameter is bound to the completePhoneNumber column, so every row with that
     * number gets the new nickname.
     */
    @Query("UPDATE PERSON SET nickName =:nickName WHERE completePhoneNumber = :countryCodeWithNumber")
    void updateUserNicknameShowingList(String nickName, String countryCodeWithNumber);

    @Query("SELECT * FROM PERSON  ORDER BY currentTimeInMili DESC")
    List<ChatModelRoom> loadAllPersons();


    @Query("SELECT * FROM PERSON WHERE id = :personId")
    ChatModelRoom loadPersonById(int personId);

    @Query("SELECT * FROM PERSON WHERE completePhoneNumber = :userphoneNumber")
    int isPhoneNumberExist(String userphoneNumber);

    @Query("SELECT id FROM PERSON WHERE completePhoneNumber = :completePhoneNumber")
    Long getUserIDFromNumber(String completePhoneNumber);

    @Query("SELECT msgFrequency FROM PERSON WHERE completePhoneNumber = :completePhoneNumber")
    int getUserMsgFrequency(String completePhoneNumber);

}
