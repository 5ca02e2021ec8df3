/*
 * Sort direction; getName() gives lowercase "asc" or "desc", unlike name().
 */
package com.evrovex.api.model;

public enum SortType {
    ASC("asc"),
    DESC("desc");

    private final String name;

    SortType(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
