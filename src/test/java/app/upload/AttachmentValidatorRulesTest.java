/*
 * One validator over the cache directory is shared by the tests; its router knows request code 102
 * as a photo capture and has no entry for 7. Each case writes a real file, calls
 * validateAttachment with result code, request code, name, null and path, and compares the
 * returned string resource id, where -1 means the file is taken. Checking the file afterwards
 * shows whether the validator deleted it.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.actions.AttachmentActionRouter;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.CaptureMediaAction;
import com.zennetec.requestor.mam.intune.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;

/**
 * The checks an attachment passes before it is uploaded or put in the outbox: a photo the camera
 * wrote is taken; an empty or too large file, content that is not a file, a missing name or a
 * cancelled pick is refused, and the refused file is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class AttachmentValidatorRulesTest {

    private static final int PHOTO = 102;
    /**
     * Has no entry in the router, unlike PHOTO.
     */
    private static final int UNKNOWN = 7;

    private final Context context = ApplicationProvider.getApplicationContext();
    private final File dir = context.getCacheDir();
    private final AttachmentValidator validator = new AttachmentValidator(
            new AttachmentActionRouter(Collections.singletonMap(PHOTO,
                    new CaptureMediaAction.CapturePhotoAction(null, dir, null))), context, dir);

    /**
     * Writes the given number of zero bytes, so a count of zero makes an empty file.
     */
    private File file(String name, int bytes) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void aPhotoTheCameraWroteIsTaken() throws IOException {
        File photo = file("photo.jpg", 10);
        assertEquals(-1, validator.validateAttachment(Activity.RESULT_OK, PHOTO, "photo.jpg", null, photo.getPath()));
        assertTrue(photo.exists());
    }

    @Test
    public void refusedFilesGiveTheirErrorAndAreDeleted() throws IOException {
        File empty = file("empty.jpg", 0);
        assertEquals(R.string.err_empty_file, validator.validateAttachment(Activity.RESULT_OK, PHOTO, "empty.jpg", null, empty.getPath()));
        assertFalse(empty.exists());

        File big = file("big.mp4", 0);
        // setLength grows the file to MAX_SIZE + 1 bytes without writing them, one byte over the
        // limit.
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(AttachmentValidator.MAX_SIZE + 1);
        }
        assertEquals(R.string.err_file_too_large, validator.validateAttachment(Activity.RESULT_OK, PHOTO, "big.mp4", null, big.getPath()));
        assertFalse(big.exists());

        File notAFile = file("note.txt", 10);
        // Ten bytes are not empty, so only the unknown request code makes this content that is not
        // a file.
        assertEquals(R.string.err_content_is_not_a_file, validator.validateAttachment(Activity.RESULT_OK, UNKNOWN, "note.txt", null, notAFile.getPath()));
        assertFalse(notAFile.exists());

        // A missing name wins over the earlier checks.
        File unnamed = file("unnamed.jpg", 0);
        assertEquals(R.string.err_reading_file, validator.validateAttachment(Activity.RESULT_OK, UNKNOWN, null, null, unnamed.getPath()));

        File cancelled = file("cancelled.jpg", 10);
        // A cancelled result is refused even for a ten-byte file, with the same reading error as a
        // missing name.
        assertEquals(R.string.err_reading_file, validator.validateAttachment(Activity.RESULT_CANCELED, PHOTO, "cancelled.jpg", null, cancelled.getPath()));
        assertFalse(cancelled.exists());

        // A null path with a known request code reports the empty-file error, with no file to
        // delete.
        assertEquals(R.string.err_empty_file, validator.validateAttachment(Activity.RESULT_OK, PHOTO, "none.jpg", null, null));
    }
}
