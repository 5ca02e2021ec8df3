/*
 * Turns each Conversation into a list row with the ad title, a date, an "author — message" line,
 * the ad photo and the seller avatar. The row is bold when the conversation is unread. The list
 * passed to the constructor goes to BaseRecyclerViewAdapter, and getItem reads rows from it.
 * Tapping a row reports the holder's current conversation to the selection listener, which is
 * ChatFragment on the chat screen. The image loader comes from the application, looked up through
 * the constructor's context.
 */
package com.evrovex.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.ui.common.BaseRecyclerViewAdapter;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    OnConversationSelectionListener selectionListener;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Formats the sent date as month abbreviation and two-digit day in the device locale. For
     * example, 5 March becomes "Mar 05" in an English locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        Conversation conversation = (Conversation) getItem(position);
        Ad ad = conversation.getAd();
        Conversation.Message message = conversation.getMessage();
        SellerInfo sellerInfo = conversation.getSellerInfo();
        AccountInfo buyerInfo = conversation.getBuyerInfo();

        viewHolder.conversation = conversation;
        // A new listener is set on each bind. It reads viewHolder.conversation when clicked, so a
        // recycled row reports the conversation it shows at that moment.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (selectionListener != null) {
                    selectionListener.onConversationSelected(viewHolder.conversation);
                }
            }
        });

        String authorName;
        // The trailing "@" keeps prefixes from matching. With seller id 42, "42@host" counts as
        // the seller, but "421@host" falls through to the buyer's name.
        if (message.getJid().startsWith(sellerInfo.getNumericId() + "@")) {
            authorName = sellerInfo.getOwnerName();
        }
        else {
            authorName = buyerInfo.getOwnerName();
        }

        viewHolder.adTitleTextView.setText(ad.getTitle());
        viewHolder.firstMessageTextView.setText(authorName + " — " + message.getMessage());
        // getSentDate is used as milliseconds since the epoch.
        viewHolder.adDateTextView.setText(dateFormat.format(new Date(message.getSentDate())));

        // Both branches set the typeface because rows are recycled, and a bold row would otherwise
        // stay bold for a read conversation.
        if (conversation.isUnread()) {
            viewHolder.adTitleTextView.setTypeface(null, Typeface.BOLD);
            viewHolder.firstMessageTextView.setTypeface(null, Typeface.BOLD);
        }
        else {
            viewHolder.adTitleTextView.setTypeface(null, Typeface.NORMAL);
            viewHolder.firstMessageTextView.setTypeface(null, Typeface.NORMAL);
        }

        // The 96 dp photo and 36 dp avatar widths are converted to pixels and passed to getUrl,
        // which selects the image URL for that width.
        int maxImageWidth = ImageUtil.dpToPx(context, 96);
        int maxAvatarWidth = ImageUtil.dpToPx(context, 36);

        if (ad.getFirstImage() != null) {
            imageLoader.load(context, ad.getFirstImage().getUrl(maxImageWidth), viewHolder.photoImageView);
        }
        else {
            // Clearing the drawable keeps a recycled row from showing the previous ad's photo.
            viewHolder.photoImageView.setImageDrawable(null);
        }

        if (sellerInfo.hasAvatar()) {
            imageLoader.loadImage(context, sellerInfo.getAvatar().getUrl(maxAvatarWidth), viewHolder.avatarImageView, R.drawable.avatar, R.drawable.avatar);
        }
        else {
            imageLoader.loadResource(context, R.drawable.avatar, viewHolder.avatarImageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation, parent, false);
        return new ViewHolder(v);
    }

    public ConversationRecyclerViewAdapter(Context context, List<Conversation> conversations, OnConversationSelectionListener selectionListener) {
        super(conversations);
        this.context = context;
        this.selectionListener = selectionListener;
        // The context must be an Activity, or this cast throws ClassCastException. ChatFragment
        // passes the context of its host activity.
        imageLoader = ArotApplication.getInstance((Activity) context).getImageLoader();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field holds the same view that the superclass stores.
         */
        public final View itemView;
        @BindView(R.id.imageView_product) public ImageView photoImageView;
        @BindView(R.id.imageView_avatar) public ImageView avatarImageView;
        @BindView(R.id.textView_adTitle) public TextView adTitleTextView;
        @BindView(R.id.textView_adDate) public TextView adDateTextView;
        @BindView(R.id.textView_firstMessage) public TextView firstMessageTextView;
        public Conversation conversation;

        public ViewHolder(View view) {
            super(view);
            this.itemView = view;

            // Fills the @BindView fields through
            // ConversationRecyclerViewAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
