package com.zennetec.sdk.offline;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class OutboxItem$Id$$Parcelable implements Parcelable, ParcelWrapper<OutboxItem.Id> {
  private OutboxItem.Id id$$0;

  public OutboxItem$Id$$Parcelable(OutboxItem.Id id$$2) {
    id$$0 = id$$2;
  }

  @Override
  public OutboxItem.Id getParcel() {
    return id$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(id$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key first. Only the first time an instance is written does it also write
   * id and then type. A repeated instance writes only its key, so read needs one IdentityCollection
   * shared across the whole parcel.
   */
  public static void write(OutboxItem.Id id$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(id$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      int identity$$1 = identityMap$$0.put(id$$1);
      parcel$$1.writeInt(identity$$1);
      {
        // The order id, then type must match the order in read.
        parcel$$1.writeInt(id$$1.id);
      }
      {
        parcel$$1.writeSerializable(id$$1.type);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static OutboxItem.Id read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$2.readInt();
    // A key seen before returns the earlier instance. A reserved key means that instance is still
    // being built, which would be a reference loop.
    if (identityMap$$1.containsKey(identity$$2)) {
        if (identityMap$$1.isReserved(identity$$2)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                    "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (OutboxItem.Id) identityMap$$1.get(identity$$2);
    }
    OutboxItem.Id id$$3 = null;
    // The slot is reserved before the fields are read, so a nested read of the same key is caught.
    // The instance is then stored under both the reserved slot and the key from the parcel.
    int id$$23 = identityMap$$1.reserve();
    id$$3 = new OutboxItem.Id();
    identityMap$$1.put(id$$23, id$$3);
    id$$3.id = parcel$$2.readInt();
    id$$3.type = (Class) parcel$$2.readSerializable();
    identityMap$$1.put(identity$$2, id$$3);
    return id$$3;
  }

  public static final Parcelable.Creator<OutboxItem$Id$$Parcelable> CREATOR = new Parcelable.Creator<OutboxItem$Id$$Parcelable>() {
    @Override
    public OutboxItem$Id$$Parcelable[] newArray(int size) {
      return new OutboxItem$Id$$Parcelable[size];
    }

    @Override
    public OutboxItem$Id$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A fresh IdentityCollection per top-level parcel means shared instances are deduplicated only
      // within one read.
      return new OutboxItem$Id$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  };
}
