/*
 * Shows the ad being removed and lets the user pick one of four removal reasons through
 * check-changed handlers. The delete button hands the chosen reason to DeleteAdPresenter.
 * createPresenter takes the presenter from the delete-ad DI component built around the ad field,
 * so ad must be set before that call. The presenter answers through DeleteAdView: it swaps between
 * progress bar and content, and on success the fragment shows a toast, sends an analytics event
 * and finishes the activity. On failure a snackbar offers a retry.
 */
package com.evrovex.ui.deletead;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RemovalReason;
import com.evrovex.di.deletead.DeleteAdModule;
import com.evrovex.ui.common.view.AdView;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.google.android.gms.analytics.HitBuilders;

import org.parceler.Parcels;

public class DeleteAdFragment extends BasePresenterFragment implements DeleteAdView {

    @BindView(R.id.ad_view) AdView adView;
    @BindView(R.id.content_view) View contentView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    DeleteAdPresenter presenter;

    /**
     * Starts as sold, so a delete pressed before any reason button reports a check still sends a
     * reason.
     */
    RemovalReason reason = RemovalReason.sold;
    Ad ad;

    /**
     * inject(this) fills the presenter field as a side effect, so the return must follow it; the
     * module receives the current ad, which is why ad must already be set.
     */
    @NonNull @Override public final Presenter createPresenter() {
        ArotApplication.getInstance(getActivity()).appComponent
                .deleteAdComponent(new DeleteAdModule(ad))
                .inject(this);
        return presenter;
    }

    @Override protected final int getLayoutResId() {
        return R.layout.fragment_delete_ad;
    }

    /**
     * The ad goes into the arguments, wrapped by Parceler under "ad", the same key
     * DeleteAdFragment$$ExtraInjector reads back.
     */
    public static DeleteAdFragment newInstance(Ad ad) {
        Bundle args = new Bundle();
        args.putParcelable("ad", Parcels.wrap(ad));
        DeleteAdFragment fragment = new DeleteAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the reason the handlers last stored; the outcome arrives later through
     * showDeleteSuccess or showDeleteError.
     */
    @OnClick(R.id.delete_button) void onDeleteSelected() {
        KeyboardUtil.hideKeyboard(this);
        ((DeleteAdPresenter) presenterDelegate.presenter).deleteAd(reason);
    }

    /**
     * Each handler acts only when checked is true, so the uncheck event of the previously chosen
     * button never changes reason; the last button checked wins.
     */
    @OnCheckedChanged(R.id.reason_1) void onReason1Selected(boolean checked) {
        if (checked) {
            reason = RemovalReason.sold;
        }
    }

    @OnCheckedChanged(R.id.reason_2) void onReason2Selected(boolean checked) {
        if (checked) {
            reason = RemovalReason.soldOutside;
        }
    }

    @OnCheckedChanged(R.id.reason_3) void onReason3Selected(boolean checked) {
        if (checked) {
            reason = RemovalReason.unsold;
        }
    }

    @OnCheckedChanged(R.id.reason_4) void onReason4Selected(boolean checked) {
        if (checked) {
            reason = RemovalReason.unsoldRepost;
        }
    }

    @Override public final void showAd(Ad ad) {
        adView.setAd(ad);
    }

    /**
     * showLoading and hideLoading mirror each other, so exactly one of progress bar and content is
     * visible after either call.
     */
    @Override public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The event label is ad.getId(), so ad must be non-null here; finishing the activity closes
     * the whole delete screen.
     */
    @Override public final void showDeleteSuccess() {
        Toast.makeText(getContext(), R.string.ad_deleted, Toast.LENGTH_SHORT).show();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Ad")
                .setAction("Delete")
                .setLabel(ad.getId())
                .build());
        getActivity().finish();
    }

    /**
     * The retry listener reads reason when tapped, so a reason changed after the failure is the
     * one resent.
     */
    @Override public final void showDeleteError() {
        Snackbar.make(getView(), getString(R.string.error_delete_ad), Snackbar.LENGTH_LONG)
                .setAction(R.string.common_retry, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ((DeleteAdPresenter) presenterDelegate.presenter).deleteAd(reason);
                    }
                })
                .show();
    }
}
