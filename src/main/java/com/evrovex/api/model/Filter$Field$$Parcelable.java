/*
 * Moves a Filter.Field into and out of a Parcel. The selectionOptions list goes out as a count
 * followed by one record per option through the SelectionOption helper, and then the type goes out
 * as the enum constant's name. The IdentityCollection passed in is shared with those option writes
 * and reads, so a repeated option or field within one pass becomes a key reference. read mirrors
 * write's order exactly.
 */
package com.evrovex.api.model;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Filter$Field$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Filter.Field>
{

    private com.evrovex.api.model.Filter.Field field;

    public Filter$Field$$Parcelable(com.evrovex.api.model.Filter.Field field)
    {
        this.field = field;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Filter.Field getParcel()
    {
        return field;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(field, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Filter.Field field, android.os.Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means this Field has not been written yet in this pass; otherwise only the key goes
        // out.
        int key = identitycollection.getKey(field);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(field));
            // A null list is written as count -1 and an empty one as 0, so the reader can restore
            // null and empty separately. For example, two options write 2 followed by two option
            // records.
            if(InjectionUtil.getField(java.util.List.class, com.evrovex.api.model.Filter.Field.class, field, "selectionOptions") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(List.class, com.evrovex.api.model.Filter.Field.class, field, "selectionOptions")).size());
                com.evrovex.api.model.Filter.SelectionOption selectionoption;
                for(Iterator iterator = ((List)InjectionUtil.getField(List.class, com.evrovex.api.model.Filter.Field.class, field, "selectionOptions")).iterator(); iterator.hasNext(); com.evrovex.api.model.Filter$SelectionOption$$Parcelable.write(selectionoption, parcel, flags, identitycollection))
                {
                    selectionoption = (com.evrovex.api.model.Filter.SelectionOption)iterator.next();
                }

            }
            // The type travels as name(), so SELECTION is written as "SELECTION" rather than its
            // getName() value "select". A null type writes a null string.
            com.evrovex.api.model.Filter.FieldType fieldtype = (com.evrovex.api.model.Filter.FieldType)InjectionUtil.getField(com.evrovex.api.model.Filter.FieldType.class, com.evrovex.api.model.Filter.Field.class, field, "type");
            String s;
            if(fieldtype == null)
                s = null;
            else
                s = fieldtype.name();
            parcel.writeString(s);
        }
    }

    public static com.evrovex.api.model.Filter.Field read(android.os.Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.evrovex.api.model.Filter.Field field;
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            field = (com.evrovex.api.model.Filter.Field)identitycollection.get(identity);
        } else
        {
            // The slot is filled before the options are read, so a nested reference to this Field
            // resolves to it.
            int reservation = identitycollection.reserve();
            field = new com.evrovex.api.model.Filter.Field();
            identitycollection.put(reservation, field);
            int count = parcel.readInt();
            Object options;
            // Any negative count restores a null list, matching the -1 write. Otherwise an
            // ArrayList presized to the count receives exactly that many options, read in order.
            if(count < 0)
            {
                options = null;
            } else
            {
                options = new ArrayList(count);
                for(int k = 0; k < count; k++)
                    ((List) (options)).add(com.evrovex.api.model.Filter$SelectionOption$$Parcelable.read(parcel, identitycollection));

            }
            InjectionUtil.setField(com.evrovex.api.model.Filter.Field.class, field, "selectionOptions", options);
            String s = parcel.readString();
            com.evrovex.api.model.Filter.FieldType fieldtype;
            // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for a
            // name not in FieldType, so renaming a constant stops parcels that carry the old name
            // from reading.
            if(s == null)
                fieldtype = null;
            else
                fieldtype = (com.evrovex.api.model.Filter.FieldType)Enum.valueOf(com.evrovex.api.model.Filter.FieldType.class, s);
            InjectionUtil.setField(com.evrovex.api.model.Filter.Field.class, field, "type", fieldtype);
        }
        return field;
    }


    public static final class FieldParcelCreator
        implements Parcelable.Creator
    {

        @Override
        public final Object createFromParcel(android.os.Parcel parcel)
        {
            // A fresh IdentityCollection for each top-level read scopes keys to this one parcel.
            return new com.evrovex.api.model.Filter$Field$$Parcelable(com.evrovex.api.model.Filter$Field$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new com.evrovex.api.model.Filter$Field$$Parcelable[size];
        }
    }


    public static final FieldParcelCreator CREATOR = new FieldParcelCreator();

}
