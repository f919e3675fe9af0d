/*
 * Callback that receives a history row's number, title, message, split flag and country code to
 * resend.
 */
package com.renbevio.message_to_unknownnumber.interfaces;

public interface OnClickResendMessage {
    void onClick(String numberForReSend, String title, String message, boolean isSplitMessage, String countryCode);
}
