package environments.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An environment (instance) the user added or that came linked to an email, as stored. The URL
 * identifies the row.
 */
@Entity(tableName = "environments")
public class EnvironmentEntity {
    @PrimaryKey
    @NonNull
    public String url;
    public String name;
    public String minVersion;
    public boolean forceLocalLogin;
    public String forceSsoId;
    public String emailSysId;

    public EnvironmentEntity(@NonNull String url, String name, String minVersion,
                             boolean forceLocalLogin, String forceSsoId, String emailSysId) {
        this.url = url;
        this.name = name;
        this.minVersion = minVersion;
        this.forceLocalLogin = forceLocalLogin;
        this.forceSsoId = forceSsoId;
        this.emailSysId = emailSysId;
    }
}
