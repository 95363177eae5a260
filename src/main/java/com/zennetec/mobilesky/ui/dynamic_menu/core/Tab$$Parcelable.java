/*
 * Moves a Tab through an Android Parcel by writing and reading its fields in one fixed order, each
 * record led by an int handle. An IdentityCollection maps handles to instances. When one Tab
 * instance appears more than once in a single write, it is written in full once and read back as
 * one shared object. CREATOR wraps whatever read returns, and getParcel hands back the wrapped
 * Tab.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.responces.AppScopeInfo;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Tab$$Parcelable
    implements Parcelable, ParcelWrapper<Tab>
{

    private Tab tab$$0;
    public static final Parcelable.Creator<Tab$$Parcelable> CREATOR = new Parcelable.Creator<Tab$$Parcelable>() {


        public Tab$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty identity map, so handles only resolve
            // within one parcel.
            return new Tab$$Parcelable(Tab$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Tab$$Parcelable[] newArray(int size) {
            return new Tab$$Parcelable[size] ;
        }

    }
    ;

    public Tab$$Parcelable(Tab tab) {
        tab$$0 = tab;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Tab$$Parcelable.write(tab$$0, parcel, flags, new IdentityCollection());
    }

    public static Tab read(Parcel parcel, IdentityCollection identityMap) {
        int handle = parcel.readInt();
        if (identityMap.containsKey(handle)) {
            if (identityMap.isReserved(handle)) {
                // A reserved handle with no finished instance points back to an object that is
                // still being built.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Tab) identityMap.get(handle));
        } else {
            // The handle is reserved and the empty Tab registered before any field is read, so
            // nested reads that point back to it can resolve.
            int reservedHandle = identityMap.reserve();
            Tab tab = new Tab();
            identityMap.put(reservedHandle, tab);
            // Fields must be read in exactly the order write uses: iconName, appScopeInfo,
            // tabType, analyticsTabSysId, title. A mismatch assigns strings to the wrong fields.
            String iconName = parcel.readString();
            tab.iconName = iconName;
            com.zennetec.sdk.rest.responces.AppScopeInfo appScopeInfo = ((com.zennetec.sdk.rest.responces.AppScopeInfo) parcel.readParcelable((com.zennetec.mobilesky.ui.dynamic_menu.core.Tab$$Parcelable.class).getClassLoader()));
            tab.appScopeInfo = appScopeInfo;
            String tabType = parcel.readString();
            tab.tabType = tabType;
            String analyticsTabSysId = parcel.readString();
            tab.analyticsTabSysId = analyticsTabSysId;
            String title = parcel.readString();
            tab.title = title;
            // Also stored under the handle from the stream, so later records carrying that handle
            // return this same instance.
            identityMap.put(handle, tab);
            return tab;
        }
    }

    public static void write(Tab tab, Parcel parcel, int flags, IdentityCollection identityMap) {
        int handle = identityMap.getKey(tab);
        // -1 means the tab has not been written yet; writing the same tab again emits only its
        // handle.
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            // put assigns the new handle, which is written ahead of the fields so read can
            // register the instance first.
            parcel.writeInt(identityMap.put(tab));
            parcel.writeString(tab.iconName);
            parcel.writeParcelable(tab.appScopeInfo, flags);
            parcel.writeString(tab.tabType);
            parcel.writeString(tab.analyticsTabSysId);
            parcel.writeString(tab.title);
        }
    }

    public Tab getParcel() {
        return tab$$0;
    }

}
