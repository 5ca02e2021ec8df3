/*
 * Contract for loading notes, reading the loaded list and releasing held resources.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Note;
import com.evrovex.domain.listener.NotesListener;

import java.util.List;

public interface NotesInteractor {

    void loadNotes(NotesListener listener);

    List<Note> getNotes();

    void release();
}
