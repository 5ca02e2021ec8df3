/*
 * Shows ChatMessage rows in a RecyclerView with three layouts: left for other users, right for own
 * messages, and an offer layout with accept and reject buttons. getItemViewType classifies each
 * message, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills text, date,
 * avatar and, for offers, button state. Button clicks go to offerActionListener, which callers set
 * on the package-private field; with none set, clicks do nothing.
 */
package com.evrovex.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Note;
import com.evrovex.ui.common.BaseRecyclerViewAdapter;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChatMessageRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private ImageLoader imageLoader;
    /**
     * May be null; the click handlers check it before each call.
     */
    OfferActionListener offerActionListener;

    /**
     * Month abbreviation, day and 24-hour time in the device locale, with no year. One instance is
     * reused for every row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault());

    public ChatMessageRecyclerViewAdapter(Context context, List<ChatMessage> chatMessageList) {
        super(chatMessageList);
        this.context = context;
        // The cast means the adapter must be built with an Activity, not just any Context.
        ArotApplication app = ArotApplication.getInstance((Activity) context);
        imageLoader = app.getImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 0: other user's message, 2: offer, anything else: own message
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_message_left, parent, false);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.item_message_offer, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_message_right, parent, false);
        }

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageViewHolder viewHolder = (MessageViewHolder) holder;
        ChatMessage message = (ChatMessage) getItem(position);
        viewHolder.message = message;

        // Message text is rendered as HTML. On API 24 and above the flags form with 0 is used, and
        // older versions fall back to the one-argument call.
        viewHolder.messageTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message.getMessage(), 0) : Html.fromHtml(message.getMessage()));

        viewHolder.dateTextView.setText(dateFormat.format(message.getDate()));
        // The avatar URL is requested at 64dp converted to pixels for this screen, and
        // R.drawable.avatar is passed for both drawable arguments.
        imageLoader
                .loadImage(context, message.getChatAvatar().getUrl(ImageUtil.dpToPx(context, 64))
                        , viewHolder.avatarImageView, R.drawable.avatar, R.drawable.avatar);

        // Holders of type 1 are only reused for own messages, so skipping the name here never
        // leaves another sender's name showing.
        if (!message.isMe())
            viewHolder.userName.setText(message.getChatUserName());

        // Only the offer layout has the buttons, so they are non-null just in this branch.
        if (getItemViewType(position) == 2) {
            //offer item
            if (viewHolder.message.isOfferConsumed()) {
                viewHolder.btnOfferAccept.setEnabled(false);
                viewHolder.btnOfferReject.setEnabled(false);
            } else {
                viewHolder.btnOfferAccept.setEnabled(true);
                viewHolder.btnOfferReject.setEnabled(true);
                // The handlers read viewHolder.message when clicked. After the holder is rebound
                // to another offer, a click reports the newer message.
                viewHolder.btnOfferAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (offerActionListener != null)
                            offerActionListener.onOfferAccepted(viewHolder.message);
                    }
                });
                viewHolder.btnOfferReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (offerActionListener != null)
                            offerActionListener.onOfferRejected(viewHolder.message);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = (ChatMessage) getItem(position);

        // If isMe is true the result is 1, even for an offer template. If isMe is false and the
        // message is TEMPLATE, SELLER and OFFER, the result is 2. Everything else gives 0.
        return chatMessage.isMe() ? 1 :
                chatMessage.getDisplayType() == Note.DisplayType.TEMPLATE
                        && chatMessage.getNoteType() == Note.NoteType.SELLER
                        && chatMessage.getTemplateType() == Note.TemplateType.OFFER ? 2 : 0;
    }


    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        /**
         * Set on every bind so the click handlers know which message the row shows now.
         */
        public ChatMessage message;

        @BindView(R.id.message_tv)
        public TextView messageTextView;

        @BindView(R.id.chat_user_name)
        public TextView userName;

        @BindView(R.id.avatar)
        public ImageView avatarImageView;

        @BindView(R.id.date_tv)
        public TextView dateTextView;

        /**
         * Null in the left and right layouts, which have no offer buttons.
         */
        @Nullable()
        @BindView(R.id.btn_offer_reject)
        public Button btnOfferReject;

        @Nullable()
        @BindView(R.id.btn_offer_accept)
        public Button btnOfferAccept;

        public MessageViewHolder(View view) {
            super(view);
            rootView = view;
            // Fills the @BindView fields from this row's view.
            ButterKnife.bind(this, rootView);
        }
    }
}
