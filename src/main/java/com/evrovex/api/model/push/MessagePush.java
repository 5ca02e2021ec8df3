/*
 * Holds a message push's body text, badge count and sequence number on top of the generic push
 * fields; equality and hashing use only these three fields and ignore those set through the
 * superclass constructor.
 */
package com.evrovex.api.model.push;

public class MessagePush extends GenericPush {

    public String content;
    public int badge;
    public int sequence;

    public MessagePush(String id, String title, String message, String content, int badge, int sequence) {
        super(id, title, message);
        this.content = content;
        this.badge = badge;
        this.sequence = sequence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessagePush that = (MessagePush) o;

        // Badge and sequence are compared first; content may be null, and two null contents count
        // as equal, matching the zero hash.
        if (badge != that.badge) return false;
        if (sequence != that.sequence) return false;
        return content != null ? content.equals(that.content) : that.content == null;
    }

    @Override
    public int hashCode() {
        int result = content != null ? content.hashCode() : 0;
        result = 31 * result + badge;
        result = 31 * result + sequence;
        return result;
    }
}
