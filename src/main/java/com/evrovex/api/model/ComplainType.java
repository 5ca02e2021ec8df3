/*
 * Parcelable complaint option of id, name and type; type has no getter and is set through the
 * three-argument constructor or by direct field access.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public class ComplainType {

    int id;
    String name;
    String type;

    public ComplainType() {
    }

    public ComplainType(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
