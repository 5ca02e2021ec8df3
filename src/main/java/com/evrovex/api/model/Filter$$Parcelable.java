/*
 * Moves a Filter into and out of an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass it to the static write or read. Those methods pass it on to
 * the Field helper, so an object met twice in one pass is stored once and later referred to by its
 * key. Fields are reached by their string names through InjectionUtil, so those names must match
 * Filter's fields. read must consume values in exactly the order write emits them.
 */
package com.evrovex.api.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Filter$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Filter>
{

    private com.evrovex.api.model.Filter filter;

    public Filter$$Parcelable(com.evrovex.api.model.Filter filter)
    {
        this.filter = filter;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Filter getParcel()
    {
        return filter;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(filter, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Filter filter, android.os.Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // A key of -1 means this filter has not been written yet in the current pass. Any other
        // value means only that key is emitted, and the reader resolves it to the instance it
        // already built.
        int key = identitycollection.getKey(filter);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(filter));
            // After the key the record is filterId, inputField, parentFilterName, unit,
            // searchField, label, slug, rootCategoryId. Moving a line here needs the matching move
            // in read.
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, com.evrovex.api.model.Filter.class, filter, "filterId")).intValue());
            // Nested fields share this IdentityCollection. If inputField and searchField are one
            // object, the second write emits only its key, and reading yields one shared Field
            // again.
            com.evrovex.api.model.Filter$Field$$Parcelable.write((com.evrovex.api.model.Filter.Field)InjectionUtil.getField(com.evrovex.api.model.Filter.Field.class, com.evrovex.api.model.Filter.class, filter, "inputField"), parcel, flags, identitycollection);
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.Filter.class, filter, "parentFilterName"));
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.Filter.class, filter, "unit"));
            com.evrovex.api.model.Filter$Field$$Parcelable.write((com.evrovex.api.model.Filter.Field)InjectionUtil.getField(com.evrovex.api.model.Filter.Field.class, com.evrovex.api.model.Filter.class, filter, "searchField"), parcel, flags, identitycollection);
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.Filter.class, filter, "label"));
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.Filter.class, filter, "slug"));
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, com.evrovex.api.model.Filter.class, filter, "rootCategoryId")).intValue());
        }
    }

    public static com.evrovex.api.model.Filter read(android.os.Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.evrovex.api.model.Filter filter;
        if(identitycollection.containsKey(identity))
        {
            // A slot that is reserved but not yet filled belongs to an object still being built,
            // so the reference cannot be resolved and reading stops.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                filter = (com.evrovex.api.model.Filter)identitycollection.get(identity);
            }
        } else
        {
            // The slot is filled with the empty filter before any nested read, so a nested
            // reference back to it resolves instead of hitting the reserved check. Keys are handed
            // out in the order objects are met.
            int reservation = identitycollection.reserve();
            filter = new com.evrovex.api.model.Filter();
            identitycollection.put(reservation, filter);
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "filterId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "inputField", com.evrovex.api.model.Filter$Field$$Parcelable.read(parcel, identitycollection));
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "parentFilterName", parcel.readString());
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "unit", parcel.readString());
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "searchField", com.evrovex.api.model.Filter$Field$$Parcelable.read(parcel, identitycollection));
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "label", parcel.readString());
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "slug", parcel.readString());
            InjectionUtil.setField(com.evrovex.api.model.Filter.class, filter, "rootCategoryId", Integer.valueOf(parcel.readInt()));
        }
        return filter;
    }


    public static final class FilterParcelCreator
        implements Parcelable.Creator
    {

        @Override
        public final Object createFromParcel(android.os.Parcel parcel)
        {
            // Starting with an empty IdentityCollection means keys only refer to objects within
            // this one parcel.
            return new com.evrovex.api.model.Filter$$Parcelable(com.evrovex.api.model.Filter$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new com.evrovex.api.model.Filter$$Parcelable[size];
        }
    }


    public static final FilterParcelCreator CREATOR = new FilterParcelCreator();

}
