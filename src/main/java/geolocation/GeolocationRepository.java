package geolocation;

import android.annotation.SuppressLint;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.Date;
import java.util.List;

import location.db.LocationDao;

import yn.u_2;
import yn.v_2;

public class GeolocationRepository {

    /**
     * Writes run on this scheduler, not on the caller's thread. Failures are only logged through
     * jw.a.e.
     */
    private final u_2 scheduler;
    private final LocationDao dao;

    GeolocationRepository(LocationDao dao, u_2 scheduler) {
        jw.a.a("Creating geolocation repository");
        this.scheduler = scheduler;
        this.dao = dao;
    }

    private void clearLocations() {
        dao.deleteAll();
    }

    private void insertEntity(LocationEntity entity) {
        dao.delete(entity);
    }

    private void upsertEntity(LocationEntity entity) {
        dao.insert(entity);
    }

    /**
     * The subscription is discarded, so a started clear cannot be cancelled and callers are not
     * told when it finishes.
     */
    @SuppressLint("CheckResult")
    public void clearAllLocations() {
        yn.b.B(this::clearLocations)
                .U(scheduler)
                .S(GeolocationRepository::onClearDone,
                        jw.a::e);
    }

    @SuppressLint("CheckResult")
    public void insertLocation(LocationEntity entity) {
        yn.b.B(() -> this.insertEntity(entity))
                .U(scheduler)
                .S(GeolocationRepository::onInsertDone, jw.a::e);
    }

    public v_2<List<LocationEntity>> getLocations() {
        // Returned as-is from the dao, without the repository's scheduler.
        return dao.getAll();
    }

    private static void onClearDone() {
    }

    private static void onInsertDone() {
    }

    private static void onRecordDone() {
    }

    @SuppressLint("CheckResult")
    public void recordLocation(Date time, Double latitude, Double longitude) {
        jw.a.a("saving geolocation to db");
        // The entity is built on the caller's thread, with time stored as epoch milliseconds.
        LocationEntity entity = new LocationEntity(time.getTime(), latitude, longitude);
        yn.b.B(() -> this.upsertEntity(entity))
                .U(scheduler)
                .S(GeolocationRepository::onRecordDone, jw.a::e);
    }
}
