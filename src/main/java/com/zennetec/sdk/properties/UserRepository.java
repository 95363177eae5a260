/*
 * Keeps the signed-in user's fields in a preferences store named user_repo and mirrors them into
 * LiveData as a UserModel rebuilt from those keys. saveUser writes each field and hands the SDK
 * environment id to the crash logger when both exist. It posts the new model only when it differs
 * from what was stored before. updateUser and updateUserWithCallback subscribe to the Completable
 * versions and swallow errors via onErrorComplete. clearUser removes every key, including the
 * reset-PIN id, and posts the now empty model.
 */
package com.zennetec.sdk.properties;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data2.SdkManager;
import io.reactivex.functions.Action;
import errors.ErrorConsumer;
import app.storage.PreferencesProvider;
import app.util.CrashReportingLogger;
import app.util.PreferencesStore;

import com.zennetec.sdk.rest.models.general.UserModel;
import io.reactivex.Completable;

public class UserRepository extends PreferencesStore {
    /**
     * Seeded in the constructor with the stored user and reposted by clearUser and saveUser.
     * postValue hands the value to the main thread, so observers may see it after the write
     * returns.
     */
    private MutableLiveData<UserModel> userLiveData;
    private CrashReportingLogger sessionStore;

    UserRepository(PreferencesProvider preferencesProvider, CrashReportingLogger sessionStore) {
        super(preferencesProvider);
        userLiveData = new MutableLiveData();
        // Runs before sessionStore is assigned; buildUser reads only preferences, so the order
        // does not matter here.
        userLiveData.postValue(buildUser());
        this.sessionStore = sessionStore;
    }

    public String getDomainLineageIds () {
        // Defaults to an empty string, as getDomainName does; the other string getters default to
        // null.
        return preferences.getString("user_domain_lineage_ids", "");
    }

    public String getSysId() {
        return preferences.getString("user_sys_id", null);
    }

    public String getInitials() {
        return preferences.getString("user_initials", null);
    }

    public LiveData<UserModel> getUserLiveData() {
        return userLiveData;
    }

    public String getUserName() {
        return preferences.getString("user_name", null);
    }

    public void clearUser() {
        remove("user_sys_id");
        remove("user_name");
        remove("user_display_name");
        remove("user_initials");
        remove("user_avatar");
        remove("user_ext");
        remove("user_domain");
        remove("user_domain_lineage_ids");
        remove("reset_pin_user_sys_id");
        // Posted after the removals, so observers get a model whose strings are null or empty and
        // whose ext flag is false.
        userLiveData.postValue(buildUser());
    }

    @SuppressLint("CheckResult")
    public void updateUser(UserModel userModel) {
        // onErrorComplete turns any failure in saveUser into completion, so ErrorConsumer is not
        // reached from it and the caller gets no failure signal.
        saveUser(userModel)
                .onErrorComplete()
                .subscribe(UserRepository::onUserSaved, ErrorConsumer::accept);
    }

    public Completable saveUser(UserModel userModel) {
        return Completable.fromAction(() -> {
            // A null model does nothing: no key is written and nothing is posted.
            if (userModel == null) {
                return;
            }

            // Snapshot taken before the writes, so the comparison below sees the previously stored
            // user.
            UserModel user = buildUser();
            putString("user_sys_id", userModel.getId());
            putString("user_name", userModel.getName());
            putString("user_display_name", userModel.getDisplayName());
            putString("user_initials", userModel.getInitials());
            putString("user_avatar", userModel.getAvatar());
            putBoolean("user_ext", userModel.isUserExt());
            putString("user_domain", userModel.getDomainName());
            putString("user_domain_lineage_ids", userModel.getDomainIdsLineage());

            SdkManager serviceNowManager = SdkManager.getInstance();
            if (serviceNowManager != null) {
                String environmentId = serviceNowManager.getEnvironmentId();
                if (environmentId != null) {
                    sessionStore.setInstanceName(environmentId);
                }
            }

            // Relies on UserModel.equals; saving an identical user rewrites the keys but does not
            // notify observers.
            if (!user.equals(userModel)) {
                userLiveData.postValue(userModel);
            }
        });
    }

    public Completable saveResetPinUser(UserModel userModel) {
        return Completable.fromAction(() -> {
            if (userModel != null) {
                putString("reset_pin_user_sys_id", userModel.getId());
            }
        });
    }

    @SuppressLint("CheckResult")
    public void updateUserWithCallback(UserModel userModel,  Action action) {
        // doOnComplete runs the action after the id is stored, and also after a failed write,
        // since onErrorComplete has already turned the error into completion.
        saveResetPinUser(userModel)
                .onErrorComplete()
                .doOnComplete(action::run)
                .subscribe(UserRepository::onResetPinSaved, ErrorConsumer::accept);
    }

    public UserModel buildUser() {
        return new UserModel(getAvatar(), getSysId(), getUserName(), getDisplayName(), getInitials(), isUserExt(), getDomainName(), getDomainLineageIds());
    }

    public boolean isUserExt() {
        return preferences.getBoolean("user_ext", false);
    }

    public String getResetPinUserSysId() {
        return preferences.getString("reset_pin_user_sys_id", null);
    }

    public String getAvatar() {
        return preferences.getString("user_avatar", null);
    }

    public String getDisplayName() {
        return preferences.getString("user_display_name", null);
    }

    public String getDomainName() {
        return preferences.getString("user_domain", "");
    }

    private static void onUserSaved() { }

    private static void onResetPinSaved() { }

    @Override
    protected String getPreferencesName() {
        return "user_repo";
    }
}
