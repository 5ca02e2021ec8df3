/*
 * Parcels a Gender constant as an identity key followed, on its first appearance in the pass, by
 * its name(), and rebuilds it with Enum.valueOf. The integer from getCode() is not written. A
 * fresh IdentityCollection for each top-level write or read limits keys to one parcel.
 */
package com.evrovex.api.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Gender$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Gender>
{

    private com.evrovex.api.model.Gender gender;

    public Gender$$Parcelable(com.evrovex.api.model.Gender gender)
    {
        this.gender = gender;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Gender getParcel()
    {
        return gender;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(gender, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Gender gender, android.os.Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means this value has not been written in the pass; a repeat emits only its key.
        int key = identitycollection.getKey(gender);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(gender));
            String s;
            // null writes a null string, which read turns back into null.
            if(gender == null)
                s = null;
            else
                s = gender.name();
            parcel.writeString(s);
        }
    }

    public static com.evrovex.api.model.Gender read(android.os.Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.evrovex.api.model.Gender gender;
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            gender = (com.evrovex.api.model.Gender)identitycollection.get(identity);
        } else
        {
            // No reservation is taken because nothing nested is read; the decoded value goes
            // straight under the identity read above.
            String s = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException unless the string is exactly UNDEFINED,
            // FEMALE or MALE.
            if(s == null)
                gender = null;
            else
                gender = (com.evrovex.api.model.Gender)Enum.valueOf(com.evrovex.api.model.Gender.class, s);
            identitycollection.put(identity, gender);
        }
        return gender;
    }


    public static final class GenderParcelCreator
        implements Parcelable.Creator
    {

        @Override
        public final Object createFromParcel(android.os.Parcel parcel)
        {
            // Wraps the decoded value, which may be null.
            return new com.evrovex.api.model.Gender$$Parcelable(com.evrovex.api.model.Gender$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new com.evrovex.api.model.Gender$$Parcelable[size];
        }
    }


    public static final GenderParcelCreator CREATOR = new GenderParcelCreator();

}
