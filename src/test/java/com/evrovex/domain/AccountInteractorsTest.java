/*
 * Sends a login through LoginInteractorImpl to a port where nothing listens, and checks that the
 * listener gets a NoConnectionError with the app's no-connection message. The StubBackend rule and
 * Heard come from StandIn.
 */
package com.evrovex.domain;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.domain.interactor.LoginInteractorImpl;
import com.evrovex.domain.listener.LoginListener;
import com.evrovex.util.validator.PasswordValidator;
import com.evrovex.util.validator.PhoneNumberValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How a refusal that no screen's test reaches arrives at the listeners: a host that does not answer. */
@RunWith(RobolectricTestRunner.class)
public class AccountInteractorsTest extends StandIn {

    @Test
    public void aHostThatDoesNotAnswerIsNoConnection() throws Exception {
        // Port 0 asks the system for a free port; the socket closes at the end of the try, so
        // nothing listens there when the login connects.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ArotApplication.HOST_PROPERTY, "127.0.0.1:" + closed.getLocalPort());
        }
        // A new Retrofit, as getPigeonApi() builds it, reads the host setting.
        PigeonApi unreachable = app().createRetrofit(ArotApplication.apiUrl("pigeon")).create(PigeonApi.class);
        // Heard becomes a LoginListener proxy; await runs the main looper until onError is
        // recorded, then returns its first argument.
        Heard heard = new Heard();
        new LoginInteractorImpl(new PhoneNumberValidator(), new PasswordValidator(), unreachable,
                app().getErrorResponseFactory(), app().getUserSession())
                .login(heard.as(LoginListener.class), "+8801711111111", "secret123");
        ErrorResponse error = heard.await("onError");
        assertTrue(error instanceof NoConnectionError);
        assertEquals(app().getString(R.string.error_response_no_connection), error.getErrorMessage());
    }
}
