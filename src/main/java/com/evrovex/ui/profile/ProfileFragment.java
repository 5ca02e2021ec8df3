/*
 * Displays the signed-in user's profile and ads, or an onboarding panel with login and sign-up
 * buttons when the presenter reports no session. The presenter, injected in createPresenter,
 * drives the screen through the ProfileView methods that toggle content, progress and error views.
 * The fragment sends user actions back through the presenter held by presenterDelegate. The edit
 * button opens a popup menu whose items go through PopupOption to the edit and delete activities.
 * Ads reload about a second after each resume, and tapping an ad opens its detail screen.
 */
package com.evrovex.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Ad;
import com.evrovex.di.profile.ProfileModule;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.deleteaccount.DeleteAccountActivity;
import com.evrovex.ui.editpassword.EditPasswordActivity;
import com.evrovex.ui.editphone.EditPhoneActivity;
import com.evrovex.ui.editprofile.EditProfileActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.home.OnAdSelectionListener;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.ImageUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProfileFragment extends BasePresenterFragment implements OnAdSelectionListener, PopupOption,
        ProfileView {

    @BindView(R.id.content_view)
    ScrollView contentView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.generic_error_view)
    View genericErrorView;

    @BindView(R.id.no_connection_error_view)
    View noConnectionErrorView;

    @BindView(R.id.onboarding)
    View onboardingView;

    @BindView(R.id.image_view)
    ImageView avatarImageView;

    @BindView(R.id.name_text_view)
    TextView nameTextView;

    @BindView(R.id.location_text_view)
    TextView locationTextView;

    @BindView(R.id.about_text_view)
    TextView aboutTextView;

    @BindView(R.id.profile_edit_button)
    Button editBtn;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.items_text_view)
    TextView recyclerViewHeader;

    /**
     * Filled by ProfileFragment_MembersInjector during the inject call in createPresenter.
     */
    ProfilePresenter presenter;

    /**
     * Last profile shown, passed to editProfile; null until showAccountInfo first runs.
     */
    private AccountInfo accountInfo;
    /**
     * Replaced on each showAds call; null until then, which clearAds checks for.
     */
    private ProfileRecyclerViewAdapter adapter;
    /**
     * Set in createPresenter, with a fallback lookup in showAccountInfo before the image loader is
     * used.
     */
    private ArotApplication app;

    @NonNull
    @Override
    public final Presenter createPresenter() {
        app = ArotApplication.getInstance(getActivity());
        // inject fills the presenter field, so it must run before the field is returned.
        app.appComponent.profileComponent(new ProfileModule()).inject(this);

        return presenter;
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onResume() {
        super.onResume();

        // reload the ads shortly after resuming, on the UI thread
        final Timer timer =new Timer();
        // The task runs on the Timer's own thread after 1000 ms and cancels the timer on its one
        // run. It reloads only while the fragment still has an activity, and runOnUiThread moves
        // the call to the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ProfilePresenter) presenterDelegate.presenter).loadAds();
                        }
                    });
                }
            }
        }, 1000);

    }

    /**
     * Stores the info for editProfile. Empty location or about text hides that row, and the
     * separator line follows the about text's visibility.
     */
    @Override
    public final void showAccountInfo(AccountInfo infoItem) {
        accountInfo = infoItem;
        nameTextView.setText(infoItem.getOwnerName());
        if (!(TextUtils.isEmpty(infoItem.getOwnerLocation()))) {
            locationTextView.setVisibility(View.VISIBLE);
            locationTextView.setText(infoItem.getOwnerLocation());
        } else {
            locationTextView.setVisibility(View.GONE);
        }

        if (!(TextUtils.isEmpty(infoItem.getAbout()))) {
            aboutTextView.setVisibility(View.VISIBLE);
            aboutTextView.setText(infoItem.getAbout());
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            aboutTextView.setVisibility(View.GONE);
        }

        if (app == null) {
            app = ArotApplication.getInstance(getActivity());
        }

        // Stays null when there is no avatar id, so the loader gets a null URL and the default
        // avatar drawable for both drawable arguments.
        String avatarUrl = null;

        if (!(TextUtils.isEmpty(infoItem.getAvatarId()))) {

            // The avatar URL is requested at the pixel size of 96 dp for this context.
            int size = ImageUtil.dpToPx(getContext(), 96);
            avatarUrl = infoItem.getAvatar().getUrl(size);

        }

        app.getImageLoader().loadImage(getActivity(), avatarUrl, avatarImageView, R.drawable.avatar, R
                .drawable.avatar);
    }

    @Override
    public final void showOnboarding() {
        // showOnboarding and showContent are opposites: each shows one of the content and
        // onboarding views and hides the other.
        contentView.setVisibility(View.GONE);
        onboardingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showContent() {
        contentView.setVisibility(View.VISIBLE);
        onboardingView.setVisibility(View.GONE);
    }

    @Override
    public final void navigateToLogin() {
        Context mContext = getContext();
        LoginActivity.start(mContext);
    }

    @Override
    public final void navigateToCreateAccount() {
        Context mContext = getContext();
        CreateAccountActivity.start(mContext);
    }

    @Override
    public final void showGenericError() {
        // Error views are only shown here; hideErrors hides both of them together.
        genericErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showNoConnectionError() {
        noConnectionErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideErrors() {
        genericErrorView.setVisibility(View.GONE);
        noConnectionErrorView.setVisibility(View.GONE);
    }

    @Override
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showContentOnly() {
        // Unlike showContent, leaves the onboarding view as it is.
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideContent() {
        contentView.setVisibility(View.GONE);
    }

    /**
     * Bound to both retry buttons; it runs the account-info request with the presenter as listener
     * and reloads the ads.
     */
    @OnClick
    void onRetry() {
        ProfilePresenter presenter = (ProfilePresenter) this.presenterDelegate.presenter;
        presenter.accountInfoInteractor.execute(presenter);
        presenter.loadAds();
    }

    @OnClick
    void onProfileEdit(View view) {
        // A new popup is built on each click, anchored on the tapped edit button.
        final PopupEditOption option = new PopupEditOption(getActivity(),this, view);
        option.menu.getMenuInflater().inflate(R.menu.menu_profile, option.menu.getMenu());

        // force the popup menu to show its icons
        try {
            // Looks up PopupMenu's private mPopup field and calls setForceShowIcon(true) on the
            // object it holds. Any exception along the way is only printed, and the menu still
            // opens.
            Field[] fields = option.menu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(option.menu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Menu ids map to the four PopupOption actions; every click returns true, including
        // unknown ids.
        option.menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.profile_edit:
                        option.optionHandler.editProfile();
                        break;
                    case R.id.phone_edit:
                        option.optionHandler.editPhone();
                        break;
                    case R.id.password_edit:
                        option.optionHandler.editPassword();
                        break;
                    case R.id.delete:
                        option.optionHandler.deleteAccount();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

      option.menu.show();
    }

    /**
     * Goes through the presenter, which calls back navigateToLogin to start the login screen.
     */
    @OnClick
    void onLoginSelected() {
        ((ProfilePresenter) presenterDelegate.presenter).openLogin();
    }

    @OnClick
    void onCreateAccountSelected() {
        ((ProfilePresenter) presenterDelegate.presenter).openCreateAccount();
    }

    @Override
    public final void editProfile() {
        // Requires the host activity to be a HomeActivity; accountInfo is the last profile shown
        // and may be null.
        EditProfileActivity.start((HomeActivity)getActivity(), accountInfo);
    }

    @Override
    public final void editPhone() {
        Activity activity = getActivity();
        EditPhoneActivity.start(activity);
    }

    @Override
    public final void editPassword() {
        Activity activity = getActivity();
        EditPasswordActivity.start(activity);
    }

    @Override
    public final void deleteAccount() {
        Activity activity = getActivity();
        DeleteAccountActivity.start(activity);
    }

    @Override
    public final void showAds(List<Ad> items) {
        recyclerViewHeader.setVisibility(View.VISIBLE);
        // Each call sets a new adapter with this fragment as ad-selection listener, so taps arrive
        // in onAdSelected.
        adapter = new ProfileRecyclerViewAdapter(getContext(), items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    @Override
    public final void clearAds() {
        // The header hides even when no adapter exists yet.
        recyclerViewHeader.setVisibility(View.GONE);

        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public final void onAdSelected(View v, Ad item) {
        Context activity = getContext();
        AdDetailActivity.launch(activity, item);
    }

}
