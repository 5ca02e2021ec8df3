/*
 * Keeps the Gson instance given at construction in a public field.
 */
package com.evrovex.util;

import com.google.gson.Gson;

public class ApiErrorParser {
    public Gson gson;

    public ApiErrorParser(Gson gson) {
        this.gson = gson;
    }
}
