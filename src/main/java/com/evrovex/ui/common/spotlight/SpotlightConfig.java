/*
 * Holds the settings for one spotlight as mutable fields, each with a plain getter and setter and
 * a default set where it is declared. The settings cover dismissal on touch or back press, a
 * reveal-animation switch and three durations, the mask and line-and-arc colours, and the text,
 * colour and size of the heading and subheading. Setters store values without any checks.
 */
package com.evrovex.ui.common.spotlight;

import android.graphics.Color;

/**
 * Look and behaviour of a spotlight: mask and line colours, the heading and subheading texts, and
 * the animation timings. Sizes of the texts are in sp.
 */
public class SpotlightConfig {

    /**
     * Both dismiss flags start true, so each must be set false explicitly to turn it off.
     */
    private boolean dismissOnTouch = true;
    private boolean dismissOnBackpress = true;
    private boolean revealAnimationEnabled = true;
    /**
     * Durations are held as long and default to 400, 400 and 300; zero or negative values are
     * stored as given.
     */
    private long introAnimationDuration = 400L;
    private long fadingTextDuration = 400L;
    private long lineAnimationDuration = 300L;
    /**
     * Colours are packed ARGB ints in the android.graphics.Color format, so Color.WHITE here is
     * fully opaque white.
     */
    private int lineAndArcColor = Color.WHITE;
    /**
     * 0xB0000000 is black with alpha 0xB0, that is 176 of 255 or about 69% opaque, so what lies
     * behind the mask still shows through.
     */
    private int maskColor = 0xB0000000;
    /**
     * There is no default text, so this stays null until setHeadingTvText is called, and readers
     * must allow for null.
     */
    private String headingTvText;
    private int headingTvColor = Color.WHITE;
    /**
     * The defaults make the heading, at 24, larger than the subheading, at 18.
     */
    private int headingTvSize = 24;
    /**
     * Like the heading text, this is null until it is set.
     */
    private String subHeadingTvText;
    private int subHeadingTvColor = Color.WHITE;
    private int subHeadingTvSize = 18;

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public boolean isDismissOnBackpress() {
        return dismissOnBackpress;
    }

    public void setDismissOnBackpress(boolean dismissOnBackpress) {
        this.dismissOnBackpress = dismissOnBackpress;
    }

    public boolean isRevealAnimationEnabled() {
        return revealAnimationEnabled;
    }

    public void setRevealAnimationEnabled(boolean revealAnimationEnabled) {
        this.revealAnimationEnabled = revealAnimationEnabled;
    }

    public long getIntroAnimationDuration() {
        return introAnimationDuration;
    }

    public void setIntroAnimationDuration(long introAnimationDuration) {
        this.introAnimationDuration = introAnimationDuration;
    }

    public long getFadingTextDuration() {
        return fadingTextDuration;
    }

    public void setFadingTextDuration(long fadingTextDuration) {
        this.fadingTextDuration = fadingTextDuration;
    }

    public long getLineAnimationDuration() {
        return lineAnimationDuration;
    }

    public void setLineAnimationDuration(long lineAnimationDuration) {
        this.lineAnimationDuration = lineAnimationDuration;
    }

    public int getLineAndArcColor() {
        return lineAndArcColor;
    }

    public void setLineAndArcColor(int lineAndArcColor) {
        this.lineAndArcColor = lineAndArcColor;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public String getHeadingTvText() {
        return headingTvText;
    }

    public void setHeadingTvText(String headingTvText) {
        this.headingTvText = headingTvText;
    }

    public int getHeadingTvColor() {
        return headingTvColor;
    }

    public void setHeadingTvColor(int headingTvColor) {
        this.headingTvColor = headingTvColor;
    }

    public int getHeadingTvSize() {
        return headingTvSize;
    }

    public void setHeadingTvSize(int headingTvSize) {
        this.headingTvSize = headingTvSize;
    }

    public String getSubHeadingTvText() {
        return subHeadingTvText;
    }

    public void setSubHeadingTvText(String subHeadingTvText) {
        this.subHeadingTvText = subHeadingTvText;
    }

    public int getSubHeadingTvColor() {
        return subHeadingTvColor;
    }

    public void setSubHeadingTvColor(int subHeadingTvColor) {
        this.subHeadingTvColor = subHeadingTvColor;
    }

    public int getSubHeadingTvSize() {
        return subHeadingTvSize;
    }

    public void setSubHeadingTvSize(int subHeadingTvSize) {
        this.subHeadingTvSize = subHeadingTvSize;
    }
}
