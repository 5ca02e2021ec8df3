/*
 * Inflates a row layout into this horizontal LinearLayout and, in setAd, fills it from an Ad: the
 * title, a grouped price set in a string resource, the address and a thumbnail of the first image.
 * Both constructors run init, which finds the child views that setAd writes to.
 */
package com.evrovex.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.util.ImageUtil;

import java.text.DecimalFormat;

/**
 * A one-row summary of an ad: its first photo, title, price and address.
 */
public class AdView extends LinearLayout {

    /**
     * Groups thousands by the default locale with no decimals, as the ad lists do.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,###");

    private ImageView photoImageView;
    private TextView titleTextView;
    private TextView priceTextView;
    private TextView addressTextView;

    public AdView(Context context) {
        super(context);
        init(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Inflated with attachToRoot true, so the layout's views become children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_ad, this, true);
        photoImageView = findViewById(R.id.photoImageView);
        titleTextView = findViewById(R.id.title);
        priceTextView = findViewById(R.id.adPrice);
        addressTextView = findViewById(R.id.adAddress);
    }

    public void setAd(Ad ad) {
        titleTextView.setText(ad.getTitle());
        // The price is grouped and then inserted into the price_format string; in an English
        // locale 1250000 becomes "1,250,000".
        priceTextView.setText(getContext().getString(R.string.price_format, priceFormat.format(ad.getPrice())));
        addressTextView.setText(ad.getAddress());

        if (ad.getImages() != null && ad.getImages().size() > 0) {
            // The thumbnail is requested at 96 dp in pixels, for example 288 px at density 3.
            int imageSize = ImageUtil.dpToPx(getContext(), 96);
            ArotApplication.getInstance(getContext()).getImageLoader()
                    .loadImage(getContext(), ad.getFirstImage().getThumbUrl(imageSize), photoImageView, 0, 0);
        } else {
            // Cleared so a view given a new ad does not keep the previous ad's photo.
            photoImageView.setImageDrawable(null);
        }
    }
}
