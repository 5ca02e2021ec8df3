/*
 * Pairs a numeric reasonId with a lowercase name for an ad renewal choice; the four constants use
 * ids 1 to 4.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public final class RenewOption {
    public static final RenewOption PUBLISH = new RenewOption(1, "publish");
    /**
     * ID_PUBLISH equals PUBLISH's reasonId of 1, for comparing against getReasonId.
     */
    public static final int ID_PUBLISH = 1;
    public static final RenewOption SOLD = new RenewOption(2, "sold");
    public static final RenewOption SOLD_OUTSIDE = new RenewOption(3, "soldoutside");
    public static final RenewOption UNSOLD = new RenewOption(4, "unsold");

    private int reasonId;
    private String name;

    // used when restoring from a Parcel
    public RenewOption() {
    }

    RenewOption(int reasonId, String name) {
        this.reasonId = reasonId;
        this.name = name;
    }

    public final int getReasonId() {
        return reasonId;
    }

    public final String getName() {
        return name;
    }
}
