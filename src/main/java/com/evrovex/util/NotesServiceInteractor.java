/*
 * IntentService that fetches the user's notes in the background and caches them in the user
 * session. start queues a request. onCreate builds the notes interactor from the application's API
 * and error-response factory. onHandleIntent runs the fetch on the worker thread, and onDestroy
 * releases the interactor.
 */
package com.evrovex.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.evrovex.ArotApplication;
import com.evrovex.api.model.Note;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.NotesInteractor;
import com.evrovex.domain.interactor.NotesInteractorImpl;

import java.util.List;

public class NotesServiceInteractor extends IntentService {

    private NotesInteractor interactor;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotesServiceInteractor.class);
        context.startService(intent);
    }

    public NotesServiceInteractor() {
        super(NotesServiceInteractor.class.getName());
    }

    @Override
    public void onCreate() {
        interactor = new NotesInteractorImpl(ArotApplication.getInstance(this).getChirkutApi(),
                ArotApplication.getInstance(this).getErrorResponseFactory());
        // The interactor is created before super.onCreate starts the worker thread, so it exists
        // before onHandleIntent can run.
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        List<Note> notes = interactor.getNotes();
        // A null or empty result leaves the previously saved notes untouched instead of clearing
        // them.
        if (notes != null && notes.size() > 0) {
            UserSession userSession = ArotApplication.getInstance(this).getUserSession();
            userSession.saveNotes(ArotApplication.getChirkutNotesKey(), notes);
        }
    }

    @Override
    public void onDestroy() {
        interactor.release();
        super.onDestroy();
    }
}
