/*
 * Callback through which the offer dialog reports a confirmed positive amount.
 */
package com.evrovex.ui.offer;

public interface OfferDialogActionListener {
    void onOfferConfirmed(int amount);
}
