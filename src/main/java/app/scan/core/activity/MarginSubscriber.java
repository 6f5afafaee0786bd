/*
 * Handles the file emitted by MarginLoader, showing its full path so the user can find the saved
 * PDF.
 */
package app.scan.core.activity;

import android.view.View;
import android.widget.Toast;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.activity.PreviewPdfActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Takes the saved PDF on the main thread, hides the loading bar and shows where the file is.
 */
public class MarginSubscriber implements Consumer<File> {

    private final PreviewPdfActivity activity;

    public MarginSubscriber(PreviewPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(File file) {
        activity.findCachedViewById(R.id.pbPreviewLoading).setVisibility(View.GONE);
        // Only the message appears; nothing else is done with the file here.
        Toast.makeText(activity, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }
}
