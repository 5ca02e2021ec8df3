/*
 * Renders each notification as a row with an HTML-formatted title, a relative date, a thumbnail
 * and a selected state that marks it as highlighted. The list given to the constructor is passed
 * to BaseRecyclerViewAdapter and is also read directly by onBindViewHolder. A tap on a row goes to
 * the NotificationClickListener together with that row's notification and position.
 */
package com.evrovex.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Notification;
import com.evrovex.ui.common.BaseRecyclerViewAdapter;
import com.evrovex.util.DateUtil;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;
import com.evrovex.util.NotificationsUtil;

import java.util.List;

public class NotificationsRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    /**
     * Thumbnail edge of 96 dp converted to pixels by ImageUtil.dpToPx; it is used to request an
     * image URL of matching size.
     */
    int thumbSize;
    private ImageLoader imageLoader;
    List<Notification> notifications;
    NotificationClickListener clickListener;
    private Context context;

    /**
     * context must be an Activity because of the cast used to reach the image loader; any other
     * Context throws ClassCastException.
     */
    public NotificationsRecyclerViewAdapter(Context context, List<Notification> notifications, NotificationClickListener clickListener) {
        super(notifications);
        this.context = context;
        this.notifications = notifications;
        this.thumbSize = ImageUtil.dpToPx(context, 96);
        this.imageLoader = ArotApplication.getInstance((Activity) context).getImageLoader();
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationsViewHolder notificationsViewHolder = (NotificationsViewHolder) holder;
        // Bold segments of the message are turned into HTML. The legacy flag on API 24 and later
        // and the deprecated call below parse it the same way on every version.
        String titleString = NotificationsUtil.formatBoldSegment(notifications.get(position).getMessage());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            notificationsViewHolder.title.setText(Html.fromHtml(titleString, Html.FROM_HTML_MODE_LEGACY));
        else
            //noinspection deprecation
            notificationsViewHolder.title.setText(Html.fromHtml(titleString));

        notificationsViewHolder.date.setText(DateUtil.formatRelative(notifications.get(position).getTimestamp()));
        // A highlighted notification is shown as a selected row, and a cleared one as unselected
        // after the next rebind.
        notificationsViewHolder.rowLinearLayout.setSelected(notifications.get(position).isHighlighted());
        // The listener captures the position at bind time, and each rebind replaces the row's
        // previous listener.
        notificationsViewHolder.rowLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onNotificationClick(notifications.get(position), position);
                }
            }
        });
        imageLoader.load(context, notifications.get(position).getThumbImage().getUrl(thumbSize), notificationsViewHolder.thumbAdImageView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the RecyclerView adds the row itself while the row still
        // gets the parent's layout params.
        return new NotificationsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false));
    }


    /**
     * Holds one row's views, which ButterKnife fills through
     * NotificationsRecyclerViewAdapter$NotificationsViewHolder_ViewBinding.
     */
    public static class NotificationsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.date)
        TextView date;


        @BindView(R.id.thumbAd)
        ImageView thumbAdImageView;

        @BindView(R.id.rowLinearLayout)
        LinearLayout rowLinearLayout;

        public NotificationsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
