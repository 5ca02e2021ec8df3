/*
 * Turns a ChatMessage into flat values in an Android Parcel and builds it back, so messages can
 * travel in Intents and saved state. write and read must handle the fields in exactly the same
 * order. Each object gets an integer key from an IdentityCollection, so an instance reached twice
 * is stored once and later only its key is written. The nested image, seller and account objects
 * are handled by their own write and read with the same collection, so they share one key space
 * per parcel.
 */
package com.evrovex.ui.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovex.api.model.AccountInfo$$Parcelable;
import com.evrovex.api.model.Image$$Parcelable;
import com.evrovex.api.model.Note;
import com.evrovex.api.model.SellerInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatMessage$$Parcelable implements Parcelable, ParcelWrapper<ChatMessage> {

    /**
     * The wrapped message; getParcel hands back this same instance.
     */
    private ChatMessage chatMessage;

    public ChatMessage$$Parcelable(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the object from a
     * parcel.
     */
    public static final ChatMessage$$Parcelable.ParcelCreator CREATOR = new ChatMessage$$Parcelable.ParcelCreator();

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // Each top-level write starts a fresh IdentityCollection, and createFromParcel does the
        // same. Both sides therefore number objects from scratch in the same order.
        write(this.chatMessage, parcel, parcelableFlags, new IdentityCollection());
    }

    public static void write(ChatMessage message, Parcel parcel, int parcelableFlags, IdentityCollection collection) {
        // getKey gives -1 when this message has not been written to this parcel yet. Otherwise
        // only the existing key goes out, and read turns it back into the instance it already
        // built.
        int identity = collection.getKey(message);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is written before any field, matching read, which reserves its key before
            // reading fields.
            parcel.writeInt(collection.put(message));
            parcel.writeLong(message.date);
            Note.TemplateType templateType = message.templateType;
            // Enums are stored by constant name, and null is written as a null string. Reordering
            // constants keeps old data readable, but renaming one makes Enum.valueOf throw when
            // reading.
            parcel.writeString(templateType == null?null:templateType.name());
            Image$$Parcelable.write(message.chatAvatar, parcel, parcelableFlags, collection);
            parcel.writeString(message.chatUserName);
            parcel.writeString(message.message);
            SellerInfo$$Parcelable.write(message.sellerInfo, parcel, parcelableFlags, collection);
            AccountInfo$$Parcelable.write(message.buyerInfo, parcel, parcelableFlags, collection);
            Note.DisplayType displayType = message.displayType;
            parcel.writeString(displayType == null?null:displayType.name());
            Note.NoteType noteType = message.noteType;
            parcel.writeString(noteType == null?null:noteType.name());
            // Booleans are stored as ints, 1 for true and 0 for false.
            parcel.writeInt(message.isMe?1:0);
            parcel.writeInt(message.isOfferConsumed?1:0);
            parcel.writeString(message.stanzaId);
            parcel.writeString(message.chatAvatarId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChatMessage getParcel() {
        return this.chatMessage;
    }

    public static ChatMessage read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if(collection.containsKey(identity)) {
            if(collection.isReserved(identity)) {
                // A key that is only reserved has no finished instance to return, so reading stops
                // here.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ChatMessage)collection.get(identity);
            }
        } else {
            int key = collection.reserve();
            ChatMessage message = new ChatMessage();
            // The empty message is stored under its key before its fields are read. A nested
            // object that refers back to it then resolves to this instance and does not recurse.
            collection.put(key, message);
            // Order must mirror write: date, templateType, chatAvatar, chatUserName, message,
            // sellerInfo, buyerInfo, displayType, noteType, isMe, isOfferConsumed, stanzaId,
            // chatAvatarId.
            message.date = parcel.readLong();
            String enumName = parcel.readString();
            message.templateType = enumName == null?null:(Note.TemplateType)Enum.valueOf(Note.TemplateType.class, enumName);
            message.chatAvatar = Image$$Parcelable.read(parcel, collection);
            message.chatUserName = parcel.readString();
            message.message = parcel.readString();
            message.sellerInfo = SellerInfo$$Parcelable.read(parcel, collection);
            message.buyerInfo = AccountInfo$$Parcelable.read(parcel, collection);
            enumName = parcel.readString();
            message.displayType = enumName == null?null:(Note.DisplayType)Enum.valueOf(Note.DisplayType.class, enumName);
            enumName = parcel.readString();
            message.noteType = enumName == null?null:(Note.NoteType)Enum.valueOf(Note.NoteType.class, enumName);
            // Any stored int other than 1 reads back as false.
            message.isMe = parcel.readInt() == 1;
            message.isOfferConsumed = parcel.readInt() == 1;
            message.stanzaId = parcel.readString();
            message.chatAvatarId = parcel.readString();
            return message;
        }
    }

    public static final class ParcelCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Every top-level read gets its own IdentityCollection, matching writeToParcel.
            return new ChatMessage$$Parcelable(ChatMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size) {
            // Android uses this to size arrays of the wrapper type, not of ChatMessage.
            return new ChatMessage$$Parcelable[size];
        }
    }
}
