package com.renbevio.message_to_unknownnumber.utils;

/**
 * Pairs a language label with its checked state.
 */
public class LanguageListData {
    public String str;
    public boolean val;

    public LanguageListData(String text, boolean checked) {
        this.str = text;
        this.val = checked;
    }
}
