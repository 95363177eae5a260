// Stand-in for androidx.lifecycle.LiveDataReactiveStreams (lifecycle-reactivestreams is served only at 2.10.0, which doesn't fit lifecycle 2.8.7): LiveData to and from a Reactive Streams Publisher.
package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * A Publisher of the values of the LiveData, observed while the lifecycle is at least
     * started. A value that arrives with no demand is held until the next request; only the
     * latest is held.
     */
    public static <T> Publisher<T> toPublisher(LifecycleOwner lifecycle, LiveData<T> liveData) {
        return new LiveDataPublisher<>(lifecycle, liveData);
    }

    /**
     * A LiveData that subscribes to the publisher while it is active and cancels when it is not.
     * The publisher must not fail: an error is rethrown on the main thread.
     */
    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class LiveDataPublisher<T> implements Publisher<T> {
        private final LifecycleOwner lifecycle;
        private final LiveData<T> liveData;

        LiveDataPublisher(LifecycleOwner lifecycle, LiveData<T> liveData) {
            this.lifecycle = lifecycle;
            this.liveData = liveData;
        }

        @Override
        public void subscribe(Subscriber<? super T> subscriber) {
            subscriber.onSubscribe(new LiveDataSubscription<T>(subscriber, lifecycle, liveData));
        }
    }

    private static final class LiveDataSubscription<T> implements Subscription, Observer<T> {
        private final Subscriber<? super T> subscriber;
        private final LifecycleOwner lifecycle;
        private final LiveData<T> liveData;
        private volatile boolean canceled;
        private boolean observing;
        private long requested;
        private T latest;

        LiveDataSubscription(Subscriber<? super T> subscriber, LifecycleOwner lifecycle, LiveData<T> liveData) {
            this.subscriber = subscriber;
            this.lifecycle = lifecycle;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(T t) {
            if (canceled) {
                return;
            }
            if (requested > 0) {
                latest = null;
                subscriber.onNext(t);
                if (requested != Long.MAX_VALUE) {
                    requested--;
                }
            } else {
                latest = t;
            }
        }

        @Override
        public void request(final long n) {
            if (canceled) {
                return;
            }
            ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                if (canceled) {
                    return;
                }
                if (n <= 0L) {
                    canceled = true;
                    if (observing) {
                        liveData.removeObserver(LiveDataSubscription.this);
                        observing = false;
                    }
                    latest = null;
                    subscriber.onError(new IllegalArgumentException("Non-positive request"));
                    return;
                }
                requested = requested + n >= requested ? requested + n : Long.MAX_VALUE;
                if (!observing) {
                    observing = true;
                    liveData.observe(lifecycle, LiveDataSubscription.this);
                } else if (latest != null) {
                    onChanged(latest);
                    latest = null;
                }
            });
        }

        @Override
        public void cancel() {
            if (canceled) {
                return;
            }
            canceled = true;
            ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                if (observing) {
                    liveData.removeObserver(LiveDataSubscription.this);
                    observing = false;
                }
                latest = null;
            });
        }
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        final AtomicReference<LiveDataSubscriber> subscriber = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            super.onActive();
            LiveDataSubscriber s = new LiveDataSubscriber();
            subscriber.set(s);
            publisher.subscribe(s);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            LiveDataSubscriber s = subscriber.getAndSet(null);
            if (s != null) {
                s.cancelSubscription();
            }
        }

        final class LiveDataSubscriber extends AtomicReference<Subscription> implements Subscriber<T> {

            @Override
            public void onSubscribe(Subscription s) {
                if (compareAndSet(null, s)) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                postValue(item);
            }

            @Override
            public void onError(final Throwable ex) {
                subscriber.compareAndSet(this, null);
                ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                    // As in AndroidX, the error is rethrown on the main thread wrapped in a
                    // RuntimeException; only this message text differs from AndroidX's.
                    throw new RuntimeException("The publisher of a LiveData failed", ex);
                });
            }

            @Override
            public void onComplete() {
                subscriber.compareAndSet(this, null);
            }

            void cancelSubscription() {
                Subscription s = get();
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
