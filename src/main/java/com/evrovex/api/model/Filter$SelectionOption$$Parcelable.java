/*
 * Moves a Filter.SelectionOption into and out of a Parcel as a key. For an option not yet seen in
 * the pass, the key is followed by min, max, childFilterId, childFilterSlug, id, title and a 0/1
 * checked flag. Values are read and written by field name through InjectionUtil, so
 * SelectionOption's field names are part of this format. Field$$Parcelable calls write and read
 * once per list element and shares its IdentityCollection with them.
 */
package com.evrovex.api.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Filter$SelectionOption$$Parcelable
    implements Parcelable, ParcelWrapper<com.evrovex.api.model.Filter.SelectionOption>
{

    private com.evrovex.api.model.Filter.SelectionOption selectionOption;

    public Filter$SelectionOption$$Parcelable(com.evrovex.api.model.Filter.SelectionOption selectionoption)
    {
        selectionOption = selectionoption;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Filter.SelectionOption getParcel()
    {
        return selectionOption;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(selectionOption, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Filter.SelectionOption selectionoption, android.os.Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // Only an option not yet seen in this pass (key -1) gets its full record. A repeat skips
        // straight to the final writeInt with its existing key.
        int key = identitycollection.getKey(selectionoption);
        if(key == -1)
        {
            parcel.writeInt(identitycollection.put(selectionoption));
            // Each int field is unboxed from the reflected Integer, and this order must stay in
            // step with read below.
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "min")).intValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "max")).intValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "childFilterId")).intValue());
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "childFilterSlug"));
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "id")).intValue());
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "title"));
            // the checked flag is written by the final writeInt below
            int checked[] = new int[1];
            boolean flag = ((Boolean)InjectionUtil.getField(Boolean.class, com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "isChecked")).booleanValue();
            checked[0] = 0;
            if(flag)
                checked[0] = 1;
            // Reusing key lets one writeInt serve both paths. For example, a new checked option
            // ends its record with 1, while an option already written under key 3 emits only 3.
            key = checked[0];
        }
        parcel.writeInt(key);
    }

    public static com.evrovex.api.model.Filter.SelectionOption read(android.os.Parcel parcel, IdentityCollection identitycollection)
    {
        // The first int is the identity key for both new and repeated options.
        int identity = parcel.readInt();
        com.evrovex.api.model.Filter.SelectionOption selectionoption;
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            selectionoption = (com.evrovex.api.model.Filter.SelectionOption)identitycollection.get(identity);
        } else
        {
            // Reserving and filling the slot before the field reads keeps keys in step with the
            // writer's put order.
            int reservation = identitycollection.reserve();
            // The constructor's -1 defaults are all overwritten by the reads that follow.
            selectionoption = new com.evrovex.api.model.Filter.SelectionOption();
            identitycollection.put(reservation, selectionoption);
            InjectionUtil.setField(com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "min", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "max", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "childFilterId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "childFilterSlug", parcel.readString());
            InjectionUtil.setField(com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "id", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "title", parcel.readString());
            boolean flag;
            // Only 1 restores true; 0 or any other value reads back as false.
            if(parcel.readInt() == 1)
                flag = true;
            else
                flag = false;
            InjectionUtil.setField(com.evrovex.api.model.Filter.SelectionOption.class, selectionoption, "isChecked", Boolean.valueOf(flag));
        }
        return selectionoption;
    }


    public static final class SelectionOptionParcelCreator
        implements Parcelable.Creator
    {

        @Override
        public final Object createFromParcel(android.os.Parcel parcel)
        {
            // Top-level reads start an empty IdentityCollection, so keys resolve only within this
            // parcel.
            return new com.evrovex.api.model.Filter$SelectionOption$$Parcelable(com.evrovex.api.model.Filter$SelectionOption$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new com.evrovex.api.model.Filter$SelectionOption$$Parcelable[size];
        }
    }


    public static final SelectionOptionParcelCreator CREATOR = new SelectionOptionParcelCreator();

}
