/*
 * Fetches notes from ChirkutApi in one of two ways: asynchronously into a NotesListener through
 * loadNotes, or synchronously as a return value through getNotes. loadNotes keeps the listener in
 * a field and raises the inherited inProgress flag, which each callback lowers. release() nulls
 * that field, so responses that arrive later reach no one.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.ChirkutApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Note;
import com.evrovex.domain.listener.NotesListener;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesInteractorImpl extends BaseInteractorImpl implements NotesInteractor {

    private ChirkutApi api;
    private NotesListener listener;
    private ErrorResponseFactory errorFactory;

    public NotesInteractorImpl(ChirkutApi api, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void loadNotes(NotesListener listener) {
        this.listener = listener;
        inProgress = true;
        api.getNotes().enqueue(new Callback<List<Note>>() {
            @Override
            public final void onResponse(Call<List<Note>> call, Response<List<Note>> response) {
                // The listener is read when the response arrives, not when the request started, so
                // a listener cleared by release() gets nothing and one set by a later loadNotes
                // call gets this result.
                NotesListener listener = NotesInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    if (listener != null) listener.onNotesLoaded(response.body());
                } else {
                    if (listener != null)
                        errorFactory.createFromResponse(response);
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<List<Note>> call, Throwable throwable) {
                if (listener != null) errorFactory.createFromFailure();
                inProgress = false;
            }
        });
    }

    @Override
    public final List<Note> getNotes() {
        // The list stays null on a non-2xx status or an IOException, so null stands for every
        // failure.
        List<Note> notes = null;
        try {
            // execute() blocks the calling thread until the request finishes, unlike the enqueue
            // used in loadNotes.
            Response<List<Note>> response = api.getNotes().execute();
            if (response.raw().isSuccessful()) {
                notes = response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return notes;
    }

    @Override
    public final void release() {
        listener = null;
    }
}
