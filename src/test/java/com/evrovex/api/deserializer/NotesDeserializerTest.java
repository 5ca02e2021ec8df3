/*
 * Feeds a parsed JSON tree straight to NotesDeserializer and checks the order and content of the
 * Note list it builds from "notes" and "templates".
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.Note;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class NotesDeserializerTest {

    @Test
    public void notesComeFirstThenTemplatesAndStatusZeroIsDropped() {
        String json = "{\"data\":{\"attributes\":{"
                + "\"notes\":[{\"id\":1,\"type\":\"text\",\"for\":\"buyer\",\"title\":\"Hi\",\"text\":\"Is it available?\"},"
                + "{\"id\":2,\"status\":0,\"type\":\"default\",\"for\":\"both\",\"title\":\"Old\",\"text\":\"gone\"}],"
                + "\"templates\":[{\"id\":7,\"type\":\"accept\",\"text\":\"Offer accepted\"}]}}}";

        // Called directly with a null type and a null context, outside any Gson instance.
        List<Note> notes = new NotesDeserializer().deserialize(new JsonParser().parse(json), null, null);

        // Two of the three entries survive: the note with status 0 is dropped, and template 7
        // follows note 1, so templates come after notes.
        assertEquals(2, notes.size());
        assertEquals(1, notes.get(0).noteId);
        assertEquals(Note.DisplayType.TEXT, notes.get(0).displayType);
        assertEquals(Note.NoteType.BUYER, notes.get(0).noteType);
        assertEquals("Is it available?", notes.get(0).body);
        assertEquals(7, notes.get(1).noteId);
        assertEquals(Note.DisplayType.TEMPLATE, notes.get(1).displayType);
        assertEquals(Note.TemplateType.ACCEPT, notes.get(1).templateType);
    }
}
