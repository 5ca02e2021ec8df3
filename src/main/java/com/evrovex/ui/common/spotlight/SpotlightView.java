/*
 * Shows a one-time coach mark over a target view: Builder creates the view and its
 * PreferencesManager, takes the config, listener, target and usage id, and its show() goes on only
 * when there is a target and the id is not yet recorded. The private show applies the config,
 * records the id, adds the view over the whole window and runs the optional reveal. Each layout
 * re-measures the target in this view's coordinates and places the texts above or below the hole.
 * onDraw paints the mask, ring and line from that same state, and a touch or back press fades the
 * view out and removes it.
 */
package com.evrovex.ui.common.spotlight;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovex.ui.common.spotlight.prefs.PreferencesManager;
import com.evrovex.ui.common.spotlight.utils.SpotlightListener;

/**
 * A coach mark: a full-window mask with a round hole over the target view, a ring and a line in
 * the line colour, and a heading and subheading next to the hole. Each usage id is shown once; the
 * first show records it in {@link PreferencesManager}. A touch (or back, when enabled) dismisses
 * it.
 */
public class SpotlightView extends FrameLayout {

    /**
     * Sizes in dp, multiplied by density before use; at density 2 the text margin is 32 px.
     */
    private static final int TEXT_MARGIN_DP = 16;
    /**
     * Added to half the target's larger side; a 100x60 px target at density 2 gets a radius of 50
     * + 16 = 66 px.
     */
    private static final int HOLE_PADDING_DP = 8;
    /**
     * Used both as the drawn line's full length and as the gap between the hole's edge and the
     * texts, so the finished line just reaches them.
     */
    private static final int LINE_LENGTH_DP = 40;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt on every draw; the even-odd fill type set in the constructor leaves the circle
     * inside the rectangle unpainted, which makes the hole.
     */
    private final Path maskPath = new Path();
    private final TextView headingTextView;
    private final TextView subHeadingTextView;
    private final float density;

    private SpotlightConfig config = new SpotlightConfig();
    private SpotlightListener listener;
    private View target;
    private String usageId;
    private PreferencesManager preferencesManager;

    private float centerX;
    private float centerY;
    private float radius;
    private boolean textBelow;
    /**
     * Fraction of the line drawn, 0 to 1; it starts at 1 so the full line shows when the reveal
     * animation is off.
     */
    private float lineProgress = 1f;
    /**
     * Set by the first dismiss so that a second touch or back press does not start the fade again.
     */
    private boolean dismissing;

    public SpotlightView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // FrameLayout skips onDraw unless this is cleared; being clickable and focusable in touch
        // mode lets the view receive touches and the back key.
        setWillNotDraw(false);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        maskPath.setFillType(Path.FillType.EVEN_ODD);

