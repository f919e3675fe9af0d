package com.renbevio.message_to_unknownnumber.interfaces;

/**
 * Asks to call the complete number of a history row.
 */
public interface PhoneCallInterface {
    void callClick(String completePhoneNumber);

}
