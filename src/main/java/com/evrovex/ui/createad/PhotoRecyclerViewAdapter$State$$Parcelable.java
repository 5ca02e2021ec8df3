/*
 * Writes a PhotoRecyclerViewAdapter.State into an Android Parcel and reads it back using
 * Parceler's identity scheme. write starts with an identity int: a State already written in this
 * parcel is written as that identity alone, and a new one gets a new identity followed by its
 * Photo list. The list is written as a size, or -1 for null, followed by each Photo through
 * Photo$$Parcelable. read consumes the same sequence, so the two methods must change together.
 * writeToParcel and CREATOR each start a new IdentityCollection for every top-level parcel.
 */
package com.evrovex.ui.createad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PhotoRecyclerViewAdapter$State$$Parcelable implements Parcelable, ParcelWrapper<PhotoRecyclerViewAdapter.State> {
   public static final PhotoRecyclerViewAdapter$State$$Parcelable.StateCreator CREATOR = new PhotoRecyclerViewAdapter$State$$Parcelable.StateCreator();
   private PhotoRecyclerViewAdapter.State state;

   public PhotoRecyclerViewAdapter$State$$Parcelable(PhotoRecyclerViewAdapter.State state) {
      this.state = state;
   }

   public static PhotoRecyclerViewAdapter.State read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
      // A known identity means this State was already read from this parcel, so the same instance
      // is returned. An identity that is only reserved belongs to an instance still under
      // construction, which is a reference loop that cannot be resolved.
      if(identityMap.containsKey(identity)) {
         if(identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (PhotoRecyclerViewAdapter.State)identityMap.get(identity);
         }
      } else {
         // Reserve the identity before reading nested objects
         int reservation = identityMap.reserve();
         PhotoRecyclerViewAdapter.State state = new PhotoRecyclerViewAdapter.State();
         // The empty State is registered before its photos are read, so any nested reference back
         // to it resolves to this instance.
         identityMap.put(reservation, state);
         ArrayList<Photo> objects;
         int size = parcel.readInt();
         // A size of -1 is how write encodes a null list, so null is restored instead of an empty
         // list; a size of 0 gives an empty list.
         if(size < 0) {
            objects = null;
         } else {
            objects = new ArrayList<>(size);

            for(int i = 0; i < size; ++i) {
               objects.add(Photo$$Parcelable.read(parcel, identityMap));
            }
         }

         state.objects = objects;
         return state;
      }
   }

   public static void write(PhotoRecyclerViewAdapter.State state, Parcel parcel, int flags, IdentityCollection identityMap) {
      // getKey returns -1 for an instance not yet written to this parcel.
      int identity = identityMap.getKey(state);
      if(identity != -1) {
         parcel.writeInt(identity);
      } else {
         // The new identity goes out before the content, which lets read register the instance
         // before it reads the photos.
         parcel.writeInt(identityMap.put(state));
         if(state.objects == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(state.objects.size());

            for(Photo photo : state.objects) {
               Photo$$Parcelable.write(photo, parcel, flags, identityMap);
            }

         }
      }
   }

   public int describeContents() {
      return 0;
   }

   public PhotoRecyclerViewAdapter.State getParcel() {
      return this.state;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      write(this.state, parcel, flags, new IdentityCollection());
   }

   /**
    * Android uses this creator to rebuild the wrapper; callers unwrap it with getParcel.
    */
   public static final class StateCreator implements android.os.Parcelable.Creator {
      public final Object createFromParcel(Parcel parcel) {
         return new PhotoRecyclerViewAdapter$State$$Parcelable(PhotoRecyclerViewAdapter$State$$Parcelable.read(parcel, new IdentityCollection()));
      }

      public final Object[] newArray(int size) {
         return new PhotoRecyclerViewAdapter$State$$Parcelable[size];
      }
   }
}
