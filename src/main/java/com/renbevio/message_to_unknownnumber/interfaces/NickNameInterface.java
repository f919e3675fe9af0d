package com.renbevio.message_to_unknownnumber.interfaces;

/**
 * Callback passing an id, a name and the isFrom value.
 */
public interface NickNameInterface {
    void getData(String id, String name, int isFrom);
}
