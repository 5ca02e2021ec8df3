/*
 * Shows a contact form with name, contact, message and a reason spinner, and hands the input to
 * ContactUsPresenter, which reports back through the ContactUsView methods to switch between
 * progress, content, field errors and error panels. The presenter and user session are injected in
 * onCreate before the base class runs. The spinner starts with a single placeholder at position 0,
 * and showReasons appends the fetched reasons after it. The saved spinner position is kept in
 * savedState and applied only after the reasons arrive. onItemSelected records the spinner's
 * displayed TextView so that getReason can read the chosen text.
 */
package com.evrovex.ui.contactus;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.text.util.LinkifyCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.ContactReason;
import com.evrovex.data.UserSession;
import com.evrovex.di.contactus.ContactUsModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.ReasonsSpinnerAdapter;
import com.evrovex.util.TextViewUtils;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;
import java.util.regex.Pattern;

public class ContactUsFragment extends BasePresenterFragment implements AdapterView.OnItemSelectedListener, ContactUsView {
  @BindView(R.id.et_contact_contact)
  EditText contactEditText;
  @BindView(R.id.til_contact_contact)
  TextInputLayout contactTextInputLayout;
  @BindView(R.id.tv_contact_contact_value)
  TextView contactTextView;
  @BindView(R.id.content_view)
  View contentView;
  @BindView(R.id.et_contact_message)
  EditText messageEditText;
  @BindView(R.id.til_contact_message)
  TextInputLayout messagesTextInputLayout;
  @BindView(R.id.et_contact_name)
  EditText nameEditText;
  @BindView(R.id.til_contact_name)
  TextInputLayout nameTextInputLayout;
  @BindView(R.id.contact_progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.tv_contact_reason_error)
  TextView reasonErrorTextView;
  @BindView(R.id.scroller_contact_reason)
  Spinner reasonsSpinner;
  @BindView(R.id.generic_error_view)
  View genericErrorView;
  @BindView(R.id.no_connection_error_view)
  View noConnectionErrorView;
  /**
   * Holds the view that shows the current spinner selection; it is set in onItemSelected and read
   * by getReason.
   */
  private TextView selectedReasonView;
  /**
   * Index of the placeholder reason, which onCreateView adds first; it is passed to the adapter
   * and decides when the selected text turns black.
   */
  private int defaultPosition = 0;
  private ReasonsSpinnerAdapter reasonsAdapter;
  ContactUsPresenter presenter;
  UserSession userSession;
  /**
   * Bundle from onCreateView, kept for showReasons, which runs after the reasons load; restoring
   * the position earlier would target entries that do not exist yet.
   */
  private Bundle savedState;

  /**
   * Retry handler that the view binding attaches to both the generic and the no-connection error
   * views; it asks the presenter to fetch the reasons again.
   */
  @OnClick
  void onRetry() {
    ((ContactUsPresenter) presenterDelegate.presenter).retry();
  }

  @Override
  @NonNull
  public final Presenter createPresenter() {
    // Returns the injected field as it is, so it is null unless injection in onCreate has already
    // run.
    return presenter;
  }

  @Override
  protected final int getLayoutResId() {
    return R.layout.fragment_contact_us;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    ArotApplication applicationComponent = ArotApplication.getInstance(getActivity());
    // Injection happens before super.onCreate so that presenter and userSession are already set
    // while the base class creates itself.
    applicationComponent.appComponent.contactUsComponent(new ContactUsModule()).inject(this);
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);

    // A null bundle means a fresh start, and showReasons then leaves the spinner on the
    // placeholder.
    savedState = savedInstanceState;

    reasonsAdapter = new ReasonsSpinnerAdapter(getActivity(), defaultPosition);
    reasonsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // The placeholder is added first, so it sits at position 0 and each fetched reason follows it.
    reasonsAdapter.add(getDefaultReason());

    reasonsSpinner.setOnItemSelectedListener(this);
    reasonsSpinner.setAdapter(reasonsAdapter);

    contactTextView.setText(getString(R.string.contact_us_contact_detail_value));

    // Matches five digits, a hyphen and six digits, such as "12345-678901", which Linkify turns
    // into a "tel:12345-678901" link.
    final Pattern pattern = Pattern.compile("\\d{5}+\\-\\d{6}+");

    LinkifyCompat.addLinks(contactTextView, pattern, "tel:");

    // Runs after linkifying, because the underline spans it strips come from the links that were
    // just added.
    TextViewUtils.stripUnderlines(contactTextView);

