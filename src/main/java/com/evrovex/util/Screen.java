/*
 * Holds the data for the walkthrough pages: a title, a subtitle, a drawable id and a colour
 * resource id, as four shared instances exposed through getScreens. The fields are package-private
 * and there is a no-argument constructor, so the Parceler wrapper in the same package can rebuild
 * an instance field by field.
 */
package com.evrovex.util;

import com.evrovex.R;

import java.util.Arrays;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public final class Screen {

    /**
     * Arrays.asList gives a fixed-size list, so add and remove throw, and every caller gets this
     * same list instance. The fourth screen has a null subtitle, so code that calls getSubTitle
     * must handle null.
     */
    private static final List<Screen> screens = Arrays.asList(
            new Screen("Ads Near You", "Ads nearest to your location are always shown first.",R.drawable.img_wt_screen_1, R.color.walkthrough_screen_1),
            new Screen("Intelligent Search", "Quickly search for ads by keywords and location.", R.drawable.img_wt_screen_2, R.color.walkthrough_screen_2),
            new Screen("Selling Made Simple", "Post your ad in one click!", R.drawable.img_wt_screen_3, R.color.walkthrough_screen_3),
            new Screen("Chat With Everyone!", null, R.drawable.img_wt_screen_4, R.color.walkthrough_screen_4)
    );

    public static List<Screen> getScreens() {
        return screens;
    }

    String title;

    String subTitle;

    int imageId;

    int color;

    /**
     * Screen$$Parcelable.read uses this constructor to create an empty instance and then assigns
     * each field.
     */
    public Screen() {
    }

    public Screen(String title, String subTitle, int imageId, int color) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageId = imageId;
        this.color = color;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final int getImageId() {
        return imageId;
    }

    public final int getColor() {
        return color;
    }

}
