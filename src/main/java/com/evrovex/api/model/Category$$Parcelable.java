/*
 * Lets a Category travel in an Android Parcel by writing its fields in a fixed order and reading
 * them back in that same order. The static write() and read() take an IdentityCollection and pass
 * it on to Filter$$Parcelable, so each object in the graph is written in full once and repeats
 * become numeric back-references. writeToParcel and CREATOR each start a fresh collection, so
 * identities hold only within one parcel.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.Category> {

    /**
     * Android looks up this public static field to rebuild the wrapper from a parcel.
     */
    public static final CategoryCreator CREATOR = new CategoryCreator();

    private com.evrovex.api.model.Category category;

    public Category$$Parcelable(com.evrovex.api.model.Category category) {
        this.category = category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(category, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Category category, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means not yet written; any other key means only that number goes out and read() will
        // return the earlier instance.
        int identity = identityCollection.getKey(category);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(category));
            // Order must match read(): id, name, order, business as 1 or 0, then filters.
            parcel.writeInt(category.id);
            parcel.writeString(category.name);
            parcel.writeInt(category.order);
            parcel.writeInt(category.business ? 1 : 0);
            // -1 stands for a null list; an empty list writes 0 and comes back as an empty
            // ArrayList, not null.
            if (category.filters == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(category.filters.size());
                for (Filter item : category.filters) {
                    // Passing the same collection lets a Filter listed twice come back as one
                    // shared object.
                    Filter$$Parcelable.write(item, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Category getParcel() {
        return category;
    }

    public static com.evrovex.api.model.Category read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.Category result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.Category) identityCollection.get(identity);
        } else {
            // The slot number comes from reserve(), not from the number just read, so both sides
            // must number instances in the same order.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.Category category = new com.evrovex.api.model.Category();
            // Registered before its fields are read so a later back-reference to it finds this
            // instance.
            identityCollection.put(reservation, category);
            category.id = parcel.readInt();
            category.name = parcel.readString();
            category.order = parcel.readInt();
            category.business = parcel.readInt() == 1;
            int filtersCount = parcel.readInt();
            if (filtersCount < 0) {
                category.filters = null;
            } else {
                ArrayList<Filter> filtersList = new ArrayList<>(filtersCount);
                for (int index = 0; index < filtersCount; index++) {
                    filtersList.add(Filter$$Parcelable.read(parcel, identityCollection));
                }
                category.filters = filtersList;
            }
            result = category;
        }
        return result;
    }

    public static final class CategoryCreator implements Parcelable.Creator<Category$$Parcelable> {
        public CategoryCreator() {
        }

        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    }
}
