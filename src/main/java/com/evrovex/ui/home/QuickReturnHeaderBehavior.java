/*
 * Slides a CoordinatorLayout child up by its own height once vertical scrolling toward the end has
 * gone past that height, and slides it back when scrolling reverses. onNestedPreScroll adds each
 * scroll delta to scrollOffset and picks hideView or showView. The two animating flags are shared
 * with the animation listeners. They keep an animation from being started again while it runs, and
 * they let a cancelled hide start a show and a cancelled show start a hide.
 */
package com.evrovex.ui.home;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class QuickReturnHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator interpolator = new LinearInterpolator();
    /**
     * Defaults to false, in which case onNestedPreScroll ignores every scroll.
     */
    boolean scrollHideEnabled;
    private int scrollOffset;
    private boolean showAnimating;
    private boolean hideAnimating;

    public QuickReturnHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;//only get vertical scrolling events
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        if (scrollHideEnabled) {
            //reset scrolloffset so that moving in the opposite direction immediately makes the view visible
            if ((dy > 0 && scrollOffset < 0) || (dy < 0 && scrollOffset > 0)) {
                // Cancelling fires the running animation's onAnimationCancel, which starts the
                // opposite slide, so a change of direction reverses the header at once.
                child.animate().cancel();
                scrollOffset = 0;
            }
            scrollOffset += dy;

            // Example with a 150 px child: a dy of 40 four times gives 40, 80, 120, 160, and the
            // last total exceeds 150, so the hide starts. A later dy of -10 resets the total to 0
            // and then makes it -10, which shows the child if the hide had finished and left it
            // INVISIBLE.
            if (scrollOffset > child.getHeight() && child.getVisibility() == View.VISIBLE && !hideAnimating) {
                hideView(child);
            } else if (scrollOffset < 0 && child.getVisibility() == View.INVISIBLE && !showAnimating) {
                showView(child);
            }
        }

    }

    private void hideView(final View view) {
        hideAnimating = true;

        final ViewPropertyAnimator animator = view.animate()
                .translationY(-view.getHeight())
                .setInterpolator(interpolator)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideAnimating = false;
                // INVISIBLE rather than GONE keeps the child laid out, and it is the exact state
                // the show check in onNestedPreScroll looks for.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideAnimating = false;
                if (!showAnimating) {
                    showView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public final void showView(final View view) {
        showAnimating = true;

        final ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so the slide back into place can be seen.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showAnimating = false;
                if (!hideAnimating) {
                    hideView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

}
