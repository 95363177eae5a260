// Stand-in for gotev upload service 4.x's UploadError (only 3.3 is served here): the server answered an upload with an error status.
package net.gotev.uploadservice.exceptions

import net.gotev.uploadservice.network.ServerResponse

class UploadError(val serverResponse: ServerResponse) : Throwable("Upload error")
