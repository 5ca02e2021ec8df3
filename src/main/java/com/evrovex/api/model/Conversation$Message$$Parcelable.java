/*
 * Flattens a Conversation.Message to and from a Parcel: an identity key, then sentDate as a long,
 * then jid and message as strings, in that order both ways. The shared IdentityCollection lets the
 * Conversation wrapper write a message object once and refer to it by key if it recurs;
 * writeToParcel and the CREATOR each start their own collection.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Conversation$Message$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Conversation.Message>
{

    public static final com.evrovex.api.model.Conversation$Message$$Parcelable.ConversationMessageParcelCreator CREATOR = new ConversationMessageParcelCreator();
    /**
     * The wrapped instance, returned unchanged by getParcel.
     */
    private com.evrovex.api.model.Conversation.Message message$$0;

        public Conversation$Message$$Parcelable(com.evrovex.api.model.Conversation.Message message)
        {
            message$$0 = message;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            write(message$$0, parcel, flags, new IdentityCollection());
        }

        public static void write(com.evrovex.api.model.Conversation.Message message, Parcel parcel, int flags, IdentityCollection identitycollection)
        {
            // A key other than -1 means this message was already written with this collection, so
            // only that key goes out, and read returns the earlier instance.
            int key = identitycollection.getKey(message);
            if(key != -1)
            {
                parcel.writeInt(key);
            } else
            {
                parcel.writeInt(identitycollection.put(message));
                parcel.writeLong(message.sentDate);
                parcel.writeString(message.jid);
                parcel.writeString(message.message);
            }
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public com.evrovex.api.model.Conversation.Message getParcel()
        {
            return message$$0;
        }

        /**
         * Returns the instance already registered for the key when there is one; a key still only
         * reserved signals a loop that read cannot close, so it throws.
         */
        public static com.evrovex.api.model.Conversation.Message read(Parcel parcel, IdentityCollection identitycollection)
        {
            int identity = parcel.readInt();
            if(identitycollection.containsKey(identity))
            {
                if(identitycollection.isReserved(identity))
                {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                } else
                {
                    com.evrovex.api.model.Conversation.Message message = (com.evrovex.api.model.Conversation.Message)identitycollection.get(identity);
                    return message;
                }
            }
            int reservation = identitycollection.reserve();
            com.evrovex.api.model.Conversation.Message newMessage = new com.evrovex.api.model.Conversation.Message();
            // Registered before its fields are read, so any later occurrence of the same key maps
            // to this instance.
            identitycollection.put(reservation, newMessage);
            // Read order must match write: the long first, then jid, then the message text.
            newMessage.sentDate = parcel.readLong();
            newMessage.jid = parcel.readString();
            newMessage.message = parcel.readString();
            return newMessage;
        }


        @SuppressWarnings("unused")
        public static final class ConversationMessageParcelCreator
            implements Creator
        {

            @Override
            public final Object createFromParcel(Parcel parcel)
            {
                // Callers get the wrapper, not the message, and use getParcel to reach the Message
                // inside.
                return new com.evrovex.api.model.Conversation$Message$$Parcelable(com.evrovex.api.model.Conversation$Message$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public final Object[] newArray(int size)
            {
                return new com.evrovex.api.model.Conversation$Message$$Parcelable[size];
            }
        }

}
