/*
 * Pairs an int id with a display name; only name is public, and toString prints both.
 */
package com.evrovex.api.model;

public class ContactReason {

    private int id;
    public String name;

    public ContactReason(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "ContactReason{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

}
