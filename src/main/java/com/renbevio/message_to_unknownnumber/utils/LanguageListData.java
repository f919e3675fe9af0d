/*
 * Pairs a label text with a checked flag, both public and mutable.
 */
package com.renbevio.message_to_unknownnumber.utils;

public class LanguageListData {
    public String text;
    public boolean checked;

    public LanguageListData(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }
}
