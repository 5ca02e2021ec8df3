package com.evrovex.ui.renewad;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RenewOption;
import com.evrovex.di.renewad.RenewAdModule;
import com.evrovex.ui.common.view.AdView;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;

/**
 * Shows the ad and four choices: publish it again for 30 days, or close it as sold, sold
 * elsewhere or unsold. The presenter drives loading, success and error states.
 */
public class RenewAdFragment extends BasePresenterFragment implements RenewAdView {

    @BindView(R.id.ad_view) AdView adView;
    @BindView(R.id.content_view) View contentView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.renew_button) Button renewButton;

    RenewAdPresenter presenter;

    // Filled in by RenewAdFragment$$ExtraInjector from the "ad_id" argument
    String adId;

    /**
     * Starts as publish, the first choice on the screen.
     */
    RenewOption renewOption = RenewOption.PUBLISH;

    /**
     * The module is built from adId but does not provide it, so the id is handed to the presenter
     * here.
     */
    @NonNull @Override public final Presenter createPresenter() {
        ArotApplication.getInstance(getActivity()).appComponent
                .renewAdComponent(new RenewAdModule(adId))
                .inject(this);
        presenter.setAdId(adId);
        return presenter;
    }

    @Override protected final int getLayoutResId() {
        return R.layout.fragment_renew_ad;
    }

    public static RenewAdFragment newInstance(String adId) {
        Bundle args = new Bundle();
        args.putString("ad_id", adId);
        RenewAdFragment fragment = new RenewAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.renew_button) void onRenewSelected() {
        ((RenewAdPresenter) presenterDelegate.presenter).renewAd(renewOption);
    }

    @OnCheckedChanged(R.id.renew_option_publish) void onPublishSelected(boolean checked) {
        if (checked) {
            renewOption = RenewOption.PUBLISH;
        }
    }

    @OnCheckedChanged(R.id.renew_option_sold) void onSoldSelected(boolean checked) {
        if (checked) {
            renewOption = RenewOption.SOLD;
        }
    }

    @OnCheckedChanged(R.id.renew_option_sold_outside) void onSoldOutsideSelected(boolean checked) {
        if (checked) {
            renewOption = RenewOption.SOLD_OUTSIDE;
        }
    }

    @OnCheckedChanged(R.id.renew_option_unsold) void onUnsoldSelected(boolean checked) {
        if (checked) {
            renewOption = RenewOption.UNSOLD;
        }
    }

    @Override public final void showAd(Ad ad) {
        adView.setAd(ad);
    }

    @Override public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The ad could not be loaded, so there is nothing to choose from until a retry succeeds.
     */
    @Override public final void showLoadError(ErrorResponse errorResponse) {
        renewButton.setEnabled(false);
        Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.common_retry, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        renewButton.setEnabled(true);
                        ((RenewAdPresenter) presenterDelegate.presenter).retry();
                    }
                })
                .show();
    }

    /**
     * Options are compared by reason id, since a restored option is a new object.
     */
    @Override public final void showRenewSuccess(RenewOption renewOption) {
        int message = renewOption.getReasonId() == RenewOption.ID_PUBLISH
                ? R.string.renew_ad_published : R.string.renew_ad_closed;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * Retry sends the choice selected when it is tapped.
     */
    @Override public final void showRenewError() {
        Snackbar.make(getView(), R.string.renew_ad_error, Snackbar.LENGTH_LONG)
                .setAction(R.string.common_retry, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ((RenewAdPresenter) presenterDelegate.presenter).renewAd(renewOption);
                    }
                })
                .show();
    }
}
