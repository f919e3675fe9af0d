/*
 * Represents one PERSON row used by ChatDao: a phone number, its country code and the combined
 * completePhoneNumber, a display time and its millisecond value, a nickname, a spoiler title, a
 * user message and a message frequency. Room reads and writes these through the getters and
 * setters, or through the package-visible id and the public currentTime. Serializable lets
 * instances be passed as a whole object.
 */
package com.renbevio.message_to_unknownnumber.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "PERSON")
public class ChatModelRoom implements Serializable {
    /**
     * Fixed, so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Left at 0 by the no-argument constructor; Room treats 0 as unset on insert and lets SQLite
     * assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    private boolean isAd = false;
    private String countryCode;
    private String phoneNumber;
    public String currentTime;
    private List<ChatModelRoom> list;
    private long currentTimeInMili;
    private String nickName;
    private String spoilerTitle;
    private String userMessage;
    private int msgFrequency;
    private String completePhoneNumber;

    public ChatModelRoom() {
    }

    /**
     * msgtimeMili is unboxed into a long, so passing null throws NullPointerException.
     */
    public ChatModelRoom(String countryCode, String number, String dateAndTime, Long msgtimeMili, String nickname, String spoilerTitle, String userMessage, int msgFrequency, String completePhoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = number;
        this.currentTime = dateAndTime;
        this.currentTimeInMili = msgtimeMili;
        this.nickName = nickname;
        this.spoilerTitle = spoilerTitle;
        this.userMessage = userMessage;
        this.msgFrequency = msgFrequency;
        this.completePhoneNumber = completePhoneNumber;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        this.isAd = ad;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * getTime and setTime read and write currentTime, which is also public and is the column name
     * the queries use.
     */
    public String getTime() {
        return currentTime;
    }

    public void setTime(String time) {
        this.currentTime = time;
    }

    public List<ChatModelRoom> getList() {
        return list;
    }

    public void setList(List<ChatModelRoom> list) {
        this.list = list;
    }

    public long getCurrentTimeInMili() {
        return currentTimeInMili;
    }

    /**
     * Holds the value loadAllPersons sorts on, newest first.
     */
    public void setCurrentTimeInMili(long currentTimeInMili) {
        this.currentTimeInMili = currentTimeInMili;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSpoilerTitle() {
        return spoilerTitle;
    }

    public void setSpoilerTitle(String spoilerTitle) {
        this.spoilerTitle = spoilerTitle;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public int getMsgFrequency() {
        return msgFrequency;
    }

    public void setMsgFrequency(int msgFrequency) {
        this.msgFrequency = msgFrequency;
    }

    /**
     * This is the value the number-based queries match on, so rows meant to be found together must
     * store it in identical form.
     */
    public String getCompletePhoneNumber() {
        return completePhoneNumber;
    }

    public void setCompletePhoneNumber(String completePhoneNumber) {
        this.completePhoneNumber = completePhoneNumber;
    }

    @Override
    public String toString() {
        // Only the phone number and the display time appear, so two rows that differ elsewhere
        // print the same.
        return "phoneNumber: " + this.phoneNumber + "  dateAndTime:  " + this.currentTime;
    }

}
