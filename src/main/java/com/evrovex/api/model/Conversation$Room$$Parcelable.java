/*
 * Moves a Conversation.Room through a Parcel as an identity key followed by subject, name,
 * description and id, all strings, in that order on both sides. Repeated references within one
 * IdentityCollection are written as the key alone and come back as the same Room object.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Conversation$Room$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Conversation.Room>
{

    /**
     * Android reads this static field by name to rebuild a Room wrapper from a Parcel.
     */
    public static final com.evrovex.api.model.Conversation$Room$$Parcelable.ConversationRoomParcelCreator CREATOR = new ConversationRoomParcelCreator();
    private com.evrovex.api.model.Conversation.Room room$$0;

        public Conversation$Room$$Parcelable(com.evrovex.api.model.Conversation.Room room)
        {
            room$$0 = room;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // Each direct write starts a new collection, so identity sharing reaches only objects
            // inside this one call.
            write(room$$0, parcel, flags, new IdentityCollection());
        }

        public static void write(com.evrovex.api.model.Conversation.Room room, Parcel parcel, int flags, IdentityCollection identitycollection)
        {
            int key = identitycollection.getKey(room);
            if(key != -1)
            {
                parcel.writeInt(key);
            } else
            {
                // put assigns the key for a Room not seen before; that key precedes the four
                // strings, so read can register the object before filling it.
                parcel.writeInt(identitycollection.put(room));
                parcel.writeString(room.subject);
                parcel.writeString(room.name);
                parcel.writeString(room.description);
                parcel.writeString(room.id);
            }
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public com.evrovex.api.model.Conversation.Room getParcel()
        {
            return room$$0;
        }

        public static com.evrovex.api.model.Conversation.Room read(Parcel parcel, IdentityCollection identitycollection)
        {
            int identity = parcel.readInt();
            if(identitycollection.containsKey(identity))
            {
                // A reserved key means this Room is mid-build up the stack; read cannot finish
                // such a loop and throws.
                if(identitycollection.isReserved(identity))
                {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                } else
                {
                    com.evrovex.api.model.Conversation.Room room = (com.evrovex.api.model.Conversation.Room)identitycollection.get(identity);
                    return room;
                }
            }
            int reservation = identitycollection.reserve();
            com.evrovex.api.model.Conversation.Room newRoom = new com.evrovex.api.model.Conversation.Room();
            identitycollection.put(reservation, newRoom);
            // Strings come back in written order, which differs from the field declaration order
            // in Room; swapping any two here would put the wrong text in each field.
            newRoom.subject = parcel.readString();
            newRoom.name = parcel.readString();
            newRoom.description = parcel.readString();
            newRoom.id = parcel.readString();
            return newRoom;
        }


        @SuppressWarnings("unused")
        public static final class ConversationRoomParcelCreator
            implements Creator
        {

            @Override
            public final Object createFromParcel(Parcel parcel)
            {
                return new com.evrovex.api.model.Conversation$Room$$Parcelable(com.evrovex.api.model.Conversation$Room$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public final Object[] newArray(int size)
            {
                // A sized array of null wrappers, per the Creator contract.
                return new com.evrovex.api.model.Conversation$Room$$Parcelable[size];
            }
        }

}
