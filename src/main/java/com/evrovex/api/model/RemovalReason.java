/*
 * Exposes four fixed constants, each wrapping a lowercase string code; the private constructor
 * stops any other instance being made, so comparing references works.
 */
package com.evrovex.api.model;

/**
 * Reasons for removing an ad.
 */
public final class RemovalReason {
    public final String code;

    private RemovalReason(String code) {
        this.code = code;
    }

    public static final RemovalReason sold = new RemovalReason("sold");
    public static final RemovalReason soldOutside = new RemovalReason("soldoutside");
    public static final RemovalReason unsold = new RemovalReason("unsold");
    public static final RemovalReason unsoldRepost = new RemovalReason("unsoldrepost");
}
