package com.evrovex.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.NonNull;

/**
 * Appends circular arcs to a Path as single cubic Bezier curves.
 */
public final class ArcUtil {

    private static final double TWO_PI = Math.toRadians(360.0);

    public static void addArcCurve(
            @NonNull Path path,
            @NonNull PointF circleCenterPoint,
            @NonNull PointF circlePoint1,
            @NonNull PointF circlePoint2) {

        // Equal points give no arc, so the path is left unchanged.
        if (circlePoint1.equals(circlePoint2)) {
            return;
        }

        // Both points are taken to be on the same circle; only the first point's radius is used
        // below.
        double p1x = circlePoint1.x - circleCenterPoint.x;
        double p1y = circlePoint1.y - circleCenterPoint.y;
        double p2x = circlePoint2.x - circleCenterPoint.x;
        double p2y = circlePoint2.y - circleCenterPoint.y;

        // squared radius, and squared radius plus the dot product of both radius vectors
        double p1 = p1x * p1x + p1y * p1y;
        double q2 = p1x * p2x + p1 + p1y * p2y;

        // the length of the control point (from the start or end point of the curve respectively)
        // for a cubic Bezier approximating the circular arc
        double p = 4.0 / 3.0 * (Math.sqrt(p1 * 2.0 * q2) - q2) / (p1x * p2y - p1y * p2x);

        double c1x = circleCenterPoint.x + p1x - p * p1y;
        double c1y = p1x * p + (p1y + circleCenterPoint.y);
        double c2x = circleCenterPoint.x + p2x + p * p2y;
        double c2y = circleCenterPoint.y + p2y - p2x * p;

        // cubicTo starts from the path's current point, so the path must already end at
        // circlePoint1.
        path.cubicTo((float) c1x, (float) c1y,
                (float) c2x, (float) c2y,
                circlePoint2.x, circlePoint2.y);
    }
}
