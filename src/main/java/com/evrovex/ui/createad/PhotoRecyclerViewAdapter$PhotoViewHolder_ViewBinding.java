/*
 * Connects a PhotoViewHolder's image view and remove button to the views found by id in its item
 * layout, and clears them again. The constructor uses Butter Knife's required lookup, so a missing
 * id or a view of the wrong type fails at once. unbind nulls both fields and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.evrovex.ui.createad;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.evrovex.ui.common.view.DashedBorderImageView;

public class PhotoRecyclerViewAdapter$PhotoViewHolder_ViewBinding<T extends PhotoRecyclerViewAdapter.PhotoViewHolder> implements Unbinder {
   protected T target;

   public PhotoRecyclerViewAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.photoDashedBorderImageView = Utils.findRequiredViewAsType(source, R.id.photoImageView, "field 'photoDashedBorderImageView'", DashedBorderImageView.class);
      target.removePhotoImageButton = Utils.findRequiredViewAsType(source, R.id.removePhotoImageButton, "field 'removePhotoImageButton'", ImageButton.class);
   }

   @Override
   public final void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.photoDashedBorderImageView = null;
         target.removePhotoImageButton = null;
         this.target = null;
      }
   }
}
