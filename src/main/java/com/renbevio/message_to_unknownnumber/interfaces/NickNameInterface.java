package com.renbevio.message_to_unknownnumber.interfaces;

/**
 * Asks to edit the nickname of a history row: its nickname, complete number and position.
 */
public interface NickNameInterface {
    void getData(String nickName, String completePhoneNumber, int position);
}
