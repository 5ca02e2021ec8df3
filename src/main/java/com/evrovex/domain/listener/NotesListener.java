package com.evrovex.domain.listener;

import com.evrovex.api.model.Note;
import java.util.List;

/**
 * Hears the loading of the chat notes and templates.
 */
public interface NotesListener {

    void onNotesLoaded(List<Note> notes);
}
