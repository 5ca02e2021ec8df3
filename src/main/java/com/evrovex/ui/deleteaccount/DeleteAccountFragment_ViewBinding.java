/*
 * Connects five DeleteAccountFragment fields to views in its layout and sends delete-button clicks
 * to onClickDelete. Every lookup is required, so a missing id or a view of the wrong type fails at
 * once. The button view is also kept in deleteView so that unbind can remove its listener. unbind
 * nulls all the fields and the target, and a second call throws IllegalStateException.
 */
package com.evrovex.ui.deleteaccount;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class DeleteAccountFragment_ViewBinding<T extends DeleteAccountFragment> implements Unbinder {
   protected T target;
   private View deleteView;

   public DeleteAccountFragment_ViewBinding(final T target, View source) {
      this.target = target;
      target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.delete_account_password_layout, "field 'passwordLayout'", TextInputLayout.class);
      target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.delete_account_password, "field 'passwordEditText'", TextInputEditText.class);
      // One lookup serves both the field and the click handler, and the description names both for
      // the error message.
      View view = Utils.findRequiredView(source, R.id.delete_account_button, "field 'delete' and method 'onClickDelete'");
      target.delete = Utils.castView(view, R.id.delete_account_button, "field 'delete'", Button.class);
      this.deleteView = view;
      // The debouncing listener drops rapid repeat clicks, which limits duplicate delete requests
      // from a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.onClickDelete();
         }
      });
   }

   @Override
   public final void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.contentView = null;
         target.progressBar = null;
         target.passwordLayout = null;
         target.passwordEditText = null;
         target.delete = null;
         // Removing the listener means the button no longer holds a reference to the fragment.
         this.deleteView.setOnClickListener(null);
         this.deleteView = null;
         this.target = null;
      }
   }
}
