/*
 * Connects the fragment's bound fields and callbacks to views in an inflated layout, and removes
 * those connections on unbind. The constructor looks up each required view by id and casts it to
 * the field's type. It then adds a page change listener that forwards onPageSelected to
 * pageChanged, and a click listener that forwards to onNext. It keeps its own references to the
 * pager, the listener and the button so that unbind removes exactly the listeners it added. unbind
 * can run only once per binding.
 */
package com.evrovex.ui.walkthrough;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WalkThroughFragment_ViewBinding<T extends WalkThroughFragment> implements Unbinder
{
  protected T target;
  
  private View screensViewPagerView;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private View progressButtonView;
  
  public WalkThroughFragment_ViewBinding(final T target, View source)
  {
    this.target = target;
    
    target.rootView = Utils.findRequiredView(source, R.id.walkthrough_root, "field 'rootView'");
    View view;
    // The pager is kept both in a local and in a field because the listener is added to it now and
    // must be removed from the same object in unbind.
    target.screensViewPager = Utils.castView(view = Utils.findRequiredView(source, R.id.screens_view_pager, "field 'screensViewPager' and method 'pageChanged'"), R.id.screens_view_pager, "field 'screensViewPager'", ViewPager.class);
    this.screensViewPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener()
    {
      // Only page selection is forwarded; scroll offsets and scroll state changes are ignored.
      @Override public void onPageScrolled(int i, float v, int i1) {}
      
      @Override public void onPageSelected(int position)
      {
        target.pageChanged(position);
      }
      
      @Override public void onPageScrollStateChanged(int i) {}
    };
    ((ViewPager)view).addOnPageChangeListener(pageChangeListener);
    target.screenPageIndicator = Utils.findRequiredViewAsType(source, R.id.screen_page_indicator, "field 'screenPageIndicator'", CirclePageIndicator.class);
    target.progressButton = Utils.castView(view = Utils.findRequiredView(source, R.id.progress_button, "field 'progressButton' and method 'onNext'"), R.id.progress_button, "field 'progressButton'", Button.class);
    this.progressButtonView = view;
    // The debouncing listener from the binding library ignores clicks that arrive too close after
    // the previous one, so a quick double tap does not run onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View p0)
      {
        target.onNext();
      }
    });
  }
  
  @Override
  public final void unbind()
  {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here instead of doing
    // the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Nulling these fields means the fragment no longer holds references to the views once the
    // bindings are cleared.
    target.rootView = null;
    target.screensViewPager = null;
    target.screenPageIndicator = null;
    target.progressButton = null;
    
    ((ViewPager)this.screensViewPagerView).removeOnPageChangeListener(this.pageChangeListener);
    this.pageChangeListener = null;
    this.screensViewPagerView = null;
    
    progressButtonView.setOnClickListener(null);
    progressButtonView = null;
    
    this.target = null;
  }
}
