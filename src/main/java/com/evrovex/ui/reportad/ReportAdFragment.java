/*
 * Shows the ad being reported, a spinner of complaint types and a comment box, and passes report
 * and retry taps to ReportAdPresenter, which drives this class back through the ReportAdView
 * methods. createPresenter builds the presenter from a module holding the ad, so ad must already
 * be set. The spinner adapter wraps the saved complaint-type list, so loaded types can be shown
 * again after the fragment is recreated.
 */
package com.evrovex.ui.reportad;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.ComplainType;
import com.evrovex.api.model.Image;
import com.evrovex.di.reportad.ReportAdModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.ParcelerBundler;
import com.google.android.gms.analytics.HitBuilders;

import icepick.State;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ReportAdFragment extends BasePresenterFragment implements ReportAdView {

	/**
	 * The class's full name, used by ReportAdActivity as the fragment tag.
	 */
	public static final String fragmentTag = ReportAdFragment.class.getName();

	@BindView(R.id.content_view) View contentView;
	@BindView(R.id.progress_bar) ProgressBar progressBar;
	@BindView(R.id.rl_error_view) View genericErrorView;
	@BindView(R.id.no_connection_error_view) View noConnectionErrorView;
	@BindView(R.id.complainTypesIgnoreEditText) EditText complainTypesIgnoreEditText;
	@BindView(R.id.complainTypesSpinner) Spinner complainTypesSpinner;
	@BindView(R.id.commentEditText) EditText commentEditText;
	@BindView(R.id.reportButton) Button reportButton;
	@BindView(R.id.photoImageView) ImageView adPhotoImageView;
	@BindView(R.id.title) TextView adTitleTextView;
	@BindView(R.id.adAddress) TextView adAddressTextView;
	@BindView(R.id.adPrice) TextView adPriceTextView;

	/**
	 * Set by ReportAdFragment_MembersInjector inside createPresenter; the click handlers reach the
	 * presenter through presenterDelegate instead.
	 */
	ReportAdPresenter presenter;

	/**
	 * Set from the 'ad' argument by ReportAdFragment$$ExtraInjector and used by createPresenter
	 * and the analytics label.
	 */
	Ad ad;

	/**
	 * Saved by ReportAdFragment$$Icepick. Because the adapter wraps this same list,
	 * showComplainTypes fills it too.
	 */
	@State(ParcelerBundler.class)
	List<ComplainType> complainTypes = new ArrayList<>();

	private ComplainTypeSpinnerAdapter adapter;
	private ImageLoader imageLoader;
	/**
	 * Groups thousands and drops fractions, e.g. 1234567 becomes 1,234,567 where the locale
	 * separator is a comma.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#,###");

	@NonNull
	@Override
	public Presenter createPresenter() {
		// Injection sets presenter to an instance built from a ReportAdModule holding ad, and that
		// same instance is returned.
		ArotApplication.getInstance(getActivity()).appComponent
			.reportAdComponent(new ReportAdModule(ad))
			.inject(this);
		return presenter;
	}

	public static ReportAdFragment newInstance(Ad ad) {
		Bundle args = new Bundle();
		// Stored under 'ad', the key the extra injector reads back.
		args.putParcelable("ad", Parcels.wrap(ad));
		ReportAdFragment fragment = new ReportAdFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_report_ad;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ArotApplication.getInstance(getActivity()).getImageLoader();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Built on the complainTypes field itself, so restored types appear at once.
		adapter = new ComplainTypeSpinnerAdapter(getContext(), complainTypes);
		complainTypesSpinner.setAdapter(adapter);

		// Each touch on the spinner first moves focus to complainTypesIgnoreEditText; returning
		// false lets the spinner still open its list.
		complainTypesSpinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				complainTypesIgnoreEditText.requestFocus();
				return false;
			}
		});
		// Returning true consumes every touch, so touching this field does not give it focus
		// through the normal touch handling.
		complainTypesIgnoreEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
	}

	@OnClick(R.id.reportButton) void onReportSelected() {
		// The keyboard is hidden before submitting; the selected type is null when the spinner has
		// no items.
		KeyboardUtil.hideKeyboard(this);
		((ReportAdPresenter) presenterDelegate.presenter).submitReport(getSelectedComplainType(), getComment());
	}

	/**
	 * Both the generic and the no-connection error panels trigger a reload of complaint types.
	 */
	@OnClick({R.id.rl_error_view, R.id.no_connection_error_view}) void onRetrySelected() {
		((ReportAdPresenter) presenterDelegate.presenter).retry();
	}

	private ComplainType getSelectedComplainType() {
		return (ComplainType) complainTypesSpinner.getSelectedItem();
	}

	private String getComment() {
		return commentEditText.getText().toString();
	}

					// ========================
				// ====== VIEW METHODS ======
				// ========================

	@Override
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}

	@Override
	public void showContent() {
		progressBar.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}

	@Override public void showComplainTypes(List<ComplainType> complainTypes) {
		adapter.clear();
		adapter.addAll(complainTypes);
	}

	@Override
	public void showReportSuccess() {
		Toast.makeText(getContext(), R.string.ad_reported, Toast.LENGTH_SHORT).show();
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Ad")
			.setAction("Report")
			.setLabel(ad.getId())
			.build());
		getActivity().finish();
	}

	@Override
	public void showError(ErrorResponse errorResponse) {
		// The snackbar stays until dismissed; its retry uses the type and comment selected when
		// tapped, not those of the failed attempt.
		Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_INDEFINITE)
			.setAction(R.string.common_retry, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((ReportAdPresenter) presenterDelegate.presenter).submitReport(getSelectedComplainType(), getComment());
				}
			})
			.show();
	}

	@Override public void showAd(Ad ad) {
		List<Image> images = ad.getImages();
		adTitleTextView.setText(ad.getTitle());
		String formattedPrice = priceFormat.format(ad.getPrice());
		adPriceTextView.setText(getString(R.string.price_format, formattedPrice));
		adAddressTextView.setText(ad.getAddress());

		int imageSize = ImageUtil.dpToPx(getContext(), 96);
		// A null or empty image list skips the loader and shows the avatar drawable directly.
		if (images != null && images.size() > 0) {
			imageLoader.loadImage(getContext(), ad.getFirstImage().getUrl(imageSize), adPhotoImageView, R.drawable.avatar, R.drawable.avatar);
		} else {
			adPhotoImageView.setImageResource(R.drawable.avatar);
		}
	}

	@Override
	public void hideErrors() {
		genericErrorView.setVisibility(View.GONE);
		noConnectionErrorView.setVisibility(View.GONE);
	}

	@Override
	public void showGenericError() {
		// hideErrors does not bring the content back; the presenter's later showContent does.
		genericErrorView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}

	@Override
	public void showNoConnectionError() {
		noConnectionErrorView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}
}
