/*
 * Copies a RedirectionsTemplateModel, including fields it inherits, into and out of an Android
 * Parcel for Parceler. write puts out an identity key and, on first sight of the object, a fixed
 * sequence: content redirections, buttons, prefetch redirections, showFavorites, parameter
 * templates, name, embedded metadata, hideFilters, id, shouldRequestServerFilters, type and title.
 * read consumes exactly that sequence, so adding or moving a field means changing both methods in
 * step. Inherited fields go through BaseTemplateModel$$PackageHelper accessors, FG to get and FS
 * to set. Redirections share the IdentityCollection, so a Redirection reached twice is stored once
 * and comes back as one instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import app.util.StringJsonElementParcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RedirectionsTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<RedirectionsTemplateModel> {

    private RedirectionsTemplateModel redirectionsTemplateModel;

    public static final Parcelable.Creator<RedirectionsTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<RedirectionsTemplateModel$$Parcelable>() {
        @Override
        public RedirectionsTemplateModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection per top-level read keeps instance sharing inside this one
            // parcel.
            return new RedirectionsTemplateModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public RedirectionsTemplateModel$$Parcelable[] newArray(int size) {
            return new RedirectionsTemplateModel$$Parcelable[size];
        }
    };

    public RedirectionsTemplateModel$$Parcelable(RedirectionsTemplateModel redirectionsTemplateModel) {
        this.redirectionsTemplateModel = redirectionsTemplateModel;
    }

    @Override
    public RedirectionsTemplateModel getParcel() {
        return redirectionsTemplateModel;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(redirectionsTemplateModel, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(RedirectionsTemplateModel redirectionsTemplateModel, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        // -1 means the model is new to this collection; otherwise only its existing key is
        // written, and read hands back the instance it already built for that key.
        int identityKey$$2 = identityMap$$2.getKey(redirectionsTemplateModel);
        if (identityKey$$2 != -1) {
            parcel$$2.writeInt(identityKey$$2);
        } else {
            parcel$$2.writeInt(identityMap$$2.put(redirectionsTemplateModel));
            if (redirectionsTemplateModel.contentRedirections == null) {
                // Each list is prefixed with its size, or -1 for null, so read can tell null from
                // empty: a null list writes -1 and reads back null, and an empty list writes 0 and
                // reads back an empty ArrayList.
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(redirectionsTemplateModel.contentRedirections.size());
                for (Redirection redirection : redirectionsTemplateModel.contentRedirections) {
                    // Passing identityMap$$2 lets Redirection$$Parcelable write only a key for a
                    // Redirection already written here, including one that also appears in
                    // prefetchDocumentRedirections.
                    Redirection$$Parcelable.write(redirection, parcel$$2, flags, identityMap$$2);
                }
            }
            if(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(redirectionsTemplateModel) == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(redirectionsTemplateModel).size());

                for(ActionButtonModel button : BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(redirectionsTemplateModel))
                {
                    // Buttons go through writeParcelable, which uses each button's own Parcelable
                    // code and not this identity map, so a button listed twice reads back as two
                    // separate objects.
                    parcel$$2.writeParcelable(button, flags);
                }
            }
            if (redirectionsTemplateModel.prefetchDocumentRedirections == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(redirectionsTemplateModel.prefetchDocumentRedirections.size());
                for (Redirection redirection : redirectionsTemplateModel.prefetchDocumentRedirections) {
                    Redirection$$Parcelable.write(redirection, parcel$$2, flags, identityMap$$2);
                }
            }
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel$$2.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(redirectionsTemplateModel) ? 1 : 0);
            // parameterTemplates goes through StringJsonElementParcelable, whose fromParcel
            // restores it at the matching point in read.
            new StringJsonElementParcelable().toParcel(redirectionsTemplateModel.parameterTemplates, parcel$$2);
            parcel$$2.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(redirectionsTemplateModel));
            if (redirectionsTemplateModel.embeddedTemplateDocumentMetadata == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(redirectionsTemplateModel.embeddedTemplateDocumentMetadata.size());
                for (DocumentMetadata metadata : redirectionsTemplateModel.embeddedTemplateDocumentMetadata) {
                    parcel$$2.writeParcelable(metadata, flags);
                }
            }
            parcel$$2.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(redirectionsTemplateModel) ? 1 : 0);
            parcel$$2.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(redirectionsTemplateModel));
            parcel$$2.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(redirectionsTemplateModel) ? 1 : 0);
            TemplateType templateType = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(redirectionsTemplateModel);
            // The type is stored by constant name, with null allowed, and rebuilt with
            // TemplateType.valueOf, which throws IllegalArgumentException for a name that matches
            // no constant.
            parcel$$2.writeString(templateType == null ? null : templateType.name());
            parcel$$2.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(redirectionsTemplateModel));
        }
    }

    public static RedirectionsTemplateModel read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identityKey$$2 = parcel$$2.readInt();
        if (identityMap$$2.containsKey(identityKey$$2)) {
            if (identityMap$$2.isReserved(identityKey$$2)) {
                // A key that is still reserved belongs to a model whose fields are mid-read, so
                // reaching it again is a cycle that cannot be resolved and reading stops with an
                // exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RedirectionsTemplateModel) identityMap$$2.get(identityKey$$2);
            }
        } else {
            // The empty model is registered under a freshly reserved key before its fields are
            // read; the key taken from the parcel is bound to it only at the end.
            int identityKey$$3 = identityMap$$2.reserve();
            RedirectionsTemplateModel redirectionsTemplateModel = new RedirectionsTemplateModel();
            identityMap$$2.put(identityKey$$3, redirectionsTemplateModel);
            // A negative size is the -1 null marker from write; a size of 0 gives an empty list.
            int size$$4 = parcel$$2.readInt();
            List<Redirection> list$$4;
            if (size$$4 < 0) {
                list$$4 = null;
            } else {
                list$$4 = new ArrayList<>(size$$4);
                for (int i$$4 = 0; i$$4 < size$$4; i$$4++) {
                    list$$4.add(Redirection$$Parcelable.read(parcel$$2, identityMap$$2));
                }
            }
            redirectionsTemplateModel.contentRedirections = list$$4;
            int size$$5 = parcel$$2.readInt();
            List<ActionButtonModel> list$$5;
            if (size$$5 < 0) {
                list$$5 = null;
            } else {
                list$$5 = new ArrayList<>(size$$5);
                for (int i$$5 = 0; i$$5 < size$$5; i$$5++) {
                    // Buttons and metadata are rebuilt with this class's class loader, which must
                    // be able to load their concrete classes.
                    list$$5.add((ActionButtonModel) parcel$$2.readParcelable(RedirectionsTemplateModel$$Parcelable.class.getClassLoader()));
                }
            }
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(redirectionsTemplateModel, list$$5);
            int size$$6 = parcel$$2.readInt();
            List<Redirection> list$$6;
            if (size$$6 < 0) {
                list$$6 = null;
            } else {
                list$$6 = new ArrayList<>(size$$6);
                for (int i$$6 = 0; i$$6 < size$$6; i$$6++) {
                    list$$6.add(Redirection$$Parcelable.read(parcel$$2, identityMap$$2));
                }
            }
            redirectionsTemplateModel.prefetchDocumentRedirections = list$$6;
            // Reads must follow write's order exactly: showFavorites is read here because write
            // put it right after the prefetch list, and reading it anywhere else would shift every
            // later value.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(redirectionsTemplateModel, parcel$$2.readInt() == 1);
            redirectionsTemplateModel.parameterTemplates = new StringJsonElementParcelable().fromParcel(parcel$$2);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(redirectionsTemplateModel, parcel$$2.readString());
            int size$$6$$ = parcel$$2.readInt();
            List<DocumentMetadata> list$$6$$;
            if (size$$6$$ < 0) {
                list$$6$$ = null;
            } else {
                list$$6$$ = new ArrayList<>(size$$6$$);
                for (int i$$6$$ = 0; i$$6$$ < size$$6$$; i$$6$$++) {
                    list$$6$$.add((DocumentMetadata) parcel$$2.readParcelable(RedirectionsTemplateModel$$Parcelable.class.getClassLoader()));
                }
            }
            redirectionsTemplateModel.embeddedTemplateDocumentMetadata = list$$6$$;
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(redirectionsTemplateModel, parcel$$2.readInt() == 1);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(redirectionsTemplateModel, parcel$$2.readString());
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(redirectionsTemplateModel, parcel$$2.readInt() == 1);
            String type = parcel$$2.readString();
            // A null type string stays null instead of reaching valueOf, which would throw on
            // null.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(redirectionsTemplateModel, type != null ? TemplateType.valueOf(type) : null);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(redirectionsTemplateModel, parcel$$2.readString());
            // Binds the key that write emitted to this model, so later references to that key in
            // the same parcel return it.
            identityMap$$2.put(identityKey$$2, redirectionsTemplateModel);
            return redirectionsTemplateModel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
