// Stand-in for gotev upload service 4.x's UploadService (only 3.3 is served here): keeps the running upload tasks, lists their ids and stops them. The uploads run on UploadServiceConfig.threadPool, not in an Android service.
package net.gotev.uploadservice

import java.util.concurrent.ConcurrentHashMap

class UploadService {

    companion object {
        private val tasks = ConcurrentHashMap<String, UploadTask>()

        /**
         * Ids of the uploads that are running or waiting to run.
         */
        @JvmStatic
        val taskList: List<String>
            get() = ArrayList(tasks.keys)

        @JvmStatic
        fun stopAllUploads() {
            for (task in tasks.values) {
                task.cancel()
            }
        }

        @JvmStatic
        fun stopUpload(uploadId: String) {
            tasks[uploadId]?.cancel()
        }

        internal fun start(task: UploadTask) {
            // An upload id that is already running is not started twice.
            if (tasks.putIfAbsent(task.uploadId, task) == null) {
                UploadServiceConfig.threadPool.execute(task)
            }
        }

        internal fun finished(task: UploadTask) {
            tasks.remove(task.uploadId, task)
        }
    }
}
