/*
 * A SellerInfo with one extra int category id, marked for Parceler serialization.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public class AccountInfo extends SellerInfo {

    int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
