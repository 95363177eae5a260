// Stand-in for gotev upload service 4.x's UploadFile (only 3.3 is served here): the path of one file of an upload.
package net.gotev.uploadservice.data

data class UploadFile(val path: String)
