/*
 * Lets an EndlessRecyclerOnScrollListener.State be written to and read from an Android Parcel,
 * following Parceler's format. writeToParcel and the CREATOR each start a fresh IdentityCollection
 * and then call the static write and read. Both use one layout: an identity int, followed by five
 * field ints only the first time an object appears. When an identity has already been written, it
 * goes out alone, and read returns the instance built earlier under that id rather than a copy.
 */
package com.evrovex.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EndlessRecyclerOnScrollListener$State$$Parcelable implements Parcelable, ParcelWrapper<EndlessRecyclerOnScrollListener.State> {
    public static final StateCreator CREATOR = new StateCreator();
    private EndlessRecyclerOnScrollListener.State state;

    public EndlessRecyclerOnScrollListener$State$$Parcelable(EndlessRecyclerOnScrollListener.State state) {
        this.state = state;
    }

    /**
     * Fields go out in the order startingPageIndex, previousTotalItemCount, currentPage, loading,
     * visibleThreshold; read must take them in exactly this order or values land in the wrong
     * fields.
     */
    public static void write(EndlessRecyclerOnScrollListener.State input, android.os.Parcel parcel, int flags,
            IdentityCollection identityCollection) {
        // getKey gives -1 for an object not yet written in this pass.
        int identity = identityCollection.getKey(input);

        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }

        int newId = identityCollection.put(input);
        parcel.writeInt(newId);
        parcel.writeInt(input.startingPageIndex);
        parcel.writeInt(input.previousTotalItemCount);
        parcel.writeInt(input.currentPage);
        // The boolean is written as the int 1 or 0, and read treats only 1 as true.
        parcel.writeInt(input.loading ? 1 : 0);
        parcel.writeInt(input.visibleThreshold);
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        EndlessRecyclerOnScrollListener$State$$Parcelable.write(state, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EndlessRecyclerOnScrollListener.State getParcel() {
        return state;
    }

    public static EndlessRecyclerOnScrollListener.State read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        EndlessRecyclerOnScrollListener.State state;
        int id = parcel.readInt();
        if (identityCollection.containsKey(id)) {
            if (identityCollection.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            state = (EndlessRecyclerOnScrollListener.State) identityCollection.get(id);
        } else {
            // The id is reserved and bound to the new object before any field is read, so a later
            // reference to the same id in this parcel returns this instance.
            int pos = identityCollection.reserve();
            state = new EndlessRecyclerOnScrollListener.State();
            identityCollection.put(pos, state);
            state.startingPageIndex = parcel.readInt();
            state.previousTotalItemCount = parcel.readInt();
            state.currentPage = parcel.readInt();
            state.loading = parcel.readInt() == 1;
            state.visibleThreshold = parcel.readInt();
        }
        return state;
    }

    public static final class StateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel p1) {
            // Each top-level read starts its own identity table, so ids in the parcel are resolved
            // only within this one State.
            return new EndlessRecyclerOnScrollListener$State$$Parcelable(EndlessRecyclerOnScrollListener$State$$Parcelable.read(p1, new IdentityCollection()));
        }

        @Override
        public final Object[] newArray(int p1) {
            return new EndlessRecyclerOnScrollListener$State$$Parcelable[p1];
        }
    }
}
