/*
 * Full-screen gallery that pages through a list of photos, starts at a chosen index and closes on
 * a single tap. start packs the list and the index into the Intent, and
 * GalleryActivity$$ExtraInjector reads them back into images and position. onCreate then uses
 * those two fields to build the pager and its underline indicator.
 */
package com.evrovex.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evrovex.R;
import com.evrovex.api.model.Image;
import com.evrovex.ui.common.BaseActivity;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;

import org.parceler.Parcels;

public class GalleryActivity extends BaseActivity implements GalleryPhotoViewPagerAdapter.ClickListener {
    /**
     * Filled from the "photos" and "position" extras. These are package-private so the injector in
     * the same package can assign them.
     */
    List<Image> images;
    int position;
    @BindView(R.id.photosViewPager)
    ViewPager photosViewPager;
    @BindView(R.id.page_indicator)
    UnderlinePageIndicator photosPageIndicator;

    public static void start(Context context, List<Image> images, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("photos", Parcels.wrap(images));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GalleryPhotoViewPagerAdapter adapter = new GalleryPhotoViewPagerAdapter(this, images);
        photosViewPager.setAdapter(adapter);
        photosViewPager.setCurrentItem(position);
        photosPageIndicator.setViewPager(photosViewPager);
        photosPageIndicator.setSelectedColor(ResourcesCompat.getColor(getResources(), R.color.accent, getTheme()));
        photosPageIndicator.setFades(false);

        // A single photo, or an empty list, has nothing to page to, so the indicator is hidden.
        if (images.size() <= 1) {
            photosPageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * A single tap on a photo closes the gallery.
     */
    @Override
    public void onPhotoClicked() {
        finish();
    }
}
