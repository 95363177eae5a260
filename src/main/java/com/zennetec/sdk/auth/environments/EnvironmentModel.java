/*
 * Describes one selectable instance: display name, instance URL, type, visibility, minimum
 * version, login overrides and an optional sample login. Gson and Parceler fill it through its
 * package-private fields, and the getters derive values: getName falls back to the URL host, and
 * getUrl upgrades plain-http addresses that end in the fixed suffix. equals and hashCode both
 * cover the same nine data fields and ignore the three prefix constants.
 */
package com.zennetec.sdk.auth.environments;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class EnvironmentModel {

    /**
     * These constants are used by getUrl. Because they are instance fields rather than static, the
     * parcel wrapper also carries them.
     */
    private final String HTTP_PREFIX = "http://";
    private final String HTTPS_PREFIX = "https://";
    private final String NOW_URL_SUFFIX = ".service-now.com";

    /**
     * Defaults to true, so an environment whose JSON omits IsVisible stays visible.
     */
    @SerializedName("IsVisible")
    boolean isVisible = true;

    boolean forceLocalLogin = false;

    String forceSsoId = "";

    String emailSysId = "";

    @SerializedName("Name")
    String name;

    @SerializedName("Type")
    String type;

    @SerializedName("InstanceUrl")
    String url;

    @SerializedName("SampleLogin")
    CredentialsModel sampleLogin;

    String minVersion;

    /**
     * A shared placeholder whose name and url are empty, so isEmpty is true. Its type and
     * sampleLogin stay null, and isVisible keeps its default of true.
     */
    public static EnvironmentModel EMPTY = new EnvironmentModel("", "", "", false, "", "");

    public EnvironmentModel(String name, String url, String minVersion,
        boolean forceLocalLogin, String forceSsoId, String emailSysId) {
        super();
        this.name = name;
        this.url = url;
        this.minVersion = minVersion;
        this.forceLocalLogin = forceLocalLogin;
        this.forceSsoId = forceSsoId;
        this.emailSysId = emailSysId;
    }

    public EnvironmentModel() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        EnvironmentModel that = (EnvironmentModel) obj;
        return !(isVisible != that.isVisible ||
            !Objects.equals(name, that.name) ||
            !Objects.equals(url, that.url) ||
            !Objects.equals(sampleLogin, that.sampleLogin) ||
            !Objects.equals(type, that.type) ||
            !Objects.equals(minVersion, that.minVersion) ||
            !Objects.equals(forceLocalLogin, that.forceLocalLogin) ||
            !Objects.equals(forceSsoId, that.forceSsoId) ||
            !Objects.equals(emailSysId, that.emailSysId));
    }


    public String getEmailSysId() {
        return this.emailSysId;
    }

    public String getForceSsoId() {
        return this.forceSsoId;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public String getName() {
        if (!TextUtils.isEmpty(this.name)) {
            return this.name;
        }

        String instanceName;
        Uri parsedUri = Uri.parse(url.toLowerCase());
        String host = parsedUri.getHost();
        if (host == null) {
            return "";
        } else if (Patterns.IP_ADDRESS.matcher(host).matches()) {
            // For an IP host the whole address is kept, because splitting on dots would leave only
            // its first octet.
            instanceName = host.split(":")[0];
        } else {
            instanceName = host.split("\\.")[0];
        }
        return instanceName;
    }

    public CredentialsModel getSampleLogin() {
        return this.sampleLogin;
    }

    public String getUrl() {
        // plain-http ServiceNow instance URLs are upgraded to https
        String instanceUrl = this.url;
        if (!TextUtils.isEmpty(url) && this.url.startsWith(HTTP_PREFIX) && this.url.endsWith(NOW_URL_SUFFIX)) {
            instanceUrl = HTTPS_PREFIX + this.url.substring(HTTP_PREFIX.length());
        }
        return instanceUrl;
    }

    public boolean hasSampleLogin() {
        return this.sampleLogin != null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url, sampleLogin, type, isVisible, minVersion, forceLocalLogin, forceSsoId, emailSysId);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(this.name) && TextUtils.isEmpty(this.url);
    }

    public boolean isForceLocalLogin() {
        return this.forceLocalLogin;
    }

    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a missing name shows as null rather than the host-derived
        // name.
        return String.format("{Name: %s, URL: %s}", this.name, this.url);
    }
}
