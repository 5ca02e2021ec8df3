/*
 * Contract for logging in with a username and password through a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.LoginListener;

public interface LoginInteractor extends BaseInteractor {

    void login(LoginListener loginListener, String username, String password);

    void detachListener();
}
