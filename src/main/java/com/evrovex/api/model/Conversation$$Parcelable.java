/*
 * Wraps a Conversation for passing through an Android Parcel. Each nested object goes to its own
 * wrapper with one shared IdentityCollection, so an object met twice is written once and read back
 * as the same instance. The field order is buyerInfo, ad, unread, message, sellerInfo, room; write
 * and read must keep it identical, since the parcel stores no field names.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Conversation$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Conversation>
{

    /**
     * Android looks this field up by name when unparcelling, so it must remain a public static
     * field called CREATOR.
     */
    public static final com.evrovex.api.model.Conversation$$Parcelable.ConversationParcelCreator CREATOR = new ConversationParcelCreator();
    private com.evrovex.api.model.Conversation conversation$$0;

    
        public Conversation$$Parcelable(com.evrovex.api.model.Conversation conversation)
        {
            conversation$$0 = conversation;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            write(conversation$$0, parcel, flags, new IdentityCollection());
        }

        public static void write(com.evrovex.api.model.Conversation conversation, Parcel parcel, int flags, IdentityCollection identitycollection)
        {
            // -1 from getKey means this Conversation is new to the collection: the key from put is
            // written, followed by all fields; otherwise only the key is written.
            int key = identitycollection.getKey(conversation);
            if(key != -1)
            {
                parcel.writeInt(key);
            } else
            {
                parcel.writeInt(identitycollection.put(conversation));
                com.evrovex.api.model.AccountInfo$$Parcelable.write(conversation.buyerInfo, parcel, flags, identitycollection);
                com.evrovex.api.model.Ad$$Parcelable.write(conversation.ad, parcel, flags, identitycollection);
                // The boolean goes out as an int, 1 for true and 0 for false.
                int unreadValue;
                if(conversation.unread)
                {
                    unreadValue = 1;
                } else
                {
                    unreadValue = 0;
                }
                parcel.writeInt(unreadValue);
                com.evrovex.api.model.Conversation$Message$$Parcelable.write(conversation.message, parcel, flags, identitycollection);
                com.evrovex.api.model.SellerInfo$$Parcelable.write(conversation.sellerInfo, parcel, flags, identitycollection);
                com.evrovex.api.model.Conversation$Room$$Parcelable.write(conversation.room, parcel, flags, identitycollection);
            }
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public com.evrovex.api.model.Conversation getParcel()
        {
            return conversation$$0;
        }

        public static com.evrovex.api.model.Conversation read(Parcel parcel, IdentityCollection identitycollection)
        {
            // Starts true and is cleared below, so only a stored 1 reads back as true; 0, or any
            // other value such as 2, gives false.
            boolean unread = true;
            int identity = parcel.readInt();
            if(identitycollection.containsKey(identity))
            {
                // A key reserved but not yet filled means this object is still being built higher
                // up the stack, which cannot be resolved, so reading aborts.
                if(identitycollection.isReserved(identity))
                {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                } else
                {
                    com.evrovex.api.model.Conversation conversation = (com.evrovex.api.model.Conversation)identitycollection.get(identity);
                    return conversation;
                }
            }
            // Registering the new object before reading its children lets a child's back-reference
            // to this Conversation resolve to it.
            int reservation = identitycollection.reserve();
            com.evrovex.api.model.Conversation newConversation = new com.evrovex.api.model.Conversation();
            identitycollection.put(reservation, newConversation);
            newConversation.buyerInfo = com.evrovex.api.model.AccountInfo$$Parcelable.read(parcel, identitycollection);
            newConversation.ad = com.evrovex.api.model.Ad$$Parcelable.read(parcel, identitycollection);
            int unreadValue = parcel.readInt();
            if(unreadValue != 1)
            {
                unread = false;
            }
            newConversation.unread = unread;
            newConversation.message = com.evrovex.api.model.Conversation$Message$$Parcelable.read(parcel, identitycollection);
            newConversation.sellerInfo = com.evrovex.api.model.SellerInfo$$Parcelable.read(parcel, identitycollection);
            newConversation.room = com.evrovex.api.model.Conversation$Room$$Parcelable.read(parcel, identitycollection);
            return newConversation;
        }


        @SuppressWarnings("unused")
        public static final class ConversationParcelCreator
            implements Creator
        {

            @Override
            public final Object createFromParcel(Parcel parcel)
            {
                // Each top-level unparcel gets a fresh collection, so keys are meaningful only
                // within one parcel.
                return new com.evrovex.api.model.Conversation$$Parcelable(com.evrovex.api.model.Conversation$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public final Object[] newArray(int size)
            {
                return new com.evrovex.api.model.Conversation$$Parcelable[size];
            }
        }

}
