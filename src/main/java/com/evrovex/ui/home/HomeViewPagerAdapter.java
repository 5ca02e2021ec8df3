/*
 * Supplies the four fragments of the main pager: home at position 0, chat at 1, profile at 2, and
 * notifications at 3 or any other position. getCount fixes the page count at four. getItem creates
 * a new fragment, and FragmentPagerAdapter keeps it for that position afterwards.
 */
package com.evrovex.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrovex.R;
import com.evrovex.ui.chat.ChatFragment;
import com.evrovex.ui.notifications.NotificationsFragment;
import com.evrovex.ui.profile.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

  Context context;
  /**
   * Icon resources listed in the same order as the pages.
   */
  List<Integer> pageIcons;

  public HomeViewPagerAdapter(FragmentManager fm, Context c) {
    super(fm);
    context = c;
    pageIcons = new ArrayList<>();
    pageIcons.add(R.drawable.buy);
    pageIcons.add(R.drawable.chat);
    pageIcons.add(R.drawable.account);
    pageIcons.add(R.drawable.notifications);
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment;

    if(position == 0) {
      fragment = HomeFragment.newInstance();
    } else if (position == 1) {
      fragment = ChatFragment.newInstance();
    } else if(position == 2) {
      fragment = ProfileFragment.newInstance();
    } else {
      fragment = NotificationsFragment.newInstance();
    }

    return fragment;
  }

  @Override
  public int getCount() {
    return 4;
  }
}
