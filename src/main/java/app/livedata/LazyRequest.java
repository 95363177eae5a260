package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.response.ResponseCallback;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

    public LazyRequest(@NonNull Source<T> source) {
        this.source = source;
    }

    public LiveData<ResponseCallback<T>> getLiveData() {
        return liveData;
    }

    public void load(@NonNull Callback<T> callback) {
        cancel();
        publish(ResponseCallback.loading(), callback);
        running = source.create()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> publish(ResponseCallback.success(data), callback),
                        error -> publish(ResponseCallback.error(error), callback));
    }

    /** Reports the last result at once when there is one, otherwise loads. */
    public void whenReady(@NonNull Callback<T> callback) {
        ResponseCallback<T> last = liveData.getValue();
        if (last != null && !last.isLoading()) {
            callback.onResponse(last);
        } else {
            load(callback);
        }
    }

    public void cancel() {
        if (running != null) {
            running.dispose();
            running = null;
        }
    }

    private void publish(ResponseCallback<T> response, Callback<T> callback) {
        liveData.postValue(response);
        callback.onResponse(response);
    }
}
