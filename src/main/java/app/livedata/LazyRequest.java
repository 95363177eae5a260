package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.response.ResponseCallback;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A request that runs only when asked: {@link #load} starts it (dropping a run still going) and
 * reports loading, then the data or the error, to the callback and to {@link #getLiveData()}.
 */
public class LazyRequest<T> {

    /** Makes the request. */
    public interface Source<T> {
        Single<T> create();
    }

    /** Receives each state of the request. */
    public interface Callback<T> {
        void onResponse(ResponseCallback<T> response);
    }

    private final Source<T> source;
    private final MutableLiveData<ResponseCallback<T>> liveData = new MutableLiveData<>();
    private Disposable running;
    private Single<T> shared;
    private ResponseCallback<T> latest;
    private final CompositeDisposable waiting = new CompositeDisposable();

    public LazyRequest(@NonNull Source<T> source) {
        this.source = source;
    }

    public LiveData<ResponseCallback<T>> getLiveData() {
        return liveData;
    }

    public void load(@NonNull Callback<T> callback) {
        cancel();
        publish(ResponseCallback.loading(), callback);
        shared = source.create()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
        running = shared
                .subscribe(data -> publish(ResponseCallback.success(data), callback),
                        error -> publish(ResponseCallback.error(error), callback));
    }

    /** Reports the last result at once when there is one, joins a load still running, otherwise loads. */
    public void whenReady(@NonNull Callback<T> callback) {
        ResponseCallback<T> last = latest;
        if (last != null && !last.isLoading()) {
            callback.onResponse(last);
        } else if (running != null && !running.isDisposed()) {
            callback.onResponse(ResponseCallback.loading());
            waiting.add(shared.subscribe(data -> callback.onResponse(ResponseCallback.success(data)),
                    error -> callback.onResponse(ResponseCallback.error(error))));
        } else {
            load(callback);
        }
    }

    public void cancel() {
        if (running != null) {
            running.dispose();
            running = null;
        }
        waiting.clear();
    }

    private void publish(ResponseCallback<T> response, Callback<T> callback) {
        latest = response;
        liveData.postValue(response);
        callback.onResponse(response);
    }
}
