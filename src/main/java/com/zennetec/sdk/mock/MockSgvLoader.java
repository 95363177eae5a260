/*
 * Scans the mocks/sgv/ asset folder on an RxJava io thread as soon as it is constructed and parses
 * each file into a MockSgvItem. Items without a root view are dropped, and the rest are published
 * on the main thread into one list that both getItems and the LiveData expose. Until that post
 * runs, both return an empty list. loadMock parses a single named file synchronously and does not
 * apply the root-view filter.
 */
package com.zennetec.sdk.mock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.JsonAssetLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import errors.ErrorConsumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Completable;

import logging.Logger;

public class MockSgvLoader {
    private List<MockSgvItem> items = new ArrayList<>();
    /**
     * The LiveData is seeded with the same list instance, so observers get an empty list at once
     * and are notified again when publish refills it.
     */
    private MutableLiveData<List<MockSgvItem>> itemsLiveData = new MutableLiveData<>(items);

    private JsonAssetLoader loader;

    public MockSgvLoader(final Context context, JsonAssetLoader loader) {
        this.loader = loader;

        // Loading starts in the constructor and nothing waits on it, so readers must observe the
        // LiveData. A failure thrown by parsing goes to ErrorConsumer and is never seen by the
        // caller.
        Completable.fromAction(() -> loadMocks(context))
                .subscribeOn(Schedulers.io())
                .subscribe(MockSgvLoader::onLoadComplete, ErrorConsumer::accept);
    }

    private static void onLoadComplete() throws Throwable {
        // Finished loading
    }

    private void loadMocks(final Context context) {
        // The same list instance backs getItems and the live data, so it is cleared and refilled
        // rather than replaced. Files are parsed into a separate list and copied in on the main thread.
        final List<MockSgvItem> loaded = new ArrayList<>();

        String[] files;
        try {
            files = context.getAssets().list("mocks/sgv/");
        } catch (IOException e) {
            Logger.error(e);

            // A failed listing is treated like a missing folder: the null check below still
            // publishes, so observers receive an empty list rather than nothing.
            files = null;
        }

        if (files == null) {
            publish(loaded);
            return;
        }

        for (String filename : files) {
            final MockSgvItem item = loader.parseAs("mocks/sgv/", filename, MockSgvItem.class);
            item.setFileName(filename);
            // A file that parses but has no RootView is skipped, for example one holding only
            // Cells.
            if (item.getRootView() != null) {
                loaded.add(item);
            }
        }

        publish(loaded);
    }

    private void publish(final List<MockSgvItem> loaded) {
        // LiveData.setValue must run on the main thread, so the swap of list contents is posted
        // through the main looper and items is only changed there.
        new Handler(Looper.getMainLooper()).post(() -> {
            items.clear();
            items.addAll(loaded);
            itemsLiveData.setValue(items);
        });
    }

    /**
     * Tags the parsed item with its file name so getId returns it, matching items loaded by
     * loadMocks.
     */
    public MockSgvItem loadMock(final String filename) {
        final MockSgvItem item = loader.parseAs("mocks/sgv/", filename, MockSgvItem.class);
        item.setFileName(filename);

        return item;
    }

    public List<MockSgvItem> getItems() {
        return items;
    }

    public LiveData<List<MockSgvItem>> getItemsLiveData() {
        return itemsLiveData;
    }
}
