/*
 * Writes a StaticDestinationScreen into an Android Parcel and rebuilds it, using the same identity
 * scheme as the document wrapper: a screen is written once per parcel, and later occurrences write
 * only its key. The record holds the key, the destination type name, the static screen type name
 * and the argument bundle, in that order, and read must consume them in the same order. Unlike the
 * document wrapper, read builds the screen through its three-argument constructor, since both of
 * the screen's own fields are final.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StaticDestinationScreen$$Parcelable implements Parcelable, ParcelWrapper<StaticDestinationScreen> {
    private StaticDestinationScreen staticDestinationScreen$$0;

    public StaticDestinationScreen$$Parcelable(StaticDestinationScreen screen) {
        this.staticDestinationScreen$$0 = screen;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.staticDestinationScreen$$0, parcel, i, new IdentityCollection());
    }

    public static void write(StaticDestinationScreen staticDestinationScreen, Parcel parcel, int i, IdentityCollection identityMap) {
        // -1 means not yet written in this parcel; otherwise only the key is written.
        int identity = identityMap.getKey(staticDestinationScreen);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(staticDestinationScreen));
        // The destination type is written as well, so a screen built with a type other than
        // STATIC_SCREEN keeps that type across the round trip.
        DestinationType destinationType = InjectionUtil.getField(DestinationType.class, DestinationScreen.class, staticDestinationScreen, "destinationScreenType");
        parcel.writeString(destinationType == null ? null : destinationType.name());
        StaticDestinationScreen.StaticScreenType staticScreenType = InjectionUtil.getField(StaticDestinationScreen.StaticScreenType.class, StaticDestinationScreen.class, staticDestinationScreen, "staticScreenType");
        // Enum names are stored as strings, and null stays null.
        parcel.writeString(staticScreenType != null ? staticScreenType.name() : null);
        // writeBundle accepts a null bundle, and readBundle returns it as null.
        parcel.writeBundle(InjectionUtil.getField(Bundle.class, StaticDestinationScreen.class, staticDestinationScreen, "args"));
    }

    public int describeContents() {
        return 0;
    }

    public StaticDestinationScreen getParcel() {
        return this.staticDestinationScreen$$0;
    }

    public static final Creator<StaticDestinationScreen$$Parcelable> CREATOR = new Creator<StaticDestinationScreen$$Parcelable>() {
        public StaticDestinationScreen$$Parcelable createFromParcel(Parcel parcel) {
            return new StaticDestinationScreen$$Parcelable(StaticDestinationScreen$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public StaticDestinationScreen$$Parcelable[] newArray(int i) {
            return new StaticDestinationScreen$$Parcelable[i];
        }
    };

    public static StaticDestinationScreen read(Parcel parcel, IdentityCollection identityMap) {
        String readString;
        int readInt = parcel.readInt();
        if (!identityMap.containsKey(readInt)) {
            int reservation = identityMap.reserve();
            readString = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if a stored name is no longer a
            // constant of that enum.
            DestinationType destinationType = readString == null ? null : Enum.valueOf(DestinationType.class, readString);
            readString = parcel.readString();
            StaticDestinationScreen.StaticScreenType staticScreenType = readString != null ? Enum.valueOf(StaticDestinationScreen.StaticScreenType.class, readString) : null;
            // The bundle is read last, with this class's class loader. The screen is built only
            // once all three values are known.
            StaticDestinationScreen staticDestinationScreen = new StaticDestinationScreen(destinationType, staticScreenType, parcel.readBundle(StaticDestinationScreen$$Parcelable.class.getClassLoader()));
            identityMap.put(reservation, staticDestinationScreen);
            // The screen is registered under both the reservation and the parcel's key, so a later
            // occurrence of that key returns this instance.
            identityMap.put(readInt, staticDestinationScreen);
            return staticDestinationScreen;
        } else if (!identityMap.isReserved(readInt)) {
            return (StaticDestinationScreen) identityMap.get(readInt);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
