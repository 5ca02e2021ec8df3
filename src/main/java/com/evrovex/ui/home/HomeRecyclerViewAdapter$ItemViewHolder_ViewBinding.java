/*
 * Binds the four views of one ad row to the holder's public fields and clears them on unbind. Each
 * lookup throws if its id is absent from the row layout. unbind nulls the fields and the target,
 * so calling it twice throws.
 */
package com.evrovex.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class HomeRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends HomeRecyclerViewAdapter.ItemViewHolder>
    implements Unbinder {
  protected T target;

  public HomeRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photoImageView, "field 'photoImageView'", ImageView.class);
    // The title id is the app R id that the library layouts also use.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.adPrice, "field 'priceTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.adAddress, "field 'addressTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoImageView = null;
    target.titleTextView = null;
    target.priceTextView = null;
    target.addressTextView = null;

    this.target = null;
  }
}
