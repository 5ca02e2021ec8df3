/*
 * Retrofit call that fetches the notes list, parsed by the deserializer registered for List<Note>.
 */
package com.evrovex.api;

import com.evrovex.api.model.Note;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ChirkutApi {

    @GET("notes")
    Call<List<Note>> getNotes();
}
