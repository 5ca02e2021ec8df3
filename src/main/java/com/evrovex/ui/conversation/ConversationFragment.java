/*
 * Shows a chat about one ad: a message list, a horizontal strip of quick-reply notes, a text box
 * with a send button, and an ad header. The fragment is the view of a ConversationPresenter. It
 * forwards user actions to the presenter, such as sending, retrying, tapping notes and offers, and
 * accepting or rejecting offers, and the presenter calls back to change the screen. Each callback
 * that changes views posts its work with runOnUiThread, so it can be called from any thread.
 * createPresenter reads the injected conversation, and onViewCreated builds both adapters before
 * it asks the presenter to load notes. XMPP presence is sent as available on resume and as away on
 * pause.
 */
package com.evrovex.ui.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.appsflyer.AppsFlyerLib;
import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.Note;
import com.evrovex.di.conversation.ConversationModule;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.common.decoration.ListSpacingItemDecoration;
import com.evrovex.ui.common.view.AdView;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.offer.OfferDialog;
import com.evrovex.ui.offer.OfferDialogActionListener;
import com.evrovex.util.AppleEventServiceInteractor;
import com.google.android.gms.analytics.HitBuilders;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.Presence;
import org.parceler.Parcels;

public class ConversationFragment extends BasePresenterFragment implements ConversationView,
    OfferActionListener, OnNoteClickListener, OfferDialogActionListener {
  public static final String TAG = ConversationFragment.class.getName();

  @BindView(R.id.contentView) View contentView;
  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.genericErrorView) View genericErrorView;
  @BindView(R.id.noConnectionErrorView) View noConnectionErrorView;
  @BindView(R.id.conversation_list) RecyclerView conversationRecyclerView;
  @BindView(R.id.note_divider) View noteDivider;
  @BindView(R.id.note_list) RecyclerView chatNoteRecyclerView;
  @BindView(R.id.message) EditText messageEditText;
  @BindView(R.id.send) Button sendButton;
  @BindView(R.id.advertisement) AdView adView;

  /**
   * Filled by the Dagger injection inside createPresenter. The other methods reach the presenter
   * through the inherited presenterDelegate instead.
   */
  ConversationPresenter presenter;
  /**
   * Set only when the 'offer' extra exists and null otherwise. getOfferPrice returns it.
   */
  @Nullable Integer offerId;
  Conversation conversation;
  /**
   * Passed to messageAdapter in onViewCreated. markOfferAnswered flags entries in this list before
   * it refreshes the adapter.
   */
  List<ChatMessage> messages = new ArrayList<>();
  private ChatMessageRecyclerViewAdapter messageAdapter;
  private ChatNoteRecyclerViewAdapter noteAdapter;
  private String eventName = "ad_reply_submit";
  /**
   * Groups thousands and prints no fraction. For example, 1234567.8 becomes "1,234,568" with
   * English separators, because DecimalFormat uses the default locale's symbols.
   */
  private DecimalFormat priceFormat = new DecimalFormat("#,###");


  /**
   * Builds the conversation subcomponent around the current conversation and injects this
   * fragment, which fills presenter. The conversation field must already hold the injected extra,
   * or the module receives null.
   */
  @NonNull @Override public final Presenter createPresenter() {
    ArotApplication.getInstance(getActivity())
        .appComponent
        .conversationComponent(new ConversationModule(conversation))
        .inject(this);
    return presenter;
  }

  /**
   * The "conversation" key must match the key that ConversationFragment$$ExtraInjector reads.
   */
  public static ConversationFragment newInstance(Conversation conversation) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("conversation", Parcels.wrap(conversation));
    ConversationFragment fragment = new ConversationFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * offer must not be null, because putInt unboxes it.
   */
  public static ConversationFragment newInstanceWithOffer(Conversation conversation,
      Integer offer) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("conversation", Parcels.wrap(conversation));
    bundle.putInt("offer", offer);
    ConversationFragment fragment = new ConversationFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected final int getLayoutResId() {
    return R.layout.fragment_conversation;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    float px = getResources().getDisplayMetrics().density;
    // Converts 16 dp to pixels for the spacing between list items. For example, a density of 2.0
    // gives 32 px.
    int spacing = (int) (px * 16);

    conversationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    conversationRecyclerView.addItemDecoration(new ListSpacingItemDecoration(spacing, true));
    messageAdapter = new ChatMessageRecyclerViewAdapter(getContext(), messages);
    messageAdapter.offerActionListener = this;
    conversationRecyclerView.setAdapter(messageAdapter);

    chatNoteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    chatNoteRecyclerView.addItemDecoration(new ListSpacingItemDecoration(spacing, false));
    // The note strip starts empty, and showNotes fills it later.
    noteAdapter = new ChatNoteRecyclerViewAdapter(getContext(), new ArrayList<>(), this);
    chatNoteRecyclerView.setAdapter(noteAdapter);

    // Needs a non-null conversation, which the required extra provides.
    adView.setAd(conversation.getAd());

    ((ConversationPresenter) presenterDelegate.presenter).loadNotes();
  }

  @Override public void onResume() {
    super.onResume();
    ConversationPresenter conversationPresenter = (ConversationPresenter) presenterDelegate.presenter;
    Presence presence = new Presence(Presence.Type.available);
    presence.setMode(Presence.Mode.available);
    conversationPresenter.sendStanza(presence);
  }

  /**
   * The presence type stays available and only the mode changes to away, so the user still shows
   * as online but idle.
   */
  @Override public void onPause() {
    super.onPause();
    ConversationPresenter conversationPresenter = (ConversationPresenter) presenterDelegate.presenter;
    Presence presence = new Presence(Presence.Type.available);
    presence.setMode(Presence.Mode.away);
    conversationPresenter.sendStanza(presence);
  }

  /**
   * Sends the raw text. The box is cleared only when the presenter calls onMessageSent.
   */
  @OnClick(R.id.send) void onSendSelected() {
    ((ConversationPresenter) presenterDelegate.presenter).sendMessage(messageEditText.getText().toString());
  }

  @OnTextChanged(R.id.message) void onMessageTextChanged(CharSequence s) {
    // Send is enabled only when the text has a non-whitespace character, so "  " keeps it
    // disabled.
    sendButton.setEnabled(s.toString().trim().length() > 0);
  }

  @OnClick({R.id.genericErrorView, R.id.noConnectionErrorView}) void onRetry() {
    ((ConversationPresenter) presenterDelegate.presenter).connectXmpp();
  }

  @Override public final void showLoading() {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override public final void hideLoading() {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
      }
    });
  }

  /**
   * This only clears the error views. The progress bar is shown by showLoading.
   */
  @Override public final void hideErrors() {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        genericErrorView.setVisibility(View.GONE);
        noConnectionErrorView.setVisibility(View.GONE);
      }
    });
  }

  /**
   * The null check skips the update when the views were unbound before the posted runnable ran.
   * After adding, the list scrolls to the newest item, at index count - 1.
   */
  @Override public final void addMessage(final ChatMessage message) {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        if (conversationRecyclerView != null) {
          messageAdapter.addItem(message);
          conversationRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
      }
    });
  }

  /**
   * The box is cleared on the UI thread, while analytics are sent from the calling thread. The ad
   * id is used as the event label.
   */
  @Override public final void onMessageSent(final Ad ad) {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        messageEditText.setText("");
      }
    });
    tracker.send(new HitBuilders.EventBuilder().setCategory("Message").setAction("Send").setLabel(ad.getId()).build());
    // Sends eventName, which is "ad_reply_submit" until setEventName replaces it.
    AppsFlyerLib.getInstance().logEvent(getActivity().getApplicationContext(), eventName, null);
  }

  @Override public final Map<String, String> getReplacements() {
    return replacements;
  }

  /**
   * Replaces the event name that onMessageSent logs.
   */
  @Override public final void setEventName(String text) {
    eventName = text;
  }

  @Override public final String getEventNamePrefix() {
    return "ad_reply";
  }

  @Override public final void showNotes(final List<Note> notes) {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        ConversationFragment.this.chatNoteRecyclerView.setVisibility(View.VISIBLE);
        noteAdapter.setNotes(notes);
        noteDivider.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * True only before any message is shown, so default text is offered only for an empty
   * conversation.
   */
  @Override public final boolean shouldShowDefault() {
    return messageAdapter.getItemCount() == 0;
  }

  @Override public final void showDefaultText(final String defaultText) {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        messageEditText.setText(defaultText);
        // Moves the cursor to the end of the inserted text.
        messageEditText.setSelection(defaultText.length());
      }
    });
  }

  @Override public final boolean hasNoNotes() {
    return noteAdapter.getItemCount() == 0;
  }

  @Override public final CharSequence formatPrice(double price) {
    return priceFormat.format(price);
  }

  /**
   * Consumed offers are tracked in the user session by offer id, so the state lasts beyond this
   * fragment.
   */
  @Override public final boolean isOfferConsumed(String offerId) {
    return ArotApplication.getInstance(getActivity()).getUserSession().isOfferConsumed(offerId);
  }

  /**
   * Records the answer in the session first, then updates the matching rows on the UI thread.
   */
  @Override public final void markOfferAnswered(final String offerId, String offerText) {
    ArotApplication.getInstance(getActivity()).getUserSession().markOfferConsumed(offerId, offerText);
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        // The answered offer's row is redrawn with its buttons disabled.
        for (ChatMessage message : messages) {
          // An offer's id is compared with the message's stanza id, so each message sent as that
          // stanza is flagged.
          if (offerId.equals(message.getStanzaId())) message.setOfferConsumed(true);
        }
        messageAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override public final Integer getOfferPrice() {
    return offerId;
  }

  @Override public final String getCacheKey() {
    ArotApplication.getInstance(getActivity());
    return ArotApplication.getChirkutNotesKey();
  }

  /**
   * Each error view replaces the content. onRetry hides them again through hideErrors.
   */
  @Override public final void showGenericError() {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        genericErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Works like showGenericError but uses the no-connection view. The progress bar is left as it
   * is.
   */
  @Override public final void showNoConnectionError() {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        noConnectionErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Opens the detail screen of the conversation's ad through launchClearTop.
   */
  @OnClick(R.id.advertisement) void onClickAd() {
    AdDetailActivity.launchClearTop(getContext(), conversation.getAd());
  }

  /**
   * Puts the note body in the box with the cursor at its end, and logs the note title as a "Macro"
   * event.
   */
  @Override public final void onNoteClick(Note note) {
    messageEditText.setText(note.body);
    messageEditText.setSelection(note.body.length());
    tracker.send(new HitBuilders.EventBuilder().setCategory("Message").setAction("Macro").setLabel(note.title).build());
  }

  @Override public final void onOfferNoteClick() {
    OfferDialog dialog = OfferDialog.newInstance();
    // Sets this fragment as the dialog's listener, so a confirmed offer returns through
    // onOfferConfirmed.
    dialog.listener = this;
    dialog.show(getActivity().getSupportFragmentManager(), OfferDialog.className);
  }

  @Override public final void onOfferConfirmed(int offerId) {
    ((ConversationPresenter) presenterDelegate.presenter).sendOffer(offerId);
    tracker.send(new HitBuilders.EventBuilder().setCategory("Message").setAction("Offer").setLabel(String.valueOf(offerId)).build());
  }

  /**
   * Only OFFER-template messages reach the presenter, and any other type is ignored.
   * onOfferRejected uses the same check.
   */
  @Override public final void onOfferAccepted(ChatMessage message) {
    if (message.getTemplateType() == Note.TemplateType.OFFER) {
      ((ConversationPresenter) presenterDelegate.presenter).acceptOffer(message);
    }
  }

  @Override public final void onOfferRejected(ChatMessage message) {
    if (message.getTemplateType() == Note.TemplateType.OFFER) {
      ((ConversationPresenter) presenterDelegate.presenter).rejectOffer(message);
    }
  }

  @Override public final void logJson(String data) {
    // Hands the raw data string to AppleEventServiceInteractor.startTracking.
    AppleEventServiceInteractor.startTracking(getActivity(), data);
  }

  /**
   * Every event logged here uses the "Message" category, like the fragment's other tracker calls.
   */
  @Override public final void logEvent(String action, String label) {
    tracker.send(new HitBuilders.EventBuilder().setCategory("Message").setAction(action).setLabel(label).build());
  }
}
