/*
 * Helpers for running work on Android Handler threads: checked posting, replacing pending
 * callbacks, blocking until work on another looper finishes, and building dispatchers over a
 * handler. Blocking calls post a lambda that fills a TaskResult or VolatileHolder and notifies it,
 * while the caller waits on the same monitor through waitForThread. Before each wait,
 * waitForThread records the waiting thread in a shared map and walks that map to detect two
 * threads waiting on each other. If the wait outlasts its limit, it throws TimeoutException. When
 * the caller already runs on the handler's looper, the work runs inline.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zennetec.analytics.ThrowingRunnable;
import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.utils.concurrency.TaskResult;
import com.zennetec.analytics.internal.utils.concurrency.VolatileHolder;
import com.zennetec.analytics.internal.utils.functional.BiConsumer;
import com.zennetec.analytics.internal.utils.functional.BiFunction;
import com.zennetec.analytics.internal.utils.functional.Consumer;
import com.zennetec.analytics.internal.utils.functional.Mapper;
import com.zennetec.analytics.internal.utils.functional.Supplier;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class ThreadUtils {
    static final String emptyLabel = "";
    static final String emptyString = "";
    /**
     * Shared main-looper handler used by all the SafeTask-only posting helpers and by the
     * main-thread blocking calls.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static volatile long timestamp = 0;
    // Which thread each blocked thread is currently waiting on, used to detect wait cycles
    private static ConcurrentHashMap<Thread, ThreadDump> waitingThreads = new ConcurrentHashMap<>();

    /**
     * Compares loopers, so any handler built on the main looper counts, not only mainHandler.
     */
    public static boolean isMainLooper(Handler handler) {
        return handler.getLooper() == Looper.getMainLooper();
    }

    /**
     * The blocking helpers use this to run inline on the handler's own thread, since waiting there
     * would block the very thread that must signal them.
     */
    public static boolean isHandlerThread(Handler handler) {
        return Looper.myLooper() == handler.getLooper();
    }

    /**
     * On the main looper, a task that is not a SafeTask is reported with a fresh RuntimeException
     * carrying the caller's stack, and the caller still posts it afterwards.
     */
    private static void warnIfNotTask(Runnable task, Handler handler) {
        if (isMainLooper(handler) && !(task instanceof SafeTask)) {
            AnalyticsLog.logException(new RuntimeException(), SessionReporter.decode(""));
        }
    }

    public static void removeFromMain(Runnable runnable) {
        removeCallbacks(mainHandler, runnable);
    }

    /**
     * A null runnable is ignored, and any failure from the handler is logged instead of thrown.
     */
    public static void removeCallbacks(Handler handler, Runnable runnable) {
        if (runnable != null) {
            try {
                handler.removeCallbacks(runnable);
            } catch (Throwable throwable) {
                AnalyticsLog.logException(throwable, SessionReporter.decode(""));
            }
        }
    }

    /**
     * The same runnable is passed as both arguments, so its pending posts are removed and it is
     * posted once more with no delay.
     */
    public static void replacePost(Handler handler, Runnable runnable) {
        replaceDelayed(handler, runnable, runnable, 0);
    }

    public static void replaceDelayed(Handler handler, Runnable newTask, Runnable oldTask, long delayMillis) {
        // Only handlers on the main looper require both runnables to be SafeTask instances. A
        // mismatch is logged, and the post still goes ahead.
        if (isMainLooper(handler)) {
            if (!(newTask instanceof SafeTask) || !(oldTask instanceof SafeTask)) {
                AnalyticsLog.logException(new RuntimeException(), SessionReporter.decode(""));
            }
        }
        if (newTask != null) {
            removeCallbacks(handler, newTask);
        }
        handler.postDelayed(oldTask, delayMillis);
    }

    public static void postChecked(Handler handler, Runnable task) {
        warnIfNotTask(task, handler);
        handler.post(task);
    }

    public static void postDelayedChecked(Handler handler, Runnable task, long delayMillis) {
        // A null handler is logged and the task dropped. postChecked and postAtFrontChecked have
        // no such check and would fail inside isMainLooper.
        if (handler == null) {
            Logger.warn(SessionReporter.decode(""), ViewReflection.decodeString(""));
            return;
        }
        warnIfNotTask(task, handler);
        handler.postDelayed(task, delayMillis);
    }

    public static void postAtFrontChecked(Handler handler, Runnable task) {
        warnIfNotTask(task, handler);
        handler.postAtFrontOfQueue(task);
    }

    public static void postReplacing(SafeTask task) {
        replaceOnMain(task, task, 0);
    }

    public static void postReplacingWith(SafeTask oldTask, SafeTask newTask) {
        replaceOnMain(oldTask, newTask, 0);
    }

    public static void postReplacingAfter(SafeTask task, long delayMillis) {
        replaceOnMain(task, task, delayMillis);
    }

    /**
     * Removing before posting leaves exactly one pending copy when old and new are the same
     * object. Example: three quick calls to postReplacingAfter with 100 ms run the task once, 100
     * ms after the last call.
     */
    public static void replaceOnMain(SafeTask oldTask, SafeTask newTask, long delayMillis) {
        if (oldTask != null) {
            removeFromMain(oldTask);
        }
        postDelayed(newTask, delayMillis);
    }

    /**
     * These helpers skip warnIfNotTask because the SafeTask parameter type already rules out other
     * runnables.
     */
    public static void post(SafeTask task) {
        postDelayed(task, 0);
    }

    public static void postDelayed(SafeTask task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void postAtFront(SafeTask task) {
        mainHandler.postAtFrontOfQueue(task);
    }

    /**
     * HandlerThread.getLooper blocks until the newly started thread has prepared its looper, so
     * the returned handler is usable at once.
     */
    public static Handler newHandlerThread(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static long getTimestamp() {
        return timestamp;
    }

    /**
     * The work runs while holding the holder's monitor, which the caller keeps until it enters
     * wait, so the notify cannot happen before the caller is waiting. Errors are stored so the
     * waiter can rethrow them, and notify sits in finally so the caller wakes in every case.
     */
    private static void runAndNotify(TaskResult holder, Runnable runnable) {
        synchronized (holder) {
            try {
                runnable.run();
                holder.setValue(true);
            } catch (Throwable error) {
                holder.setError(error);
            } finally {
                holder.notify();
            }
        }
    }

    /**
     * Same handshake for awaitIdle: the flag can only be set and notified after the waiter has
     * released the monitor inside wait.
     */
    private static void signalFlag(VolatileHolder flag) {
        synchronized (flag) {
            flag.setValue(true);
            flag.notify();
        }
    }

    private static <R> void computeAndNotify(TaskResult<R> holder, Supplier<R> supplier) {
        synchronized (holder) {
            try {
                holder.setValue(supplier.get());
            } catch (Throwable error) {
                holder.setError(error);
            } finally {
                holder.notify();
            }
        }
    }

    private static void invokeCallback(BiConsumer callback, Object arg1, Object arg2) {
        callback.accept(arg1, arg2);
    }

    private static Runnable bindAsyncCall(BiConsumer callback, Object arg1, Object arg2) {
        return () -> invokeCallback(callback, arg1, arg2);
    }

    /**
     * Chosen for main-looper handlers: the call is wrapped in a CallbackTask and run immediately
     * on the delivering thread rather than queued again.
     */
    private static Runnable bindSyncCall(BiConsumer callback, Object arg1, Object arg2) {
        return () -> {
            enqueueCall(callback, arg1, arg2);
        };
    }

    private static void invokeUnary(Consumer callback, Object arg1) {
        callback.accept(arg1);
    }

    private static Runnable bindUnary(Consumer callback, Object arg1) {
        return () -> {
            invokeUnary(callback, arg1);
        };
    }

    /**
     * Main-looper handlers get the call wrapped in UnaryCallbackTask; other handlers get the plain
     * lambda from bindUnary.
     */
    private static Runnable createCallback(Consumer callback, Object arg1) {
        return new UnaryCallbackTask(callback, arg1);
    }

    private static void enqueueCall(BiConsumer callback, Object arg1, Object arg2) {
        new CallbackTask(callback, arg1, arg2).run();
    }

    /**
     * The runnable factory depends on the looper, with CallbackTask wrapping on the main looper
     * and direct calls elsewhere. sync picks SynchronizedScheduler, which locks its queue, over a
     * plain HandlerDispatcher.
     */
    public static <T1, T2> Waiter<T1, T2> createBiObservable(BiConsumer<T1, T2> biConsumer, Handler handler, boolean sync) {
        AtomicReference<Runnable> ref = new AtomicReference<>();
        BiFunction scheduler = isMainLooper(handler) ? (arg1, arg2) -> bindSyncCall(biConsumer, arg1, arg2) : (arg1, arg2) -> bindAsyncCall(biConsumer, arg1, arg2);
        if (sync) {
            return new SynchronizedScheduler(handler, scheduler);
        }
        return new HandlerDispatcher(handler, scheduler);
    }

    /**
     * Same choice as createBiObservable for single-argument consumers: SynchronizedDispatcher when
     * sync is true, otherwise ValueTask.
     */
    public static <T> Awaitable<T> createObservable(Consumer<T> consumer, Handler handler, boolean sync) {
        AtomicReference<Runnable> ref = new AtomicReference<>();
        Mapper callbackFactory = isMainLooper(handler) ? arg -> createCallback(consumer, arg) : arg -> bindUnary(consumer, arg);
        if (sync) {
            return new SynchronizedDispatcher(handler, callbackFactory);
        }
        return new ValueTask(handler, callbackFactory);
    }

    public static <R> R computeOnMain(Supplier<R> supplier) throws Throwable {
        return computeOnHandler(mainHandler, supplier);
    }

    public static boolean isOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void postAndAwaitMain(SafeTask task) throws InterruptedException, TimeoutException {
        postAndAwait(mainHandler, task);
    }

    /**
     * awaitIdle posts its marker behind the task on the same queue, so when the marker runs the
     * task has already run unless something else was posted at the front in between.
     */
    public static void postAndAwait(Handler handler, Runnable task) throws InterruptedException, TimeoutException {
        postChecked(handler, task);
        awaitIdle(handler);
    }

    /**
     * Only Exception subclasses are caught and logged; Errors still propagate.
     */
    public static void runQuietly(ThrowingRunnable runnable) {
        try {
            runnable.run();
        } catch (Exception exception) {
            AnalyticsLog.logException(exception, ViewReflection.decodeString(""));
        }
    }

    public static void runOnMainBlocking(SafeTask task) throws Exception {
        runBlocking(mainHandler, task);
    }

    /**
     * The task is posted at the front so it runs ahead of already queued messages. A failure is
     * rethrown as a new Exception whose cause is the original throwable.
     */
    public static void runBlocking(Handler handler, Runnable task) throws Exception {
        if (isHandlerThread(handler)) {
            task.run();
            return;
        }
        TaskResult<Boolean> holder = new TaskResult<>();
        synchronized (holder) {
            handler.postAtFrontOfQueue(() -> runAndNotify(holder, task));
            // The loop rechecks after each wakeup. A timeout from waitForThread ends the wait with
            // TimeoutException, even though the posted task may still run later.
            while (!holder.isFinished()) {
                waitOnHandler(holder, handler);
            }
            if (holder.getError() != null) {
                throw new Exception(holder.getError());
            }
        }
    }

    /**
     * Returns once a marker posted to the back of the queue has run, which means every message
     * queued before the call has been handled.
     */
    public static void awaitIdle(Handler handler) throws InterruptedException, TimeoutException {
        if (isHandlerThread(handler)) {
            return;
        }
        VolatileHolder<Boolean> flag = new VolatileHolder<>(false);
        synchronized (flag) {
            handler.post(() -> {
                signalFlag(flag);
            });
            while (!flag.getValue().booleanValue()) {
                waitOnHandler(flag, handler);
            }
        }
    }

    /**
     * Same front-of-queue handshake as runBlocking, but the supplier's value is returned;
     * computeOnMain called from the main thread just calls the supplier.
     */
    public static <R> R computeOnHandler(Handler handler, Supplier<R> supplier) throws Throwable {
        if (isHandlerThread(handler)) {
            return supplier.get();
        }
        TaskResult<R> holder = new TaskResult<>();
        synchronized (holder) {
            handler.postAtFrontOfQueue(() -> {
                computeAndNotify(holder, supplier);
            });
            while (!holder.isFinished()) {
                waitOnHandler(holder, handler);
            }
            if (holder.getError() != null) {
                throw new Exception(holder.getError());
            }
            return holder.getValue();
        }
    }

    /**
     * The handler's looper thread is the wait target, so the deadlock check tracks which thread
     * would have to do the notifying.
     */
    private static void waitOnHandler(Object lock, Handler handler) throws InterruptedException, TimeoutException {
        waitForThread(lock, handler.getLooper().getThread());
    }

    /**
     * asyncOnly goes straight through as createObservable's sync flag, so true selects
     * SynchronizedDispatcher.
     */
    public static <T> Awaitable<T> createBufferedObservable(Consumer<T> unaryCall, Handler handler, boolean asyncOnly, int delayMillis) {
        Awaitable<T> observable = createObservable(unaryCall, handler, asyncOnly);
        observable.awaitMillis(delayMillis);
        return observable;
    }

    public static <T1, T2> Waiter<T1, T2> createBufferedBiObservable(BiConsumer<T1, T2> biCall, Handler handler, boolean asyncOnly, int delayMillis) {
        Waiter<T1, T2> observable = createBiObservable(biCall, handler, asyncOnly);
        observable.waitFor(delayMillis);
        return observable;
    }

    /**
     * Main-looper tasks are wrapped in RunnableTask first. quiet then selects SynchronizedTask,
     * and otherwise DelegatingTask is used.
     */
    public static TimedTask createTask(Runnable task, Handler handler, boolean quiet) {
        Runnable callback = task;
        if (isMainLooper(handler)) {
            callback = new RunnableTask(task);
        }
        if (quiet) {
            return new SynchronizedTask(callback, handler);
        }
        return new DelegatingTask(callback, handler);
    }

    /**
     * Follows the chain of recorded waits starting at newThread. If the chain reaches newThread
     * again or the current thread, waiting would never end, so both dumps are logged and
     * IllegalMonitorStateException is thrown. Example: worker calls this for main while main is
     * recorded waiting on worker. The first entry's otherThread is worker, the current thread, so
     * it throws.
     */
    private static void checkReentrancy(Thread newThread, ThreadDump dump) {
        ThreadDump existingDump = waitingThreads.get(newThread);
        while (existingDump != null) {
            if (existingDump.otherThread == newThread || existingDump.otherThread == Thread.currentThread()) {
                Logger.warn(ViewReflection.decodeString(""), SessionReporter.decode(""));
                Logger.warn(ViewReflection.decodeString(""), dump.toString());
                Logger.warn(SessionReporter.decode(""), ViewReflection.decodeString(""));
                Logger.warn(SessionReporter.decode(""), existingDump.toString());
                throw new IllegalMonitorStateException(ViewReflection.decodeString(""));
            }
            existingDump = waitingThreads.get(existingDump.otherThread);
        }
    }

    public static void waitForThread(Object lock, Thread waitTarget) throws InterruptedException, TimeoutException {
        Thread currentThread = Thread.currentThread();
        Logger.debug(SessionReporter.decode(""), ViewReflection.decodeString(""), currentThread, waitTarget);
        StackTraceElement[] callerStack = Thread.currentThread().getStackTrace();
        // Keeps at most five frames starting at index 4; a stack of four or fewer frames is kept
        // whole.
        ThreadDump dump = new ThreadDump(currentThread, waitTarget, (callerStack.length <= 4 ? callerStack : Arrays.copyOfRange(callerStack, 4, 9)));
        checkReentrancy(waitTarget, dump);
        waitingThreads.put(currentThread, dump);
        // The main thread gets a 500 ms limit and other threads 1000 ms.
        long expectedWaitTime = isOnMainThread() ? 500L : 1000L;
        long startTime = System.currentTimeMillis();
        // One wait per call, judged by elapsed wall time. A notify before the limit returns
        // normally and lets the caller's loop recheck its condition. Example: a main-thread wait
        // that lasts 520 ms exceeds 500 and throws TimeoutException.
        lock.wait(expectedWaitTime);
        // The record is removed before the timeout check, so a TimeoutException leaves no stale
        // entry for later reentrancy checks.
        waitingThreads.remove(currentThread);
        boolean timedOut = System.currentTimeMillis() - startTime > expectedWaitTime;
        Logger.debug(SessionReporter.decode(""), ViewReflection.decodeString(""), currentThread, waitTarget, timedOut ? SessionReporter.decode("") : ViewReflection.decodeString(""));
        if (timedOut) {
            throw new TimeoutException();
        }
    }
}
