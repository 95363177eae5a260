/*
 * Forwards java.util.logging records to the app Logger at debug level, passing only the record
 * message; flush and close do nothing.
 */
package app.core

import logging.Logger
import java.util.logging.Handler
import java.util.logging.LogRecord

class LogcatHandler : Handler() {

    override fun publish(logRecord: LogRecord) {
        Logger.debug(logRecord.message)
    }

    override fun flush() = Unit
    override fun close() = Unit
}
