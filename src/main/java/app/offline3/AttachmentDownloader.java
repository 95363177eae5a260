/*
 * Keeps a local cache of activity-stream attachments in the store's Offline namespace, with a
 * database row mapping each full URL to a generated file name and content type. downloadAll
 * filters incoming models down to new URLs on the instance, then fetches them one at a time,
 * emitting an (index, total) pair after each attempt. fetchAttachment writes the row only after
 * the transfer reports a content type. removeOldAttachments drops rows whose URLs are no longer
 * listed, and removeUnreferenced later deletes prefixed files that no row names. lookupStoredName
 * and openAttachmentStream read back through the same rows.
 */
package app.offline3;

import androidx.core.util.Pair;

import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

import app.data2.RestClient;
import app.rest.RestCallback;
import outbox.OfflineFileEntity;
import app.storage.CacheNamespace;
import app.storage.FileStore;
import app.util.TempFileHelper;
import download.DownloadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class AttachmentDownloader {

    private final OfflineDao database;
    private final RestClient restClient;
    /**
     * Used here for three things: generating file names, comparing a reported size with a stored
     * length, and totalling the cache size.
     */
    private final TempFileHelper attachmentPolicy;
    private final FileStore fileStore;
    /**
     * A full URL must start with this prefix for needsDownload to accept it, so downloadAll skips
     * attachments hosted elsewhere.
     */
    private final String instanceUrl;
    /**
     * Holds each per-attachment download subscription made in downloadAndReturn, so cancelAll can
     * dispose of those still running.
     */
    private final DisposableContainer cacheCleaner;

    public AttachmentDownloader(OfflineDao database,
                                RestClient restClient,
                                TempFileHelper attachmentPolicy,
                                FileStore fileStore,
                                String instanceUrl,
                                DisposableContainer cacheCleaner) {
        this.database = database;
        this.restClient = restClient;
        this.attachmentPolicy = attachmentPolicy;
        this.fileStore = fileStore;
        this.instanceUrl = instanceUrl;
        this.cacheCleaner = cacheCleaner;
    }

    /**
     * The full URL is the key throughout: distinct filtering, database lookups and the row written
     * after a download all use it.
     */
    private static String fullUrlOf(AttachmentActivityModel a) throws Exception {
        return a.getUrl().getFullUrl();
    }

    /**
     * Deferred, so the directory scan runs only on subscription, on whatever scheduler the caller
     * subscribes on.
     */
    public Completable removeUnreferenced() {
        return Completable.fromAction(this::removeUnreferencedNow);
    }

    private void removeUnreferencedNow() throws Exception {
        Timber.d("Removing unreferenced attachments");
        // File names currently referenced by rows; a file is kept when its exact name appears in
        // this list.
        List<String> toKeep = database.getAllFileNames();
        File[] filesInCache = fileStore.listDirectory(CacheNamespace.Offline.toString());
        if (filesInCache.length == 0)
            return;
        for (File f : filesInCache)
            if (!toKeep.contains(f.getName()) && f.getName().startsWith("offline_attachments_")) {
                Timber.d("Removing unreferenced attachment %s", f.getName());
                f.delete();
            }
    }

    /**
     * Same key as fullUrlOf, so a URL listed twice among the models counts once.
     */
    private static String distinctKeyOf(AttachmentActivityModel m) throws Exception {
        return m.getUrl().getFullUrl();
    }

    /**
     * Maps each model to the URL string that is compared with the stored URLs.
     */
    private static String identityKeyOf(AttachmentActivityModel m) throws Exception {
        return m.getUrl().getFullUrl();
    }

    /**
     * Returns b minus a in b's order; removeAll drops every copy of each value found in a. In
     * removeOldAttachments, a holds the listed URLs and b the stored ones, e.g. a = [A, B], b =
     * [A, C] gives [C].
     */
    private static List differenceOf(List a, List b) throws Exception {
        List difference = new ArrayList(b);
        difference.removeAll(a);
        return difference;
    }

    /**
     * Only database rows are deleted here; the files those rows named stay until
     * removeUnreferenced finds them unreferenced. An empty models list makes every stored URL old.
     */
    public Completable removeOldAttachments(List<AttachmentActivityModel> models) {

        Timber.d("Removing old attachments");

        // we want to delete those attachments in DB that aren't in the "models" collection.
        // we fetch the full list of attachments in the local to see if they are in "models".

        return Flowable.fromIterable(models)
                     .distinct(AttachmentDownloader::distinctKeyOf)
                     .map(AttachmentDownloader::identityKeyOf)
                     .toList()
                     .zipWith(database.getAllUrls(), AttachmentDownloader::differenceOf)
                     .flattenAsFlowable(AttachmentDownloader::asIterable)
                     .flatMapCompletable(this::removeOldAttachment);
    }

    private static Iterable<String> asIterable(List l) throws Exception {
        return l;
    }

    /**
     * The row is deleted as soon as flatMapCompletable maps this URL, before the returned
     * completable is even subscribed.
     */
    private CompletableSource removeOldAttachment(String oldAttachmentId) throws Exception {
        Timber.d("Removing old attachment %s", oldAttachmentId);
        database.deleteByUrl(oldAttachmentId);
        return Completable.complete();
    }

    public void clearFiles() {
        // Clears the store without touching any database rows; if this removes their files,
        // lookupStoredName and openAttachmentStream return null for those rows.
        fileStore.clear();
    }

    /**
     * Disposes the downloads still running; each was added to cacheCleaner when it subscribed.
     */
    public void cancelAll() {
        cacheCleaner.clear();
    }

    private List<AttachmentActivityModel> filterDownloadable(List<AttachmentActivityModel> attachments) {
        // Runs synchronously on the calling thread and blocks until every database lookup and file
        // check is done; a URL listed twice is checked once and downloaded once.
        return Flowable.fromIterable(attachments)
                .distinct(AttachmentDownloader::fullUrlOf)
                .filter(this::needsDownload)
                .toList()
                .blockingGet();
    }

    private boolean needsDownload(AttachmentActivityModel m) throws Exception {
        // Download when there is no usable local copy and the URL starts with instanceUrl; a
        // stored copy that fails the length check is fetched again under a new file name.
        return !isAlreadyDownloaded(m, database.getFileNameForUrl(m.getUrl().getFullUrl())) && isFromInstance(m);
    }

    /**
     * True only when a row names a file that exists, has a non-zero length and passes isWithinTolerance
     * against the reported size. A missing name, a missing file or a failed length read all mean
     * download again.
     */
    private boolean isAlreadyDownloaded(AttachmentActivityModel attachment, String existingFilename) {
        boolean attachmentDownloaded = false;
        // A null name means no row exists for this URL.
        if (existingFilename != null && fileStore.exists(CacheNamespace.Offline.toString(), existingFilename)) {
            long lengthOfExisting;
            try {
                lengthOfExisting = fileStore.getFileLength(CacheNamespace.Offline.toString(), existingFilename);
            }
            catch (FileNotFoundException ex) {
                Timber.e(ex);

                // we can assume is not already downloaded in case of exception
                return false;
            }

            // no point checking file sizes if the existing file reports zero (assume no file, cannot be right)
            attachmentDownloaded = lengthOfExisting > 0 && attachmentPolicy.isWithinTolerance(attachment.getFileSize(), lengthOfExisting);
            if (attachmentDownloaded) {
                Timber.d("Already have %s, not downloading again", attachment.getUrl().getFullUrl());
            }
        }
        return attachmentDownloaded;
    }

    private boolean isFromInstance(AttachmentActivityModel m) {
        // Plain string-prefix test on the full URL.
        return m.getUrl().getFullUrl().startsWith(instanceUrl);
    }

    // if successful, these are the pair that'll come out of the chain
    private static Pair<Integer, Integer> pairWithCount(List<AttachmentActivityModel> attachments, Integer i) throws Exception {
        // The pair is a zero-based index and the number of attachments to download, e.g. (1, 3)
        // for the second of three.
        return new Pair<>(i, attachments.size());
    }

    // each download operation will be passed a pair
    public Observable<Pair<Integer, Integer>> downloadAll(List<AttachmentActivityModel> incomingAttachments) {
        // Filtering happens when downloadAll is called, not on subscription, so the list and its
        // size are fixed for the returned stream.
        List<AttachmentActivityModel> toDownload = filterDownloadable(incomingAttachments);

        // For three attachments this emits 0, 1, 2, mapped to (0,3), (1,3), (2,3). With nothing to
        // download, the stream completes without items.
        Observable<Integer> counter = Observable.range(0, toDownload.size());
        Observable<Pair<Integer, Integer>> countWanted = counter.map(i -> pairWithCount(toDownload, i));

        // map waits for each download before taking the next, so downloads run one at a time on an
        // io thread.
        return Observable.fromIterable(toDownload)
                  .zipWith(countWanted, Pair::new)
                  .map(this::downloadAndReturn)
                  .subscribeOn(Schedulers.io());
    }

    private Pair<Integer, Integer> downloadAndReturn(Pair<AttachmentActivityModel, Pair<Integer, Integer>> a) throws Exception {
        // onErrorComplete turns a failed download into completion, so the pair is emitted whether
        // or not the file was stored. The subscription is added to cacheCleaner so cancelAll can
        // dispose of it.
        fetchAttachment(a.first).onErrorComplete()
                                .doOnSubscribe(cacheCleaner::add).blockingAwait();
        return a.second;
    }

    // this is public API for people hoping to download attachments
    public Completable fetchAttachment(AttachmentActivityModel attachment) {
        if (attachment == null) {
            return Completable.error(new OfflineRepository.CacheIoException());
        }
        // The name is chosen once per fetchAttachment call, so every subscription to the returned
        // completable writes to the same file name.
        final String filename = newAttachmentFileName();
        return Completable.create(emitter -> downloadAttachment(attachment, filename, emitter));
    }

    private void downloadAttachment(final AttachmentActivityModel attachment, final String filename, final CompletableEmitter emitter) throws Exception {
        // The row written on success records the same filename handed to downloadFile, which is
        // how later lookups find the file.
        restClient.downloadFile(false, attachment.getUrl(), new RestCallback<Map<String, String>>() {
            @Override
            public void onProgress(int progress) { }

            @Override
            public void onSuccess(Map<String, String> response) {
                // The header map is read with this exact key. A null map or a missing key goes
                // through onError, which removes the file and reports an error instead of storing
                // a row.
                if (response != null && response.get("Content-type") != null) {
                    String contentType = response.get("Content-type");
                    database.insert(new OfflineFileEntity(attachment.getUrl().getFullUrl(), filename, contentType));
                    Timber.d("Finished downloading %s, Content type %s, storing as %s", attachment.getUrl().getFullUrl(), response, filename);
                    emitter.onComplete();
                }
                else {
                    onError(new Exception("Null content type; unsure how to handle"));
                }
            }

            @Override
            public void onError(Exception e) {
                try {
                    // The written file is removed so no download without a row stays behind; a
                    // file that was never created is ignored.
                    fileStore.deleteFile(CacheNamespace.Offline.toString(), filename);
                }
                catch (FileNotFoundException ignored) {
                }
                // Skipped once the subscriber has disposed, for example after cancelAll.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }, "offline", filename);
    }

    /**
     * Downloads fullUrl into the file store under fileName (the store's root, where the upload
     * screens resolve it) and hands the stored name with the response's "Content-type" to the
     * callback.
     */
    public void download(String fullUrl, String fileName, DownloadCallback<DownloadResult> callback) {
        // No database row is written, so lookupStoredName and openAttachmentStream never see this
        // file; progress and errors pass straight to the callback.
        restClient.download(false, new UrlModel(fullUrl), new DownloadCallback<Map<String, String>>() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }

            @Override
            public void onComplete(Map<String, String> headers) {
                // A null header map gives a null content type rather than an error.
                callback.onComplete(new DownloadResult(fileName, headers != null ? headers.get("Content-type") : null));
            }
        }, fileName);
    }

    /**
     * A finished single download: the stored file's name and its content type.
     */
    public static class DownloadResult {
        public final String fileName;
        public final String contentType;

        public DownloadResult(String fileName, String contentType) {
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }

    public String newAttachmentFileName() {
        // This prefix is what removeUnreferencedNow requires before it deletes a file.
        return attachmentPolicy.generateTempFileName("offline_attachments_");
    }

    public String lookupStoredName(String full_url) {
        String f = database.getFileNameForUrl(full_url);
        // Returns null when there is no row or when the row's file is no longer in the store.
        return f != null && fileStore.contains(CacheNamespace.Offline.toString(), f) ? f : null;
    }

    public long totalCacheSize() {
        // The total comes from attachmentPolicy, which is handed the whole store.
        return attachmentPolicy.totalSize(fileStore);
    }

    /**
     * Returns an open stream, which the caller must close, together with the row's stored MIME
     * type. A missing row, a missing file or any failure while looking up or opening gives null.
     */
    public MimeTypeInfo openAttachmentStream(String absoluteUrl) {
        OfflineFileEntity info;
        try {
            info = database.getByUrl(absoluteUrl);
            if (info != null) {
                String storedName = info.getLocalFilename();

                if (fileStore.exists(CacheNamespace.Offline.toString(), storedName)) {
                    File file = fileStore.getFile(CacheNamespace.Offline.toString(), storedName);
                    return new MimeTypeInfo(new FileInputStream(file), info.getMimeType());
                }
            }
        }
        catch (Exception ignored) { }

        return null;
    }
}
