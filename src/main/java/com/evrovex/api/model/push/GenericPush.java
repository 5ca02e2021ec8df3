/*
 * Push message with public id, title and text; the constructor stores its message argument as
 * text.
 */
package com.evrovex.api.model.push;

public class GenericPush {

    public String id;
    public String title;
    public String text;

    public GenericPush(String id, String title, String message) {
        this.id = id;
        this.title = title;
        this.text = message;
    }
}
