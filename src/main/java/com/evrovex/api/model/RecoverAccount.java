/*
 * Parcelable recovery record of id, phone and jwt strings with getters only; values come in
 * through field access.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public class RecoverAccount {

    String id;
    String phone;
    String jwt;

    public RecoverAccount() {
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getJwt() {
        return jwt;
    }
}