    return rootView;
  }

  @OnClick
  void onSendSelected() {
    // Hides the keyboard before the presenter switches the screen to progress, then sends the
    // current field values together with the default reason.
    KeyboardUtil.hideKeyboard(ContactUsFragment.this);
    ((ContactUsPresenter) presenterDelegate.presenter).sendMessage(getName(), getContact(), getMessage(), getReason(), getDefaultReason());
  }

  private String getName() {
    return nameEditText.getText().toString();
  }

  private String getContact() {
    return contactEditText.getText().toString();
  }

  private String getMessage() {
    return messageEditText.getText().toString();
  }

  private String getReason() {
    // Position 0 is the placeholder, so the default reason string is returned; since sendMessage
    // also receives getDefaultReason, the two strings are equal when no reason was chosen.
    if (reasonsSpinner.getSelectedItemPosition() != 0) {
      // Reads the text of the view captured in onItemSelected instead of asking the adapter for
      // the item.
      return selectedReasonView.getText().toString();
    } else {
      return getResources().getString(R.string.contact_us_default_reason);
    }
  }

  @Override
  public final void showNameError() {
    nameTextInputLayout.setError(getString(R.string.contact_invalid_message_or_name));
  }

  @Override
  public final void showContactError() {
    contactTextInputLayout.setError(getString(R.string.contact_invalid_contact));
  }

  @Override
  public final void showMessageError() {
    messagesTextInputLayout.setError(getString(R.string.contact_invalid_message_or_name));
  }

  @Override
  public final void showReasonError() {
    reasonErrorTextView.setVisibility(View.VISIBLE);
  }

  /**
   * Clears the three field errors and both error panels; the reason error is cleared separately
   * through hideReasonError.
   */
  @Override
  public final void hideErrors() {
    nameTextInputLayout.setError(null);
    contactTextInputLayout.setError(null);
    messagesTextInputLayout.setError(null);
    genericErrorView.setVisibility(View.GONE);
    noConnectionErrorView.setVisibility(View.GONE);
  }

  @Override
  public final void showProgress() {
    // Progress and content swap visibility, and hideProgress reverses the swap.
    progressBar.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
  }

  @Override
  public final void hideProgress() {
    progressBar.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showSuccess() {
    Toast.makeText(getContext(), R.string.contact_message_sent_success, Toast.LENGTH_SHORT).show();

    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
      .setCategory("Contact")
      .setAction("Send Message");

    // The analytics event gets the user id as its label only for a present, logged-in session, and
    // is sent without a label otherwise.
    if ((userSession != null) && userSession.isLoggedIn()) {
      builder.setLabel(userSession.getUserId());
    }

    // Sends the event through the tracker inherited from the base fragment.
    tracker.send(builder.build());
  }

  @Override
  public final void showError(ErrorResponse e) {
    // The snackbar stays until dismissed; its retry reads the fields at the moment of the click,
    // so any edits made after the error are included.
    Snackbar.make(getView(), e.getErrorMessage(), Snackbar.LENGTH_INDEFINITE)
      .setAction(R.string.action_retry, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ((ContactUsPresenter) presenterDelegate.presenter).sendMessage(getName(), getContact(), getMessage(), getReason(), getDefaultReason());
        }
      }).show();
  }

  @NonNull
  private String getDefaultReason() {
    return getResources().getString(R.string.contact_us_default_reason);
  }

  @Override
  public final void hideReasonError() {
    reasonErrorTextView.setVisibility(View.GONE);
  }

  @Override
  public final void showReasons(List<ContactReason> reasons) {
    for (ContactReason reason : reasons) {
      // Each reason name is appended after the placeholder, so the reason at list index i ends up
      // at spinner position i + 1.
      reasonsAdapter.add(reason.name);
    }

    if (savedState != null) {
      // Uses the position saved under "spinnerPosition" and falls back to 0, the placeholder, if
      // the key is missing.
      reasonsSpinner.setSelection(savedState.getInt("spinnerPosition", defaultPosition), true);
    }
  }

  @Override
  public final void showNoConnection() {
    noConnectionErrorView.setVisibility(View.VISIBLE);
    // Hides the form so that only the no-connection panel, which retries on click, is shown.
    contentView.setVisibility(View.GONE);
  }

  @Override
  public final void showGenericError() {
    genericErrorView.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
  }

  @Override
  public final void closeScreen() {
    // Finishes the host activity, which is ContactUsActivity when the screen was opened through
    // its start method.
    getActivity().finish();
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Child 0 of the spinner is the single view that displays the selected item.
    selectedReasonView = (TextView) parent.getChildAt(0);

    // A real reason turns the text black, while the placeholder keeps the adapter's styling.
    if (position != defaultPosition) {
      selectedReasonView.setTextColor(Color.BLACK);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the position under the key that showReasons reads after recreation.
    outState.putInt("spinnerPosition", reasonsSpinner.getSelectedItemPosition());
  }
}
