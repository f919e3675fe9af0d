/*
 * Callback with no arguments, so SpoilerFragment reads the chosen country back from its adapter.
 */
package com.renbevio.message_to_unknownnumber.utils;

public interface CountryInterface {
    void onItemClick();
}
