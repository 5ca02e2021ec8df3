/*
 * Shows the onboarding screen's login and create-account buttons and starts the matching activity
 * when either is tapped. The buttons and click handlers are attached by
 * OnboardingFragment_ViewBinding, which calls the package-private handlers directly.
 */
package com.evrovex.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.R;
import com.evrovex.ui.common.BaseFragment;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.login.LoginActivity;

public class OnboardingFragment extends BaseFragment {
    public static final String className = OnboardingFragment.class.getName();

    @BindView(R.id.login)
    Button login;

    @BindView(R.id.create_account)
    Button createAccount;

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_onboarding;
    }

    @OnClick(R.id.login)
    void onClickLogin() {
        Context activity = getActivity();
        LoginActivity.start(activity);
    }

    @OnClick(R.id.create_account)
    void onClickSignUp() {
        Activity activity = getActivity();
        CreateAccountActivity.start(activity);
    }
}
