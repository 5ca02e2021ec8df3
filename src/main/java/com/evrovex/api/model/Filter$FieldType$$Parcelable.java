/*
 * Parcels a Filter.FieldType constant on its own by writing an identity key and then the
 * constant's name(), and rebuilds it with Enum.valueOf. A value already seen in the same pass is
 * written as its key alone.
 */
package com.evrovex.api.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Filter$FieldType$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Filter.FieldType>
{

    private com.evrovex.api.model.Filter.FieldType fieldType;

    public Filter$FieldType$$Parcelable(com.evrovex.api.model.Filter.FieldType fieldtype)
    {
        fieldType = fieldtype;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Filter.FieldType getParcel()
    {
        return fieldType;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        // Because each call starts a new IdentityCollection, the constant is written in full with
        // its name.
        write(fieldType, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Filter.FieldType fieldtype, android.os.Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(fieldtype);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(fieldtype));
            String s;
            // null is written as a null string and reads back as null.
            if(fieldtype == null)
                s = null;
            else
                s = fieldtype.name();
            parcel.writeString(s);
        }
    }

    public static com.evrovex.api.model.Filter.FieldType read(android.os.Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.evrovex.api.model.Filter.FieldType fieldtype;
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            fieldtype = (com.evrovex.api.model.Filter.FieldType)identitycollection.get(identity);
        } else
        {
            // No reservation is taken here because nothing nested is read. The decoded value is
            // stored under the identity just read.
            String s = parcel.readString();
            // The string must match a FieldType constant exactly, for example "NUMBER"; otherwise
            // Enum.valueOf throws IllegalArgumentException.
            if(s == null)
                fieldtype = null;
            else
                fieldtype = (com.evrovex.api.model.Filter.FieldType)Enum.valueOf(com.evrovex.api.model.Filter.FieldType.class, s);
            identitycollection.put(identity, fieldtype);
        }
        return fieldtype;
    }


    public static final class FieldTypeParcelCreator
        implements Parcelable.Creator
    {

        @Override
        public final Object createFromParcel(android.os.Parcel parcel)
        {
            // Wraps the decoded constant, which may be null, using a fresh IdentityCollection for
            // this parcel.
            return new com.evrovex.api.model.Filter$FieldType$$Parcelable(com.evrovex.api.model.Filter$FieldType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new com.evrovex.api.model.Filter$FieldType$$Parcelable[size];
        }
    }


    public static final FieldTypeParcelCreator CREATOR = new FieldTypeParcelCreator();

}
