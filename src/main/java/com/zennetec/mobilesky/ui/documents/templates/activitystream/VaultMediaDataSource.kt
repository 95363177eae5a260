package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.media.MediaDataSource

import logging.Logger

import app.storage.FileStore

class VaultMediaDataSource(private val fileVault: FileStore, vararg nameSpace: String) : MediaDataSource() {

    private val nameSpace = nameSpace
    private var stream = fileVault.openSubStore(*this.nameSpace)

    // position is used to track movement through the stream
    private var position = 0

    override fun close() {
        stream.close()
    }

    override fun readAt(pos: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // The stream only moves forward, so a backward read reopens the sub-store and starts again
        // from the beginning. For example, a read at 100 followed by a read at 50 reopens the
        // store and skips 50 bytes.
        if (pos < position){
            Logger.debug("Resetting stream!  this is not efficient!")
            stream = fileVault.openSubStore(*nameSpace)
            position = 0
        }
        // skip may advance fewer bytes than asked for, so position grows by what was actually
        // skipped.
        val skip = stream.skip(pos - position)
        position += skip.toInt()
        val read = stream.read(buffer, offset, size)
        position += read
        return read
    }

    /**
     * The size is asked from the store on each call rather than cached.
     */
    override fun getSize(): Long = fileVault.sizeOf(*nameSpace)

    class Factory {
        fun create(fileVault: FileStore, vararg nameSpace: String): VaultMediaDataSource {
            return VaultMediaDataSource(fileVault, *nameSpace)
        }
    }
}
