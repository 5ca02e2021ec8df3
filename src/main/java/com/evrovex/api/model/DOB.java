/*
 * Parcelable date kept as day, month and year ints with no range checks; the empty constructor
 * leaves all three at 0.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public class DOB {

    int day;
    int month;
    int year;

    public DOB() {
    }

    public DOB(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
