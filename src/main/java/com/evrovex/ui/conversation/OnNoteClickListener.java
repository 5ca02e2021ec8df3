package com.evrovex.ui.conversation;

import com.evrovex.api.model.Note;

/**
 * Callbacks for choosing a note or dismissing the notes.
 */
public interface OnNoteClickListener {
    void onNoteClick(Note item);

    void onDismiss();
}
