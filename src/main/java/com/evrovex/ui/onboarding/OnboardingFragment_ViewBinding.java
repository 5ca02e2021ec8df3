/*
 * Binds the onboarding fragment's two buttons into its fields and routes their clicks to its
 * handler methods, then undoes both on unbind. The constructor needs the inflated layout: each
 * lookup throws when its id is missing, and the message names the field and method involved.
 * unbind clears fields and listeners and then target, so it works only once.
 */
package com.evrovex.ui.onboarding;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class OnboardingFragment_ViewBinding<T extends OnboardingFragment> implements Unbinder {
    protected T target;
    private View loginView;
    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View createAccountView;

    public OnboardingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClickLogin'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        loginView = view;
        // DebouncingOnClickListener ignores a second click that comes in quick succession, so a
        // double tap calls onClickLogin only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClickLogin();
            }
        });
        // Same pattern as the login button: find, cast to Button, keep for unbind, attach a
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.create_account, "field 'createAccount' and method 'onClickSignUp'");
        target.createAccount = Utils.castView(view, R.id.create_account, "field 'createAccount'", Button.class);
        createAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClickSignUp();
            }
        });
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.login = null;
        target.createAccount = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        loginView.setOnClickListener(null);
        loginView = null;

        createAccountView.setOnClickListener(null);
        createAccountView = null;

        this.target = null;
    }
}
