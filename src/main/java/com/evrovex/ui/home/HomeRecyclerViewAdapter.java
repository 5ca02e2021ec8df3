/*
 * Adapts a list of ads to the home RecyclerView with two row types, a full ad row and a loading
 * row. A row is a loading row when its item equals ProgressAd.placeholder; the items list and
 * getItem come from BaseRecyclerViewAdapter. Binding fills title, formatted price, address and a
 * first-image picture, and a tap is forwarded to the OnAdSelectionListener with the row's image
 * view.
 */
package com.evrovex.ui.home;

import android.app.Activity;
import android.content.Context;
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
import com.evrovex.api.model.Ad;
import com.evrovex.ui.common.BaseRecyclerViewAdapter;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;

import java.text.DecimalFormat;
import java.util.List;

public class HomeRecyclerViewAdapter extends BaseRecyclerViewAdapter<Ad, RecyclerView.ViewHolder> {

  private final OnAdSelectionListener listener;
  private ImageLoader imageLoader;
  private Context context;
  /**
   * Groups thousands and drops decimals, so 1234567.8 becomes 1,234,568 in an English locale
   * before it goes into the price_format string.
   */
  private DecimalFormat priceFormat = new DecimalFormat("#,###");

  public HomeRecyclerViewAdapter(Context context, List<Ad> adList,
      OnAdSelectionListener listener) {
    super(adList);
    this.context = context;
    this.listener = listener;
    // The context is cast to Activity to reach the application's image loader, so any other
    // context throws ClassCastException.
    this.imageLoader = ArotApplication.getInstance((Activity) context).getImageLoader();
  }

  @Override public int getItemViewType(int position) {
    // Type 1 is the loading row and type 0 an ad row; onCreateViewHolder relies on these two
    // values.
    return items.get(position).equals(ProgressAd.placeholder) ? 1 : 0;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Any type other than 0 inflates the progress row.
    if (viewType == 0) {
      holder =
          new ItemViewHolder(LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_home_ad, parent, false));
    } else {
      holder =
          new ProgressViewHolder(LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_progress, parent, false));
    }
    return holder;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // Loading rows have nothing to bind.
    if (holder instanceof HomeRecyclerViewAdapter.ItemViewHolder) {
      final ItemViewHolder itemHolder = (ItemViewHolder) holder;
      itemHolder.ad = getItem(position);
      itemHolder.titleTextView.setText(itemHolder.ad.getTitle());
      itemHolder.priceTextView.setText(context.getString(R.string.price_format,
          priceFormat.format(itemHolder.ad.getPrice())));
      itemHolder.addressTextView.setText(itemHolder.ad.getAddress());

      if (itemHolder.ad.getImages() != null && itemHolder.ad.getImages().size() > 0) {
        // Ads flagged isBlocket use the full image URL and the rest the thumbnail URL, both sized
        // from the screen's largest dimension.
        String thumbUrl =
            !itemHolder.ad.isBlocket() ? itemHolder.ad.getFirstImage()
                .getThumbUrl(ImageUtil.getScreenMaxDimension(context)) : itemHolder.ad.getFirstImage()
                .getUrl(ImageUtil.getScreenMaxDimension(context));
        imageLoader.loadImage(context, thumbUrl, itemHolder.photoImageView, 0, 0);
      } else {
        // A recycled row for an ad without images is cleared so it does not keep the previous ad's
        // picture.
        itemHolder.photoImageView.setImageDrawable(null);
      }

      // The listener reads itemHolder.ad at click time, so it reports the ad bound last to this
      // holder.
      itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View itemView) {
          if (listener != null) {
            listener.onAdSelected(itemHolder.photoImageView, itemHolder.ad);
          }
        }
      });
    }
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.photoImageView) public ImageView photoImageView;
    @BindView(R.id.title) public TextView titleTextView;
    @BindView(R.id.adPrice) public TextView priceTextView;
    @BindView(R.id.adAddress) public TextView addressTextView;

    public final View itemView;

    public Ad ad;

    public ItemViewHolder(View view) {
      super(view);
      itemView = view;
      ButterKnife.bind(this, view);
    }
  }

  public static class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View view) {
      super(view);
    }
  }
}
