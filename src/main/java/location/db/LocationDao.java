/*
 * Data access contract for stored LocationEntity rows: insert, delete one, delete all, and an
 * RxJava Single that loads every row.
 */
package location.db;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.List;

import io.reactivex.Single;

public abstract class LocationDao {

    public abstract void insert(LocationEntity location);

    public abstract void delete(LocationEntity location);

    public abstract Single<List<LocationEntity>> getAll();

    public abstract void deleteAll();

}
