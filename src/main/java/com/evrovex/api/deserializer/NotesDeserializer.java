/*
 * Merges two arrays under data.attributes, "notes" and "templates", into one list of Note objects.
 * Notes come first in source order, followed by templates, each marked with the TEMPLATE display
 * type. An entry in either array whose "status" is 0 is dropped, while an entry without a status
 * is kept. Display, audience and template types are chosen by exact string match against the enum
 * values' getType(), and an unknown string leaves that field unset. When nothing survives, the
 * method returns null instead of an empty list.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.Note;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotesDeserializer implements JsonDeserializer<List<Note>> {

    @Override
    public final List<Note> deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();

        // The notes array is required. A missing key makes get return null so getAsJsonArray
        // throws; the same holds for templates below.
        JsonArray notesArray = jo.get("data").getAsJsonObject().get("attributes").getAsJsonObject().get("notes").getAsJsonArray();
        List<Note> notes = new ArrayList<>();

        if (notesArray != null && notesArray.size() > 0) {
            for (JsonElement note : notesArray) {
                JsonObject noteObj = note.getAsJsonObject();

                // For example, status 0 skips the entry, while status 1 or no status keeps it; a
                // non-numeric status makes getAsInt throw.
                if (noteObj.has("status") && noteObj.get("status").getAsInt() == 0) {
                    continue;
                }

                Note noteItem = new Note();

                // The display type is one of DEFAULT, TEXT or OFFER; an unmatched "type" leaves
                // displayType as constructed.
                if (noteObj.has("type")) {
                    if (noteObj.get("type").getAsString().contentEquals(Note.DisplayType.DEFAULT.getType())) {
                        noteItem.displayType = Note.DisplayType.DEFAULT;
                    } else if (noteObj.get("type").getAsString().contentEquals(Note.DisplayType.TEXT.getType())) {
                        noteItem.displayType = Note.DisplayType.TEXT;
                    } else if (noteObj.get("type").getAsString().contentEquals(Note.DisplayType.OFFER.getType())) {
                        noteItem.displayType = Note.DisplayType.OFFER;
                    }
                }

                if (noteObj.has("id")) {
                    noteItem.noteId = noteObj.get("id").getAsInt();
                }

                // The JSON key "for" sets the audience type: SELLER, BUYER or BOTH.
                if (noteObj.has("for")) {
                    if (noteObj.get("for").getAsString().contentEquals(Note.NoteType.SELLER.getType())) {
                        noteItem.noteType = Note.NoteType.SELLER;
                    } else if (noteObj.get("for").getAsString().contentEquals(Note.NoteType.BUYER.getType())) {
                        noteItem.noteType = Note.NoteType.BUYER;
                    } else if (noteObj.get("for").getAsString().contentEquals(Note.NoteType.BOTH.getType())) {
                        noteItem.noteType = Note.NoteType.BOTH;
                    }
                }

                if (noteObj.has("title")) {
                    noteItem.title = noteObj.get("title").getAsString();
                }

                if (noteObj.has("text")) {
                    // In both notes and templates, the JSON "text" goes into body; only notes read
                    // a "title".
                    noteItem.body = noteObj.get("text").getAsString();
                }

                notes.add(noteItem);
            }
        }

        JsonArray templateArray = jo.get("data").getAsJsonObject().get("attributes").getAsJsonObject().get("templates").getAsJsonArray();

        if (templateArray != null && templateArray.size() > 0) {
            for (JsonElement element : templateArray) {
                JsonObject templateObj = element.getAsJsonObject();

                if (templateObj.has("status") && templateObj.get("status").getAsInt() == 0) {
                    continue;
                }

                Note noteItem = new Note();
                // Templates have a fixed display type, and their "type" key selects templateType
                // (OFFER, ACCEPT or REJECT) instead of displayType.
                noteItem.displayType = Note.DisplayType.TEMPLATE;

                if (templateObj.has("id")) {
                    noteItem.noteId = templateObj.get("id").getAsInt();
                }

                if (templateObj.has("text")) {
                    noteItem.body = templateObj.get("text").getAsString();
                }

                if (templateObj.has("type")) {
                    if (templateObj.get("type").getAsString().contentEquals(Note.TemplateType.OFFER.getType())) {
                        noteItem.templateType = Note.TemplateType.OFFER;
                    } else if (templateObj.get("type").getAsString().contentEquals(Note.TemplateType.ACCEPT.getType())) {
                        noteItem.templateType = Note.TemplateType.ACCEPT;
                    } else if (templateObj.get("type").getAsString().contentEquals(Note.TemplateType.REJECT.getType())) {
                        noteItem.templateType = Note.TemplateType.REJECT;
                    }
                }

                notes.add(noteItem);
            }
        }

        // For example, two notes both with status 0 and an empty templates array give null.
        if (notes.size() > 0) {
            return notes;
        } else {
            return null;
        }
    }
}
