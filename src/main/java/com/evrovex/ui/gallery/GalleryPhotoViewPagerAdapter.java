/*
 * Builds each page of the gallery pager. Each page inflates a zoomable photo view on the gallery
 * background and loads the image from a URL taken from the superclass's images at maxSize. A
 * progress bar shows until that load ends. A confirmed single tap on any page is reported to the
 * ClickListener, which is the Context passed in.
 */
package com.evrovex.ui.gallery;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evrovex.R;
import com.evrovex.api.model.Image;
import com.evrovex.ui.addetail.PhotoViewPagerAdapter;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.Views;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.List;

public class GalleryPhotoViewPagerAdapter extends PhotoViewPagerAdapter {
    private ClickListener clickListener;

    public GalleryPhotoViewPagerAdapter(Context context, List<Image> images) {
        super(context, images);
        // The context must implement ClickListener, as GalleryActivity does; any other context
        // fails this cast with ClassCastException.
        clickListener = (ClickListener) context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = images.get(position).getUrl(maxSize, true);

        final View view = inflater.inflate(R.layout.item_gallery_photo, container, false);
        Views.setBackground(view, ResourcesCompat.getDrawable(context.getResources(), R.color.gallery_background, context.getTheme()));

        final ProgressBar progressBar = ButterKnife.findById(view, R.id.progress_bar);
        final ImageViewTouch photoImageView = ButterKnife.findById(view, R.id.photo_image_view);
        photoImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        photoImageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                clickListener.onPhotoClicked();
            }
        });

        // The progress bar is hidden on success and on failure alike, so it does not keep spinning
        // once the load has finished.
        imageLoader.loadWithListener(context, path, photoImageView, new ImageLoader.LoadingListener() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                progressBar.setVisibility(View.GONE);
            }
        });

        // The page view is added to the container and returned as the pager's key object for this
        // position.
        container.addView(view);
        return view;
    }

    public interface ClickListener {
        void onPhotoClicked();
    }
}
