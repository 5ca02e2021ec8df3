package com.evrovex.ui.common;

/**
 * A view that can show the two kinds of load failure: a generic error and a missing connection.
 */
public interface ErrorView {

    void showGenericError();

    void showNoConnectionError();
}
