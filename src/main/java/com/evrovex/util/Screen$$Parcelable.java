/*
 * Wraps a Screen so it can travel through an Android Parcel, writing and reading its four fields
 * in one fixed order. write and read share an IdentityCollection that gives each instance an
 * integer key, and that key is written before the fields. A Screen already seen in the same pass
 * is written as its key alone and read back as the same object. writeToParcel and
 * Creator.createFromParcel each start with a fresh collection, so keys only mean something within
 * one parcel.
 */
package com.evrovex.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Screen$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.util.Screen>
{

    public static final com.evrovex.util.Screen$$Parcelable.Creator CREATOR = new com.evrovex.util.Screen$$Parcelable.Creator();
    private com.evrovex.util.Screen screen;

    public Screen$$Parcelable(com.evrovex.util.Screen screen)
    {
        this.screen = screen;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(screen, parcel, i, new IdentityCollection());
    }

    public static void write(com.evrovex.util.Screen screen, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey returns -1 for an instance not yet in the collection, which sends it to the
        // full-write branch.
        int j = identitycollection.getKey(screen);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identitycollection.put(screen));
            // This field order must match read exactly: imageId, subTitle, color, title.
            parcel.writeInt(screen.imageId);
            parcel.writeString(screen.subTitle);
            parcel.writeInt(screen.color);
            parcel.writeString(screen.title);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public com.evrovex.util.Screen getParcel()
    {
        return screen;
    }

    public static com.evrovex.util.Screen read(Parcel parcel, IdentityCollection identitycollection)
    {
        int j = parcel.readInt();
        // A known key means this instance was already handled earlier in the same read pass.
        if(identitycollection.containsKey(j))
        {
            // A key that is only reserved belongs to an instance whose read has not finished, so
            // there is no finished object to hand back and reading stops with an exception.
            if(identitycollection.isReserved(j))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.evrovex.util.Screen)identitycollection.get(j);
            }
        }
        // The new object is registered under the reserved key before its fields are read, so a
        // later occurrence of the same key in this parcel resolves to this object.
        int i = identitycollection.reserve();
        com.evrovex.util.Screen screen = new com.evrovex.util.Screen();
        identitycollection.put(i, screen);
        screen.imageId = parcel.readInt();
        screen.subTitle = parcel.readString();
        screen.color = parcel.readInt();
        screen.title = parcel.readString();
        return screen;
    }


    public static final class Creator
        implements android.os.Parcelable.Creator
    {

        public com.evrovex.util.Screen$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.evrovex.util.Screen$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.evrovex.util.Screen$$Parcelable[] newArray(int i)
        {
            return new com.evrovex.util.Screen$$Parcelable[i];
        }
    }

}
