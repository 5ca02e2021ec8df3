/*
 * Supplies one inflated page per Screen to a ViewPager, filling in the image and text from the
 * screen at that position. A screen with a subtitle uses the title and subtitle views. A screen
 * without a subtitle shows its title in the alternate title view instead. The page view itself is
 * the object the pager tracks, so isViewFromObject compares by identity and destroyItem removes
 * that same view.
 */
package com.evrovex.ui.walkthrough;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrovex.ArotApplication;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.Screen;
import com.evrovex.R;

import java.util.List;

public class WalkThroughViewPagerAdapter extends PagerAdapter {

    protected Context context;
    protected ImageLoader imageLoader;
    protected List<Screen> screens;
    protected LayoutInflater inflater;

    public WalkThroughViewPagerAdapter(Context context, List<Screen> screens) {
        this.context = context;
        this.screens = screens;
        inflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.imageLoader = ArotApplication.getInstance((Activity) context).getImageLoader();
    }

    @Override
    public int getCount() {
        return screens.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it to the container because it is added to the
        // container explicitly below.
        View view = inflater.inflate(R.layout.item_walkthrough_page, container, false);
        ImageView image;
        TextView title;
        TextView subTitle;
        TextView altTitle;
        image = ButterKnife.findById(view, R.id.walkthrough_image);
        title = ButterKnife.findById(view, R.id.title);
        subTitle = ButterKnife.findById(view, R.id.walkthrough_subtitle);
        altTitle = ButterKnife.findById(view, R.id.walkthrough_alt_title);
        imageLoader.loadResource(context, screens.get(position).getImageId(), image);

        // A null subtitle selects the alternate layout. For example, a screen with a title and no
        // subtitle fills only altTitle and leaves the title and subTitle views unset.
        if (screens.get(position).getSubTitle() != null) {
            if (altTitle.getVisibility() == View.VISIBLE) {
                altTitle.setVisibility(View.GONE);
            }
            title.setText(screens.get(position).getTitle());
            subTitle.setText(screens.get(position).getSubTitle());
        } else {
            altTitle.setVisibility(View.VISIBLE);
            altTitle.setText(screens.get(position).getTitle());
        }
        // The pager expects the page to be in the container before it is returned.
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
