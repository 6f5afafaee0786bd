/*
 * Handles the file emitted by MarginFlowable: it turns the path into a content URI and opens the
 * system chooser with a send intent for it.
 */
package app.scan.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.activity.PreviewPdfActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Takes the written PDF on the main thread, hides the loading bar and offers the file to other
 * apps.
 */
public class MarginResultConsumer implements Consumer<File> {

    private final PreviewPdfActivity activity;

    public MarginResultConsumer(PreviewPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(File file) {
        activity.findCachedViewById(R.id.pbPreviewLoading).setVisibility(View.GONE);
        // The authority must match the FileProvider declared for the app, and the file must lie in
        // a folder that provider exposes.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/pdf");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the URI without holding any storage permission of its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
