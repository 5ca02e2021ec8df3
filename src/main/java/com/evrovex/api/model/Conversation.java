/*
 * Groups a Room, a Message, an Ad, seller and buyer info, and an unread flag, and nests the Room
 * and Message value types. All three types are marked @Parcel and are copied field by field by
 * their wrapper classes.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public class Conversation {

    Room room;
    Message message;
    Ad ad;
    SellerInfo sellerInfo;
    AccountInfo buyerInfo;
    boolean unread;

    /**
     * No-argument constructor the parcel wrapper calls before filling fields directly.
     */
    public Conversation() {
    }

    /**
     * unread is not a parameter, so it stays false until setUnread is called.
     */
    public Conversation(Room room, Message message, Ad ad, SellerInfo sellerInfo, AccountInfo buyerInfo) {
        this.room = room;
        this.message = message;
        this.ad = ad;
        this.sellerInfo = sellerInfo;
        this.buyerInfo = buyerInfo;
    }

    public Room getRoom() {
        return room;
    }

    public Message getMessage() {
        return message;
    }

    public Ad getAd() {
        return ad;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public AccountInfo getBuyerInfo() {
        return buyerInfo;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Fields are package-private so Conversation$Room$$Parcelable can set them; the empty
     * constructor serves that wrapper's read.
     */
    @Parcel
    public static class Room {

        String id;

        String name;

        String description;

        String subject;

        public Room() {
        }

        public Room(String id, String name, String description, String subject) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.subject = subject;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getSubject() {
            return subject;
        }
    }

    @Parcel
    public static class Message {
        String message;
        /**
         * Stored as a raw long and parcelled with writeLong; this class does no date conversion.
         */
        long sentDate;
        String jid;

        public Message() {
        }

        public Message(String message, long sentDate, String jid) {
            this.message = message;
            this.sentDate = sentDate;
            this.jid = jid;
        }

        public String getMessage() {
            return message;
        }

        public long getSentDate() {
            return sentDate;
        }

        public String getJid() {
            return jid;
        }
    }
}
