/*
 * Connects the profile layout to ProfileFragment. The constructor looks up thirteen views into the
 * fragment's fields and attaches click listeners for the edit button, the two retry buttons, login
 * and create-account. Each lookup throws when its id is missing or the view has the wrong type,
 * naming the field or method in the message. Views with listeners are kept here so unbind can
 * detach them. unbind clears every field and listener and then target, so a second call throws
 * IllegalStateException.
 */
package com.evrovex.ui.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
    protected T target;
    /**
     * The retry, login and create-account views have no fragment field, so these references are
     * the only way unbind can reach them.
     */
    private View editButtonView;
    private View retryView;
    private View secondRetryView;
    private View loginView;
    private View createAccountView;

    public ProfileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts, failing if the view is not a ScrollView.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.genericErrorView = Utils.findRequiredView(source, R.id.generic_error_view, "field 'genericErrorView'");
        target.noConnectionErrorView = Utils.findRequiredView(source, R.id.no_connection_error_view, "field " +
                "'noConnectionErrorView'");
        target.onboardingView = Utils.findRequiredView(source, R.id.onboarding, "field 'onboardingView'");
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'avatarImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_text_view, "field 'locationTextView'", TextView.class);
        target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.about_text_view, "field 'aboutTextView'", TextView.class);
        // The edit button serves as both field and click target, so it is found once, cast for the
        // field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.profile_edit_button, "field 'editBtn' and method 'onProfileEdit'");
        target.editBtn = Utils.castView(view, R.id.profile_edit_button, "field 'editBtn'", Button.class);
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // Passes the clicked view on, and onProfileEdit uses it to anchor the popup menu.
                target.onProfileEdit(view);
            }
        });

        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.items_text_view, "field 'recyclerViewHeader'", TextView
                .class);

        // Both retry buttons, this one and retry_b1, call the same onRetry.
        view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onRetry();
            }
        });

        view = Utils.findRequiredView(source, R.id.retry_b1, "method 'onRetry'");
        secondRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onRetry();
            }
        });

        // Here these ids go to presenter-backed handlers, whereas OnboardingFragment starts the
        // activities directly for the same ids.
        view = Utils.findRequiredView(source, R.id.login, "method 'onLoginSelected'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onLoginSelected();
            }
        });

        view = Utils.findRequiredView(source, R.id.create_account, "method 'onCreateAccountSelected'");
        createAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onCreateAccountSelected();
            }
        });
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // target is cleared last, so this guard catches a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentView = null;
        target.progressBar = null;
        target.genericErrorView = null;
        target.noConnectionErrorView = null;
        target.onboardingView = null;
        target.avatarImageView = null;
        target.nameTextView = null;
        target.locationTextView = null;
        target.aboutTextView = null;
        target.editBtn = null;
        target.line = null;
        target.recyclerView = null;
        target.recyclerViewHeader = null;

        // Removing each listener drops its anonymous class's hold on the fragment before the
        // reference is cleared.
        editButtonView.setOnClickListener(null);
        editButtonView = null;

        retryView.setOnClickListener(null);
        retryView = null;

        secondRetryView.setOnClickListener(null);
        secondRetryView = null;

        loginView.setOnClickListener(null);
        loginView = null;

        createAccountView.setOnClickListener(null);
        createAccountView = null;

        this.target = null;
    }
}
