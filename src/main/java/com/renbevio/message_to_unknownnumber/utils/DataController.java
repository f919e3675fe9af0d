/*
 * Lazily created holder, shared across the app, for four form strings that all start empty;
 * SpoilerFragment copies them into its fields once countryCode is set.
 */
package com.renbevio.message_to_unknownnumber.utils;

public class DataController {
    //Singleton class instance Object
    private static DataController ref;

    public String countryCode = "";
    public String userPhoneNumber = "";
    public String spoilerTitle = "";
    public String userMessage = "";

    public static DataController getInstance() {
        if (ref == null) {
            //Object ref is created
            ref = new DataController();
        }
        //Object ref is returned
        return ref;
    }

    /**
     * Drops the shared object, so the next getInstance builds a new one with empty fields.
     */
    public void deleteInstance() {
        if (ref != null) {
            ref = null;
        }
    }

    public void clearAllData() {
        countryCode = "";
        userPhoneNumber = "";
        spoilerTitle = "";
        userMessage = "";
    }
}
