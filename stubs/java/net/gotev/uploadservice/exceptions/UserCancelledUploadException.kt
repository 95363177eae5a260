// Stand-in for gotev upload service 4.x's UserCancelledUploadException (only 3.3 is served here): the upload was stopped before it ended.
package net.gotev.uploadservice.exceptions

class UserCancelledUploadException : Throwable("User cancelled upload")
