package com.evrovex.ui.conversation;

import com.evrovex.api.model.Note;

/**
 * Callbacks for choosing a note or tapping the offer note.
 */
public interface OnNoteClickListener {
    void onNoteClick(Note item);

    void onOfferNoteClick();
}
