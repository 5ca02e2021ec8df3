/*
 * Shows one row per ad held by the base adapter, using the item_profile_ad layout. The price is
 * grouped with separators, and the first image is fetched through the application's shared image
 * loader at a size derived from 96dp. Each bind stores the ad on its ViewHolder, so the click
 * handler reads the ad of the row that was tapped rather than one captured elsewhere.
 */
package com.evrovex.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.ui.common.BaseRecyclerViewAdapter;
import com.evrovex.ui.home.OnAdSelectionListener;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lists the signed-in user's own ads on the profile screen: photo, title and price. A tap hands
 * the row's photo view and ad to the listener. The context must be an Activity.
 */
public class ProfileRecyclerViewAdapter extends BaseRecyclerViewAdapter<Ad, ProfileRecyclerViewAdapter.ViewHolder> {
    private final OnAdSelectionListener listener;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * The pattern has no fraction digits, so a fractional part is rounded away. Grouping follows
     * the default locale, so 1234567 can show as "1,234,567".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#,###");

    public ProfileRecyclerViewAdapter(Context context, List<Ad> ads, OnAdSelectionListener listener) {
        super(ads);
        this.context = context;
        this.listener = listener;
        // The cast throws ClassCastException for a non-Activity context. Every row reuses this one
        // loader.
        this.imageLoader = ArotApplication.getInstance((Activity) context).getImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click listener below reads holder.ad when tapped, so it must be set here on each
        // bind.
        holder.ad = getItem(position);
        holder.titleTextView.setText(holder.ad.getTitle());
        holder.priceTextView.setText(context.getString(R.string.profile_ad_price, priceFormat.format(holder.ad.getPrice())));

        if (holder.ad.getFirstImage() != null) {
            // The image URL is requested for the pixel size that 96dp converts to on this device.
            imageLoader.load(context, holder.ad.getFirstImage().getUrl(ImageUtil.dpToPx(context, 96)), holder.photoImageView);
        } else {
            // A recycled row must not keep the previous ad's photo.
            Glide.clear(holder.photoImageView);
        }

        // The listener is set again on every bind because a recycled row still has the listener
        // from its previous ad.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps do nothing.
                if (listener != null) {
                    listener.onAdSelected(holder.photoImageView, holder.ad);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photoImageView;
        final TextView titleTextView;
        final TextView priceTextView;
        Ad ad;

        public ViewHolder(View view) {
            super(view);
            photoImageView = view.findViewById(R.id.profile_ad_photo);
            titleTextView = view.findViewById(R.id.profile_ad_title);
            priceTextView = view.findViewById(R.id.profile_ad_price);
        }
    }
}
