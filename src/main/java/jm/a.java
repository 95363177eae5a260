/*
 * Describes a drawable content source through PDFBox types: its content stream, its resources, a
 * bounding box and a transform matrix.
 */
package jm;

import java.io.IOException;
import java.io.InputStream;

import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.util.Matrix;

/**
 * getContents() returns an InputStream and may throw IOException.
 */
public interface a {

    InputStream getContents() throws IOException;

    PDResources getResources();

    PDRectangle getBBox();

    Matrix getMatrix();
}
