/*
 * Draws the image as usual and then, while dashEnabled is set, strokes a dashed rounded rectangle
 * just inside its bounds. setDashEnabled invalidates so the change shows at once, and every size
 * scales with the display density.
 */
package com.evrovex.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evrovex.R;

/**
 * An ImageView that can draw a dashed, rounded border round its edge (the empty photo slot).
 */
public class DashedBorderImageView extends AppCompatImageView {

    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private final float cornerRadius;
    private boolean dashEnabled;

    public DashedBorderImageView(Context context) {
        this(context, null);
    }

    public DashedBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 2 * density;
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(density);
        dashPaint.setColor(ContextCompat.getColor(context, R.color.dashed_border));
        // Dashes 4 dp long with 3 dp gaps; at density 2 that is 8 px on and 6 px off.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setDashEnabled(boolean dashEnabled) {
        this.dashEnabled = dashEnabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dashEnabled) {
            // Inset by half the stroke width so the whole stroke lies inside the view; at density
            // 2 the 2 px stroke is inset by 1 px.
            float inset = dashPaint.getStrokeWidth() / 2;
            borderRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, dashPaint);
        }
    }
}
