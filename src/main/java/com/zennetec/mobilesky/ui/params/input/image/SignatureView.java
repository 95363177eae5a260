package com.zennetec.mobilesky.ui.params.input.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

import errors.ErrorConsumer;

import app.account.GlideHelper;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import logging.Logger;

import app.core2.StyleableIds;

import app.storage.DecryptingInputStream;
import app.storage.FileStore;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Custom drawing surface that records finger strokes into an off-screen ARGB bitmap and saves it
 * as a PNG in a FileStore. Touch events build a Path. On each finger lift the path is painted into
 * the backing bitmap through the shared canvas, and the bitmap is saved on an IO thread,
 * remembering the file name in bitmapPath. A previous signature can be loaded from a stored file
 * with Glide. bitmapPath and the empty flag survive instance-state saving, so the image is
 * reloaded after recreation. Emptiness changes reach a single SignatureListener once per change
 * and are mirrored in the content description.
 */
public class SignatureView extends View {

    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        String bitmapPath;
        boolean isEmpty;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them: superclass state, path
            // string, then the empty flag as a single byte.
            bitmapPath = in.readString();
            isEmpty = in.readByte() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(bitmapPath);
            // The flag is stored as byte 1 or 0, and any byte other than 1 reads back as not empty
            // = false.
            out.writeByte((byte) (isEmpty ? 1 : 0));
        }
    }

    public interface SignatureListener {

        void onEmptyChanged(boolean isEmpty);
    }

    /**
     * Image loaded before the first layout; onSizeChanged copies it into the first backing bitmap
     * once a size is known.
     */
    private Bitmap initialBitmap;
    /**
     * Holds all finished strokes; the path field only holds the stroke in progress.
     */
    private Bitmap bitmap;
    /**
     * Always targets the current backing bitmap; onSizeChanged replaces it together with the
     * bitmap.
     */
    private Canvas canvas;
    private final Path path = new Path();
    private Paint bitmapPaint;
    private Paint strokePaint;

    private float lastX;
    private float lastY;

    private boolean isEmpty = true;

    private float widthRatio;
    private float heightRatio;
    private int aspectMode;

    private String bitmapPath;
    private FileStore fileVault;
    private SignatureListener listener;

    private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFromAttributes(context, attrs);
    }

    private void continueStroke(float x, float y) {
        float dX = Math.abs(x - lastX);
        float dY = Math.abs(y - lastY);
        // Moves under 4 px on both axes are ignored and lastX/lastY stay put, so small jitter
        // accumulates until it crosses the threshold.
        if (dX >= 4 || dY >= 4) {
            // Smooth the stroke with a curve ending at the midpoint of the last two points
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
        setIsEmpty(false);
    }

    private String createFileName() {
        String date = dateFormat.format(new Date());
        return date + ".png";
    }

    private void drawScaledBitmap(Bitmap dest, Bitmap src) {
        if (src != null) {
            // The axes are scaled independently, so a 200x100 source into a 400x300 destination is
            // stretched by 2 and 3. The drawing goes to the canvas field, which must already
            // target dest.
            float scaleWidth = ((float) dest.getWidth()) / src.getWidth();
            float scaleHeight = ((float) dest.getHeight()) / src.getHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(scaleWidth, scaleHeight);
            canvas.drawBitmap(src, matrix, null);
        }
    }

    private void endStroke() {
        // Closes the stroke at the last accepted point, not at the lift position, then commits it
        // to the backing bitmap.
        path.lineTo(lastX, lastY);
        canvas.drawPath(path, strokePaint);
        path.reset();

        setIsEmpty(false);

        // Every finished stroke writes a new file under a timestamp name.
        saveSignatureAsync();
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        setContentDescription("signature-empty");

        // Index 0 is the width ratio and index 1 the height ratio, both defaulting to 1, and index
        // 2 is the aspect mode, defaulting to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrIds152);
        heightRatio = a.getFloat(1, 1f);
        widthRatio = a.getFloat(0, 1f);
        aspectMode = a.getInt(2, 0);
        a.recycle();

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(10);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    private void loadBitmap(String bitmapPath, RequestListener<Bitmap> requestListener) {
        // Without a FileStore no load is started, so the listener's callbacks never run.
        if (fileVault == null) {
            Logger.d("FileVault is null, can't read bitmap %s", bitmapPath);
            return;
        }
        DecryptingInputStream fileStream = null;
        try {
            // If opening fails, the error is logged and fileStream stays null, so no request is
            // made.
            fileStream = fileVault.openSubStore(bitmapPath);
        } catch (Exception e) {
            Logger.e(e);
        }
        if (fileStream != null) {
            GlideHelper.with(getContext()).asBitmap()
                    .load(fileStream)
                    .listener(requestListener)
                    .submit();
        }
    }

    @SuppressLint("CheckResult")
    private void saveSignatureAsync() {
        // A write error is logged inside saveBitmapToFile, not emitted, so the completion path
        // runs and bitmapPath keeps its previous value.
        Completable.fromCallable(this::saveBitmapToFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, ErrorConsumer::accept);
    }

    private void setIsEmpty(boolean isEmpty) {
        // The description is refreshed on every call, while the listener below is notified only on
        // an actual change.
        String contentDescription = isEmpty
                ? "signature-empty"
                : "signature";
        setContentDescription(contentDescription);

        if (isEmpty != this.isEmpty) {
            this.isEmpty = isEmpty;

            if (listener != null) {
                listener.onEmptyChanged(isEmpty);
            }
        }
    }

    private void startStroke(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;

        setIsEmpty(false);
    }

    public void clear() {
        // The backing bitmap is erased in place, not replaced, so its size and the canvas stay
        // valid.
        bitmap.eraseColor(Color.TRANSPARENT);
        // Dropping the path means a later instance-state save records no image to reload.
        bitmapPath = null;
        path.reset();
        invalidate();

        setIsEmpty(true);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public boolean isSignatureEmpty() {
        return isEmpty;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The committed bitmap is painted first and the in-progress path on top, so the current
        // stroke shows before it is committed.
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (aspectMode == 0) {
            // We need a height
            width = widthSize;
            // Mode 0 takes the offered width and derives the height: width 1000 with widthRatio 1
            // and heightRatio 2 gives 500. The measure-spec modes are not consulted.
            height = (int) (width * widthRatio / heightRatio);
        } else {
            // We need a width
            height = heightSize;
            // Any other mode takes the offered height and derives the width the same way.
            width = (int) (height * heightRatio / widthRatio);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        bitmapPath = savedState.bitmapPath;
        // The flag comes from the saved state, so unlike setSignature the load callback below does
        // not set it again.
        setIsEmpty(savedState.isEmpty);

        if (bitmapPath != null) {
            loadBitmap(bitmapPath, new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                 boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                 DataSource dataSource, boolean isFirstResource) {
                    // As in setSignature: on the main thread, drawn scaled into the current bitmap
                    // after layout, or kept in initialBitmap for onSizeChanged before it.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        initialBitmap = resource;
                        if (bitmap != null) {
                            drawScaledBitmap(bitmap, resource);
                            invalidate();
                        }
                    });
                    return false;
                }
            });
        }

        // The wrapped superclass state is restored last, after this view's own fields.
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.bitmapPath = bitmapPath;
        savedState.isEmpty = isEmpty;

        return savedState;
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // A new bitmap is made at each size change, and the canvas is retargeted before
        // drawScaledBitmap, which draws through that canvas.
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(newBitmap);

        if (bitmap == null) {
            // On the first size change there is no backing bitmap yet, so an image loaded earlier
            // is used as the source.
            bitmap = initialBitmap;
        }
        // Earlier content is stretched to the new size; with no source the new bitmap stays
        // transparent.
        drawScaledBitmap(newBitmap, bitmap);
        bitmap = newBitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                break;

            case MotionEvent.ACTION_UP:
                endStroke();
                break;
        }

        invalidate();
        // Returning true for every event, ACTION_DOWN included, keeps the following move and up
        // events coming to this view.
        return true;
    }

    private Object saveBitmapToFile() throws Exception {
        String fileName = createFileName();
        try (FileOutputStream fileStream = fileVault.openOutputStream(fileName)) {
            Bitmap bitmap = getBitmap();
            int maxDimension = 400;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    maxDimension,
                    Math.round(maxDimension * 1.0F / bitmap.getWidth() * bitmap.getHeight()),
                    false);
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
            // Set only after the PNG has been written, so a failed write leaves the earlier path
            // in place.
            bitmapPath = fileName;
        } catch (Exception e) {
            Logger.e(e);
        }
        return true;
    }

    public void setFileVault(FileStore fileVault) {
        this.fileVault = fileVault;
    }

    public void setSignature(String bitmapPath) {
        // Recorded before loading finishes, so a state save in between still names this file.
        this.bitmapPath = bitmapPath;
        loadBitmap(bitmapPath, new RequestListener<Bitmap>() {

            private void displayBitmap(Bitmap resource) {
                initialBitmap = resource;
                // Before the first layout there is no backing bitmap; the image then waits in
                // initialBitmap for onSizeChanged.
                if (bitmap != null) {
                    drawScaledBitmap(bitmap, resource);
                    invalidate();
                }
                setIsEmpty(false);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                             boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                             DataSource dataSource, boolean isFirstResource) {
                // View state is touched only on the main thread; returning false leaves Glide's
                // own handling of the result unchanged.
                new Handler(Looper.getMainLooper()).post(() -> this.displayBitmap(resource));
                return false;
            }
        });
    }

    public void setSignatureViewListener(SignatureListener listener) {
        this.listener = listener;
    }
}
