/*
 * Plain data holder for a note, with public fields for its kind, display style, template kind,
 * title, body and id, and no behaviour of its own.
 */
package com.evrovex.api.model;

public class Note {

    public enum DisplayType {
        /**
         * Each constant in this enum and the two below pairs with a lowercase string from
         * getType(), for example TEMPLATE gives "template".
         */
        DEFAULT("default"), TEXT("text"), OFFER("offer"), TEMPLATE("template");

        private String type;

        private DisplayType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }

    public enum NoteType {
        SELLER("seller"), BUYER("buyer"), BOTH("both");

        private String type;

        private NoteType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }

    public enum TemplateType {
        OFFER("offer"), ACCEPT("accept"), REJECT("reject");

        private String type;

        private TemplateType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }

    public NoteType noteType;
    public DisplayType displayType;
    public TemplateType templateType;
    public String title;
    public String body;
    public int noteId;
}
