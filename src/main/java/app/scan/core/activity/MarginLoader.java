/*
 * Reuses all of MarginFlowable's PDF writing and changes only the folder the file is written to.
 */
package app.scan.core.activity;

import android.os.Environment;

import com.bluescanner.docscanner.activity.PreviewPdfActivity;

import kotlin.jvm.internal.Ref;

import java.io.File;

/**
 * Writes the PDF as MarginFlowable does, but saves it among the app's documents.
 */
public class MarginLoader<T> extends MarginFlowable<T> {

    public MarginLoader(PreviewPdfActivity activity, Ref.IntRef margin) {
        super(activity, margin);
    }

    @Override
    protected File outputDir() {
        // The app's own documents folder on external storage, which needs no storage permission.
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }
}
