/*
 * Binds a sign-in screen to an observable LoginViewModel. The sign-in button is enabled from
 * canSubmit, and the subdomain field shows subdomainUrl, with edits written back through a two-way
 * text listener. The view model is registered in local slot 0, so its property-change callbacks
 * reach onFieldChange and set one dirty bit per property; executeBindings then updates only the
 * matching views. The bits are 0x1 for a model set or all properties changed, 0x2 and 0x4 for
 * single-property changes, and 0x8 for full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.ui.core.views.EditTextWithSuffix;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.environments.LoginViewModel;

public class SignInBinding extends LoginFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootView;
    // Writes the edited subdomain text back to the view model
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field as a String. With no view model attached, the edit is not stored
            // anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(subdomainEditText);
            LoginViewModel signInViewModel = SignInBinding.this.signInViewModel;
            boolean loginViewModelJavaLangObjectNull = false;

            loginViewModelJavaLangObjectNull = (signInViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {
                signInViewModel.setSubdomainUrl(((String) (callbackArg_0)));
            }
        }
    };
    private long dirtyFlags = -1;

    static {
        // Ids fill slots 3 to 14. Slot 1 is the subdomain field, slot 2 the sign-in button and
        // slot 0 the root.
        viewIdMap.put(R.id.lightStep_image, 3);
        viewIdMap.put(R.id.lightStep, 4);
        viewIdMap.put(R.id.card, 5);
        viewIdMap.put(R.id.signIn, 6);
        viewIdMap.put(R.id.iv_mandatory_symbol, 7);
        viewIdMap.put(R.id.email_address_txt, 8);
        viewIdMap.put(R.id.air_email_address, 9);
        viewIdMap.put(R.id.air_subdomain_section, 10);
        viewIdMap.put(R.id.iv_mandatory_symbol_subdomain, 11);
        viewIdMap.put(R.id.air_subdomain, 12);
        viewIdMap.put(com.dalrorix.sdk.R.id.progress_circular, 13);
        viewIdMap.put(R.id.airtoggleTest, 14);
    }

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, holds the view model.
        super(bindingComponent, root, 1
                , (EditText) bindings[9]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[10]
                , (AppCompatButton) bindings[2]
                , (TextView) bindings[14]
                , (CardView) bindings[5]
                , (EditTextWithSuffix) bindings[1]
                , (TextView) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[11]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ProgressBar) bindings[13]
                , (TextView) bindings[6]
        );
        this.signInButton.setTag(null);
        this.subdomainEditText.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both value masks, and it is the only bit that installs the text watcher,
            // so the watcher is set on invalidation and not on every value change.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (143 == variableId) {
            setSignInViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignInViewModel(LoginViewModel signInViewModel) {
        // Re-registering slot 0 stops observing the previous model and starts observing the new
        // one. It comes before the rebind request so that property changes of the new model are
        // delivered.
        updateRegistration(0, signInViewModel);
        this.signInViewModel = signInViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInViewModel(LoginViewModel SignInViewModel, int fieldId) {
        // Field id 0 stands for any change, so it sets 0x1, which both view masks include.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 140) {
            // Field id 140 sets 0x2, which only the subdomain text mask 0xb includes.
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 67) {
            // Field id 67 sets 0x4, which only the button mask 0xd includes.
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidSafeUnboxSignInViewModelCanSubmitBoolean0 = false;
        LoginViewModel signInViewModel = this.signInViewModel;
        String signInViewModelSubdomainUrl = null;

        // 0xf covers every bit this binding sets; when none of them is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    // Without a model, canSubmit keeps its default of false, so the button is
                    // disabled.
                    if (signInViewModel != null) {
                        // read SignInViewModel.canSubmit
                        androidSafeUnboxSignInViewModelCanSubmitBoolean0 = signInViewModel.getCanSubmit();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (signInViewModel != null) {
                        // read SignInViewModel.subdomainUrl
                        signInViewModelSubdomainUrl = signInViewModel.getSubdomainUrl();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.signInButton.setEnabled(androidSafeUnboxSignInViewModelCanSubmitBoolean0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // a value written back by the inverse listener does not reset what the user is typing.
            TextViewBindingAdapter.setText(this.subdomainEditText, signInViewModelSubdomainUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attaches a watcher that calls inverseTextListener when the text changes, replacing
            // any watcher this adapter set before.
            TextViewBindingAdapter.setTextWatcher(this.subdomainEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
    }
}
