/*
 * Pairs a popup menu anchored on a view with the fragment that handles its items; the cast
 * requires that fragment to implement PopupOption.
 */
package com.evrovex.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.evrovex.ui.common.BaseFragment;

public class PopupEditOption{

    PopupOption optionHandler;
    PopupMenu menu;

    PopupEditOption(Context context, BaseFragment baseFragment, View view) {
        this.menu = new PopupMenu(context, view);
        this.optionHandler = (PopupOption) baseFragment;
    }
}
