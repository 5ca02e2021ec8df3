/*
 * Shows a paged walkthrough built from Screen.getScreens(). The root background takes the colour
 * of the current screen, and the single button says next on every page except the last, where it
 * says start. The generated binding class calls pageChanged each time a page is selected and
 * onNext each time the button is clicked; both rely on the views and the userSession that are set
 * up in onViewCreated. Finishing the last page stores true under the application's walkthrough key
 * in the default shared preferences. It then opens home, also opens account creation when nobody
 * is logged in, sends an analytics event and finishes the host activity.
 */
package com.evrovex.ui.walkthrough;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.data.UserSession;
import com.evrovex.ui.common.BaseFragment;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.util.Screen;
import com.evrovex.util.Views;
import com.google.android.gms.analytics.HitBuilders;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class WalkThroughFragment extends BaseFragment {
    @BindView(R.id.walkthrough_root) View rootView;

    @BindView(R.id.screens_view_pager) ViewPager screensViewPager;
    @BindView(R.id.screen_page_indicator) CirclePageIndicator screenPageIndicator;
    @BindView(R.id.progress_button) Button progressButton;

    List<Screen> screens;
    private UserSession userSession;

    public static WalkThroughFragment newInstance() {
        return new WalkThroughFragment();
    }

    public WalkThroughFragment() {
        // The list is loaded in the constructor so it is ready before onViewCreated, which reads
        // index 0; an empty list would throw there.
        screens = Screen.getScreens();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_walkthrough;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first screen's colour is set here because the page change callback fires only on
        // later selections, not for the page shown at start.
        Views.setBackground(rootView, ResourcesCompat.getDrawable(getResources(), screens.get(0).getColor(), getActivity().getTheme()));
        screensViewPager.setAdapter(new WalkThroughViewPagerAdapter(getActivity(), screens));
        screenPageIndicator.setViewPager(screensViewPager);
        // userSession is assigned only here, so onNext depends on the view having been created
        // first.
        userSession = ArotApplication.getInstance(getActivity()).getUserSession();
    }

    @OnPageChange(R.id.screens_view_pager) void pageChanged(int currentPage) {
        Views.setBackground(rootView, ResourcesCompat.getDrawable(getResources(), screens.get(currentPage).getColor(), getActivity().getTheme()));

        // With three screens the count is 3, so page 2 gets the start label and pages 0 and 1 get
        // the next label.
        if (currentPage == screensViewPager.getAdapter().getCount() - 1) {
            progressButton.setText(getString(R.string.walkthrough_start));
        } else {
            progressButton.setText(getString(R.string.walkthrough_next));
        }
    }

    @OnClick(R.id.progress_button) void onNext() {
        // Before the last page this advances one page with animation, and that selection in turn
        // triggers pageChanged to update the colour and label.
        if (screensViewPager.getCurrentItem() < screensViewPager.getAdapter().getCount() - 1) {
            screensViewPager.setCurrentItem(screensViewPager.getCurrentItem() + 1, true);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(ArotApplication.getInstance(getActivity()).walkThroughKey(), true);
            editor.apply();
            // HomeActivity is launched first and CreateAccountActivity second, so account creation
            // is started after home when the user is not logged in.
            HomeActivity.start(getActivity());
            if (!userSession.isLoggedIn()) {
                CreateAccountActivity.start(getActivity());
            }
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Walkthrough")
                    .setAction("Start")
                    .build());
            // Finishing the host activity means back navigation does not return to the
            // walkthrough.
            getActivity().finish();
        }

    }
}