        headingTextView = createTextView(context);
        subHeadingTextView = createTextView(context);
        addView(headingTextView);
        addView(subHeadingTextView);
    }

    /**
     * The texts span the full width less the side margins and are centred; their vertical place is
     * set later by setY in onLayout.
     */
    private TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        int margin = (int) (TEXT_MARGIN_DP * density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Reads the config only when shown; an empty text hides its view as GONE.
     */
    private void applyConfiguration() {
        maskPaint.setColor(config.getMaskColor());
        linePaint.setColor(config.getLineAndArcColor());

        headingTextView.setText(config.getHeadingTvText());
        headingTextView.setTextColor(config.getHeadingTvColor());
        headingTextView.setTextSize(config.getHeadingTvSize());
        headingTextView.setVisibility(TextUtils.isEmpty(config.getHeadingTvText()) ? GONE : VISIBLE);

        subHeadingTextView.setText(config.getSubHeadingTvText());
        subHeadingTextView.setTextColor(config.getSubHeadingTvColor());
        subHeadingTextView.setTextSize(config.getSubHeadingTvSize());
        subHeadingTextView.setVisibility(TextUtils.isEmpty(config.getSubHeadingTvText()) ? GONE : VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The target is measured on every layout so the hole follows it when the window lays out
        // again.
        measureTarget();

        // The texts go below the hole when the target is in the upper half, above it otherwise.
        float gap = LINE_LENGTH_DP * density;
        if (textBelow) {
            float y = centerY + radius + gap;
            headingTextView.setY(y);
            subHeadingTextView.setY(y + headingTextView.getHeight());
        } else {
            // Above the hole the stack is built upwards: with centerY 800, radius 66 and gap 80, y
            // is 654; a 40 px subheading starts at 614 and a 50 px heading at 564.
            float y = centerY - radius - gap;
            subHeadingTextView.setY(y - subHeadingTextView.getHeight());
            headingTextView.setY(y - subHeadingTextView.getHeight() - headingTextView.getHeight());
        }
    }

    /**
     * Both window positions are taken and subtracted, so the centre is in this view's own
     * coordinates even if the view does not start at the window's origin.
     */
    private void measureTarget() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);

        centerX = targetLocation[0] - ownLocation[0] + target.getWidth() / 2f;
        centerY = targetLocation[1] - ownLocation[1] + target.getHeight() / 2f;
        radius = Math.max(target.getWidth(), target.getHeight()) / 2f + HOLE_PADDING_DP * density;
        // With a 1600 px high view, a centre at 300 puts the texts below and a centre at 1000 puts
        // them above.
        textBelow = centerY < getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // With even-odd filling, the rectangle and the circle overlap only inside the hole, so the
        // mask colour covers everything but the target.
        canvas.drawPath(maskPath, maskPaint);

        // The ring round the hole, and the line from it towards the texts.
        canvas.drawCircle(centerX, centerY, radius, linePaint);
        // Grows with the reveal animator: at progress 0.5 and density 2 the line is 40 px long.
        float lineLength = LINE_LENGTH_DP * density * lineProgress;
        if (textBelow) {
            canvas.drawLine(centerX, centerY + radius, centerX, centerY + radius + lineLength, linePaint);
        } else {
            canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius - lineLength, linePaint);
        }
        // The text views are children, drawn after onDraw, so they sit on top of the mask.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is taken, so nothing under the mask reacts while it is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && config.isDismissOnTouch()) {
            // Only ACTION_UP completes a tap; down and move events are consumed without effect.
            dismiss();
            if (listener != null) {
                listener.onUserClicked(usageId);
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up of back are consumed so the activity never sees them, but only
        // the up dismisses; when back dismissal is off the key passes on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && config.isDismissOnBackpress()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void show(Activity activity) {
        applyConfiguration();
        // Recorded as soon as it is shown, so a later Builder.show with the same id skips it
        // however this one ends.
        preferencesManager.setDisplayed(usageId);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Added to the window's decor view, so the mask lies over the whole activity content
        // rather than inside one layout.
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Takes focus so key events, the back key above all, are dispatched to this view.
        requestFocus();

        if (config.isRevealAnimationEnabled()) {
            // The view fades in over the intro duration; the texts and the line wait that same
            // duration, then fade in and grow.
            setAlpha(0f);
            animate().alpha(1f).setDuration(config.getIntroAnimationDuration());

            headingTextView.setAlpha(0f);
            subHeadingTextView.setAlpha(0f);
            headingTextView.animate().alpha(1f).setStartDelay(config.getIntroAnimationDuration()).setDuration(config.getFadingTextDuration());
            subHeadingTextView.animate().alpha(1f).setStartDelay(config.getIntroAnimationDuration()).setDuration(config.getFadingTextDuration());

            // Reset before the animator starts, so no line is drawn during the start delay.
            lineProgress = 0f;
            ValueAnimator lineAnimator = ValueAnimator.ofFloat(0f, 1f);
            lineAnimator.setStartDelay(config.getIntroAnimationDuration());
            lineAnimator.setDuration(config.getLineAnimationDuration());
            lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lineProgress = (float) animation.getAnimatedValue();
                    // Each animation frame redraws so the line grows smoothly.
                    invalidate();
                }
            });
            lineAnimator.start();
        }
    }

    /**
     * Fades the spotlight out and removes it from the window.
     */
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // The start delay is cleared so the fade begins at once; the view is removed only when the
        // fade ends.
        animate().alpha(0f).setStartDelay(0).setDuration(config.getFadingTextDuration()).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The removal happens only if the view still has a ViewGroup parent when the fade
                // ends.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(SpotlightView.this);
                }
            }
        });
    }

    /**
     * The SpotlightView is created when the Builder is; each setter writes straight into its
     * fields, and show() returns it whether or not it was shown.
     */
    public static class Builder {

        private final Activity activity;
        private final SpotlightView spotlightView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.spotlightView = new SpotlightView(activity);
            this.spotlightView.preferencesManager = new PreferencesManager(activity);
        }

        public Builder setConfiguration(SpotlightConfig configuration) {
            spotlightView.config = configuration;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            spotlightView.listener = listener;
            return this;
        }

        public Builder target(View target) {
            spotlightView.target = target;
            return this;
        }

        public Builder usageId(String usageId) {
            spotlightView.usageId = usageId;
            return this;
        }

        /**
         * Shows the spotlight unless its usage id has been shown before (or there is no target).
         * The texts are read from the configuration now, so it may be changed for the next one.
         */
        public SpotlightView show() {
            // Both a target and an unrecorded usage id are needed; otherwise the view is returned
            // unattached.
            if (spotlightView.target != null && !spotlightView.preferencesManager.isDisplayed(spotlightView.usageId)) {
                spotlightView.show(activity);
            }
            return spotlightView;
        }
    }
}
