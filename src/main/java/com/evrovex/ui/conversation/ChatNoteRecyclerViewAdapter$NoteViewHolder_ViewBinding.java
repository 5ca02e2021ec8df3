/*
 * Fills the note TextView of a NoteViewHolder from its row and clears it on unbind. A second
 * unbind throws.
 */
package com.evrovex.ui.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class ChatNoteRecyclerViewAdapter$NoteViewHolder_ViewBinding<T extends ChatNoteRecyclerViewAdapter.NoteViewHolder> implements Unbinder {
  protected T target;

  public ChatNoteRecyclerViewAdapter$NoteViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required: the layout must contain R.id.note, or ButterKnife throws.
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note, "field 'noteTv'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noteTv = null;

    this.target = null;
  }
}
