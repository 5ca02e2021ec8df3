/*
 * Two account kinds; getName() returns each one's lowercase string, such as "personal", not the
 * constant's name().
 */
package com.evrovex.api.model;

public enum AccountType {
    PERSONAL("personal"),
    BUSINESS("business");

    private final String name;

    AccountType(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
