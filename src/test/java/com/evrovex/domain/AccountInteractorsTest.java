package com.evrovex.domain;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ConflictError;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.error.GenericError;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.error.UnauthorizedError;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateAccountInteractorImpl;
import com.evrovex.domain.interactor.EditPasswordInteractorImpl;
import com.evrovex.domain.interactor.ForgotPasswordInteractorImpl;
import com.evrovex.domain.interactor.ForgotPasswordVerificationInteractorImpl;
import com.evrovex.domain.interactor.GetAccountInfoInteractorImpl;
import com.evrovex.domain.interactor.LoginInteractorImpl;
import com.evrovex.domain.interactor.NewPasswordInteractorImpl;
import com.evrovex.domain.interactor.VerifyAccountInteractorImpl;
import com.evrovex.domain.listener.CreateAccountListener;
import com.evrovex.domain.listener.EditPasswordListener;
import com.evrovex.domain.listener.ForgotPasswordListener;
import com.evrovex.domain.listener.ForgotPasswordVerificationListener;
import com.evrovex.domain.listener.GetAccountInfoListener;
import com.evrovex.domain.listener.LoginListener;
import com.evrovex.domain.listener.NewPasswordSettingListener;
import com.evrovex.domain.listener.VerifyAccountListener;
import com.evrovex.util.validator.FullNameValidator;
import com.evrovex.util.validator.NotEmptyValidator;
import com.evrovex.util.validator.PasswordValidator;
import com.evrovex.util.validator.PhoneNumberValidator;
import com.evrovex.util.validator.VerificationCodeValidator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Accounts: sign up, verify, recover, log in; and how refusals reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class AccountInteractorsTest extends StandIn {

    private static final String PHONE = "+8801933333333";

    private UserSession session;
    private PigeonApi pigeon;
    private ErrorResponseFactory errors;

    @Before
    public void setUp() {
        session = app().getUserSession();
        pigeon = app().getPigeonApi();
        errors = app().getErrorResponseFactory();
    }

    private void createAccount(Heard heard, String phone) {
        new CreateAccountInteractorImpl(new FullNameValidator(), new PhoneNumberValidator(), new PasswordValidator(),
                pigeon, errors, session).createAccount(heard.as(CreateAccountListener.class), "Nila Akter", phone,
                "firstpass1", AccountType.PERSONAL, 0, null, null);
    }

    private ErrorResponse loginError(PigeonApi api, String password) {
        Heard heard = new Heard();
        new LoginInteractorImpl(new PhoneNumberValidator(), new PasswordValidator(), api, errors, session)
                .login(heard.as(LoginListener.class), "+8801711111111", password);
        return heard.await("onError");
    }

    @Test
    public void signUpVerifyRecoverThenLogInWithTheNewPassword() {
        Heard created = new Heard();
        createAccount(created, PHONE);
        created.await("onVerificationRequired");

        Heard verified = new Heard();
        new VerifyAccountInteractorImpl(new VerificationCodeValidator(), pigeon, session, errors)
                .verifyAccount(verified.as(VerifyAccountListener.class), backend.server.lastSmsCode(PHONE));
        verified.await("onVerifySuccess");
        Heard info = new Heard();
        new GetAccountInfoInteractorImpl(pigeon, errors, session).execute(info.as(GetAccountInfoListener.class));
        assertEquals("verified", info.<AccountInfo>await("onAccountInfoLoaded").getStatus());

        Heard sent = new Heard();
        new ForgotPasswordInteractorImpl(new PhoneNumberValidator(), pigeon, errors)
                .sendRecoverCode(sent.as(ForgotPasswordListener.class), PHONE);
        assertEquals(session.getUserId(), sent.<RecoverAccount>await("onSendSuccess").getId());

        Heard accepted = new Heard();
        new ForgotPasswordVerificationInteractorImpl(new NotEmptyValidator(), pigeon, errors)
                .verify(accepted.as(ForgotPasswordVerificationListener.class), PHONE, backend.server.lastSmsCode(PHONE));
        RecoverAccount recovered = accepted.await("onVerificationAccepted");

        Heard reset = new Heard();
        new NewPasswordInteractorImpl(new PasswordValidator(), pigeon, errors).changePassword(
                reset.as(NewPasswordSettingListener.class), recovered.getId(), recovered.getJwt(), "secondpass2", "secondpass2");
        reset.await("onSuccess");

        session.clearSession();
        logIn(PHONE, "secondpass2");
        assertTrue(session.isLoggedIn());
        assertEquals(recovered.getId(), session.getUserId());
        assertEquals(PHONE, session.getEmail());
        assertEquals("secondpass2", session.getPassword());
    }

    /** 401 wrong password, 404 unknown phone, 409 phone taken, 400 with the fields it names. */
    @Test
    public void refusalsArriveAsTheErrorKindsTheScreensTestFor() {
        ErrorResponse unauthorized = loginError(pigeon, "not-the-password");
        assertTrue(unauthorized instanceof UnauthorizedError);
        assertEquals(app().getString(R.string.error_response_unauthorized), unauthorized.getErrorMessage());
        assertFalse(session.isLoggedIn());

        Heard unknownPhone = new Heard();
        new ForgotPasswordInteractorImpl(new PhoneNumberValidator(), pigeon, errors)
                .sendRecoverCode(unknownPhone.as(ForgotPasswordListener.class), "+8801999999999");
        ErrorResponse notFound = unknownPhone.await("onSendFailure");
        assertTrue(notFound instanceof GenericError);
        assertEquals(404, notFound.getResponse().code());

        Heard registered = new Heard();
        createAccount(registered, "+8801711111111");
        assertTrue(registered.await("onCreateAccountError") instanceof ConflictError);
        assertFalse(registered.heard("onAccountCreated"));

        logIn("+8801711111111", "secret123");
        Heard wrongCurrent = new Heard();
        new EditPasswordInteractorImpl(new PasswordValidator(), new PasswordValidator(), pigeon, errors, session)
                .editPassword(wrongCurrent.as(EditPasswordListener.class), "not-the-password", "thirdpass3", "thirdpass3");
        ErrorResponse invalid = wrongCurrent.await("onError");
        assertEquals(Collections.singleton("data.attributes.current_password"), ((ValidationError) invalid).invalidFields);
    }

    @Test
    public void aHostThatDoesNotAnswerIsNoConnection() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ArotApplication.HOST_PROPERTY, "127.0.0.1:" + closed.getLocalPort());
        }
        // A new Retrofit, as getPigeonApi() builds it, reads the host setting.
        PigeonApi unreachable = app().createRetrofit(ArotApplication.apiUrl("pigeon")).create(PigeonApi.class);
        ErrorResponse error = loginError(unreachable, "secret123");
        assertTrue(error instanceof NoConnectionError);
        assertEquals(app().getString(R.string.error_response_no_connection), error.getErrorMessage());
    }
}
