/*
 * Moves an Image into and out of a Parcel as an identity key. For an image not yet seen in the
 * pass, the key is followed by its id, thumbUrl and url strings. The package-private fields are
 * accessed directly rather than by name, and read takes them in the same order write emits them.
 */
package com.evrovex.api.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Image>
{

    private com.evrovex.api.model.Image image;

    public Image$$Parcelable(com.evrovex.api.model.Image image)
    {
        this.image = image;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Image getParcel()
    {
        return image;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(image, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Image image, android.os.Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(image);
        // A key other than -1 means this image was already written in the pass, so only the key is
        // emitted.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(image));
            parcel.writeString(image.id);
            // thumbUrl is copied as currently stored, so a value cached by getThumbUrl travels
            // with the image, and a null one is rebuilt on demand after reading.
            parcel.writeString(image.thumbUrl);
            parcel.writeString(image.url);
        }
    }

    public static com.evrovex.api.model.Image read(android.os.Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.evrovex.api.model.Image image;
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            image = (com.evrovex.api.model.Image)identitycollection.get(identity);
        } else
        {
            // The slot is reserved and filled before the strings are read, which keeps keys
            // aligned with the writer's put order.
            int reservation = identitycollection.reserve();
            image = new com.evrovex.api.model.Image();
            identitycollection.put(reservation, image);
            image.id = parcel.readString();
            image.thumbUrl = parcel.readString();
            image.url = parcel.readString();
        }
        return image;
    }


    public static final class ImageParcelCreator
        implements Parcelable.Creator
    {

        @Override
        public final Object createFromParcel(android.os.Parcel parcel)
        {
            // Each top-level read begins with an empty IdentityCollection.
            return new com.evrovex.api.model.Image$$Parcelable(com.evrovex.api.model.Image$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new com.evrovex.api.model.Image$$Parcelable[size];
        }
    }


    public static final ImageParcelCreator CREATOR = new ImageParcelCreator();

}
