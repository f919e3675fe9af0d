package com.renbevio.message_to_unknownnumber.interfaces;

/**
 * Single-method callback; callClick receives one message string.
 */
public interface PhoneCallInterface {
    void callClick(String message);

}
