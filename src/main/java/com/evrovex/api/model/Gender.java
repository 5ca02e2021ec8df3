/*
 * Gender choices, each mapped to an integer by getCode(): UNDEFINED 0, FEMALE 1, MALE 2.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public enum Gender {
    UNDEFINED(0),
    FEMALE(1),
    MALE(2);

    private int type = 0;

    Gender() {
    }

    Gender(int type) {
        this.type = type;
    }

    public final int getCode() {
        return type;
    }
}
