/*
 * Builds each page as a plain ImageView created in code rather than inflated, loads its photo
 * through the application's shared ImageLoader, and removes that view again when the pager
 * discards the page.
 */
package com.evrovex.ui.addetail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovex.ArotApplication;
import com.evrovex.api.model.Image;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;

import java.util.List;

/**
 * Pages through an ad's images, one full-width photo per page. Images are requested at the
 * screen's larger dimension. GalleryPhotoViewPagerAdapter reuses the fields for zoomable pages.
 */
public class PhotoViewPagerAdapter extends PagerAdapter {

    protected final Context context;
    protected final List<Image> images;
    protected final LayoutInflater inflater;
    protected final ImageLoader imageLoader;
    protected final int maxSize;

    public PhotoViewPagerAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
        // The cast requires the context passed in to be an Activity; any other Context fails here
        // with a ClassCastException.
        this.imageLoader = ArotApplication.getInstance((Activity) context).getImageLoader();
        // Computed once at construction, so every page of this adapter requests its image at the
        // same size.
        this.maxSize = ImageUtil.getScreenMaxDimension(context);
    }

    @Override
    public int getCount() {
        // An ad without images shows an empty pager.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The pager only asks for positions below getCount, which is zero for a null list, so
        // images is non-null here.
        imageLoader.load(context, images.get(position).getUrl(maxSize), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
