/*
 * Writes and reads LocationEntity rows through a LocationDao. Each public write wraps a private
 * DAO call in a Completable, runs it on the injected scheduler and returns at once, so callers
 * cannot wait on it or see its outcome. Reads hand back the DAO's Single unchanged, leaving
 * subscription and threading to the caller.
 */
package geolocation;

import android.annotation.SuppressLint;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.Date;
import java.util.List;

import location.db.LocationDao;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.Completable;
import timber.log.Timber;

public class GeolocationRepository {

    /**
     * Writes run on this scheduler, not on the caller's thread. Failures are only logged through
     * Timber.e.
     */
    private final Scheduler scheduler;
    private final LocationDao dao;

    GeolocationRepository(LocationDao dao, Scheduler scheduler) {
        Timber.d("Creating geolocation repository");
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
     * The returned Disposable is dropped, so the deletion cannot be cancelled and finishes after
     * this method returns.
     */
    @SuppressLint("CheckResult")
    public void clearAllLocations() {
        Completable.fromAction(this::clearLocations)
                .subscribeOn(scheduler)
                .subscribe(GeolocationRepository::onClearDone,
                        Timber::e);
    }

    @SuppressLint("CheckResult")
    public void insertLocation(LocationEntity entity) {
        Completable.fromAction(() -> this.insertEntity(entity))
                .subscribeOn(scheduler)
                .subscribe(GeolocationRepository::onInsertDone, Timber::e);
    }

    public Single<List<LocationEntity>> getLocations() {
        return dao.getAll();
    }

    private static void onClearDone() {
    }

    private static void onInsertDone() {
    }

    private static void onRecordDone() {
    }

    /**
     * The time is converted to epoch milliseconds on the caller's thread, so a null time throws
     * here before anything is scheduled. The row itself is written through dao.insert on the
     * scheduler.
     */
    @SuppressLint("CheckResult")
    public void recordLocation(Date time, Double latitude, Double longitude) {
        Timber.d("saving geolocation to db");
        LocationEntity entity = new LocationEntity(time.getTime(), latitude, longitude);
        Completable.fromAction(() -> this.upsertEntity(entity))
                .subscribeOn(scheduler)
                .subscribe(GeolocationRepository::onRecordDone, Timber::e);
    }
}
