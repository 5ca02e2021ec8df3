/*
 * Wraps an Ad so Android can pass it through a Parcel, using Parceler's IdentityCollection to
 * track objects already written or read. writeToParcel and the CREATOR each start a fresh
 * collection. They hand it to the static write and read, which pass it on to the Image and
 * Location wrappers, so a shared object is written once and later referenced by its integer key.
 * write and read walk the fields in one fixed order, and any change to one must be mirrored in the
 * other, or every later field is read from the wrong position.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ad$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Ad>
{

    /**
     * Android requires a public static field named CREATOR on a Parcelable to rebuild it from a
     * Parcel, so this name and modifiers must stay.
     */
    public static final com.evrovex.api.model.Ad$$Parcelable.AdParcelCreator CREATOR = new AdParcelCreator();
    /**
     * The Ad being wrapped; getParcel returns this same reference.
     */
    private com.evrovex.api.model.Ad ad$$0;


    public Ad$$Parcelable(com.evrovex.api.model.Ad ad)
    {
        ad$$0 = ad;
    }

	@Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(ad$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A getKey result of -1 means this Ad is new to the collection, so put assigns a key and the
     * full field list follows; otherwise only the existing key is written, and read later returns
     * the earlier instance for it.
     */
    public static void write(com.evrovex.api.model.Ad ad, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(ad);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(ad));
            // Each list is prefixed by its size, with -1 standing for a null list so read can tell
            // null from empty; for example, tags ["a", "b"] become 2, "a", "b", while an empty
            // list becomes just 0.
            if(ad.images == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(ad.images.size());
                com.evrovex.api.model.Image image;
                // Images go through Image$$Parcelable.write with the same collection, so an Image
                // object met twice keeps one identity.
                for(Iterator imageIterator = ad.images.iterator(); imageIterator.hasNext(); com.evrovex.api.model.Image$$Parcelable.write(image, parcel, flags, identitycollection))
                {
                    image = (com.evrovex.api.model.Image)imageIterator.next();
                }

            }
            parcel.writeString(ad.address);
            parcel.writeString(ad.description);
            parcel.writeString(ad.title);
            parcel.writeString(ad.ownerId);
            parcel.writeString(ad.categoryName);
            parcel.writeLong(ad.expiredTime);
            if(ad.tags == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(ad.tags.size());
                String tag;
                for(Iterator tagIterator = ad.tags.iterator(); tagIterator.hasNext(); parcel.writeString(tag))
                {
                    tag = (String)tagIterator.next();
                }

            }
            parcel.writeString(ad.ownerName);
            parcel.writeInt(ad.regionId);
            parcel.writeDouble(ad.price);
            if(ad.imageUrls == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(ad.imageUrls.size());
                String imageUrl;
                for(Iterator imageUrlIterator = ad.imageUrls.iterator(); imageUrlIterator.hasNext(); parcel.writeString(imageUrl))
                {
                    imageUrl = (String)imageUrlIterator.next();
                }

            }
            // No null marker is written here; the Location wrapper writes its own identity key and
            // fields with the shared collection.
            com.evrovex.api.model.Location$$Parcelable.write(ad.location, parcel, flags, identitycollection);
            parcel.writeString(ad.searchWord);
            parcel.writeString(ad.id);
            parcel.writeString(ad.fullId);
            parcel.writeString(ad.state);
            if(ad.ownerPhoneNumbers == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(ad.ownerPhoneNumbers.size());
                String phoneNumber;
                for(Iterator phoneNumberIterator = ad.ownerPhoneNumbers.iterator(); phoneNumberIterator.hasNext(); parcel.writeString(phoneNumber))
                {
                    phoneNumber = (String)phoneNumberIterator.next();
                }

            }
            parcel.writeString(ad.platformName);
            parcel.writeString(ad.categoryId);
            // filterParams is private in Ad, so it is read by name through InjectionUtil; renaming
            // that field breaks this at run time rather than at compile time.
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.Ad.class, ad, "filterParams"));
            parcel.writeLong(ad.listTime);
        }
    }

	@Override
    public int describeContents()
    {
        // 0 means the flattened Ad carries no file descriptors.
        return 0;
    }

	@Override
    public com.evrovex.api.model.Ad getParcel()
    {
        return ad$$0;
    }

    public static com.evrovex.api.model.Ad read(Parcel parcel, IdentityCollection identitycollection)
    {
        // The first int is the identity key written by write; a key already in the collection
        // means this Ad was read earlier from the same parcel, and that instance is returned
        // without reading fields again.
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A key that is only reserved belongs to an object still being built further up the
            // call stack, which read cannot resolve, so it stops with an exception.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                com.evrovex.api.model.Ad ad = (com.evrovex.api.model.Ad)identitycollection.get(identity);
                return ad;
            }
        }
        // The new Ad is registered under the reserved key before any field is read, so nested
        // reads that meet its key again get this same object.
        int reservation = identitycollection.reserve();
        com.evrovex.api.model.Ad newAd = new com.evrovex.api.model.Ad();
        identitycollection.put(reservation, newAd);
        int imageCount = parcel.readInt();
        ArrayList imageList;
        // A negative count is the -1 null marker from write; zero yields an empty list rather than
        // null.
        if(imageCount < 0)
        {
            imageList = null;
        } else
        {
            imageList = new ArrayList(imageCount);
            for(int index = 0; index < imageCount; index++)
            {
                imageList.add(com.evrovex.api.model.Image$$Parcelable.read(parcel, identitycollection));
            }

        }
        newAd.images = imageList;
        newAd.address = parcel.readString();
        newAd.description = parcel.readString();
        newAd.title = parcel.readString();
        newAd.ownerId = parcel.readString();
        newAd.categoryName = parcel.readString();
        newAd.expiredTime = parcel.readLong();
        int tagCount = parcel.readInt();
        ArrayList tagList;
        if(tagCount < 0)
        {
            tagList = null;
        } else
        {
            tagList = new ArrayList(tagCount);
            for(int index = 0; index < tagCount; index++)
            {
                tagList.add(parcel.readString());
            }

        }
        newAd.tags = tagList;
        newAd.ownerName = parcel.readString();
        newAd.regionId = parcel.readInt();
        newAd.price = parcel.readDouble();
        int imageUrlCount = parcel.readInt();
        ArrayList imageUrlList;
        if(imageUrlCount < 0)
        {
            imageUrlList = null;
        } else
        {
            imageUrlList = new ArrayList(imageUrlCount);
            for(int index = 0; index < imageUrlCount; index++)
            {
                imageUrlList.add(parcel.readString());
            }

        }
        newAd.imageUrls = imageUrlList;
        // Read in the same slot write used for Location, between imageUrls and searchWord.
        newAd.location = com.evrovex.api.model.Location$$Parcelable.read(parcel, identitycollection);
        newAd.searchWord = parcel.readString();
        newAd.id = parcel.readString();
        newAd.fullId = parcel.readString();
        newAd.state = parcel.readString();
        int phoneNumberCount = parcel.readInt();
        ArrayList<String> phoneNumberList;
        if(phoneNumberCount < 0)
        {
            phoneNumberList = null;
        } else
        {
            phoneNumberList = new ArrayList<>(phoneNumberCount);
            for(int index = 0; index < phoneNumberCount; index++)
            {
                phoneNumberList.add(parcel.readString());
            }

        }
        newAd.ownerPhoneNumbers = phoneNumberList;
        newAd.platformName = parcel.readString();
        newAd.categoryId = parcel.readString();
        // Mirrors the reflective read in write, setting the private field by its name.
        InjectionUtil.setField(com.evrovex.api.model.Ad.class, newAd, "filterParams", parcel.readString());
        newAd.listTime = parcel.readLong();
        return newAd;
    }


    /**
     * Each top-level unparcel starts a fresh identity collection, so keys from one parcel never
     * match objects from another.
     */
    @SuppressWarnings("unused")
    public static final class AdParcelCreator
        implements Creator
    {

        @Override
        public final Object createFromParcel(Parcel parcel)
        {
            return new com.evrovex.api.model.Ad$$Parcelable(com.evrovex.api.model.Ad$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size)
        {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new com.evrovex.api.model.Ad$$Parcelable[size];
        }
    }

}
