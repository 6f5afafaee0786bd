/*
 * Handles the taps on the PDF preview screen. The constructor's int chooses the action, and the
 * object is cast to PreviewPdfActivity. Case 0 closes the screen. Cases 1 and 2 show the loading
 * bar, read the stored PDF margin for the current note, and run a margin task on the io scheduler.
 * That task's result is delivered on the main thread to a consumer built around the activity. The
 * two cases differ only in the task and subscriber classes they create.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import app.scan.core.activity.MarginFlowable;
import app.scan.core.activity.MarginLoader;
import app.scan.core.activity.MarginResultConsumer;
import app.scan.core.activity.MarginSubscriber;
import app.database.PdfConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.activity.PreviewPdfActivity;
import com.bluescanner.docscanner.database.model.PdfNote;

public final class PreviewPdfClickListener implements View.OnClickListener {
  public final Object object;
  // selects which button of the preview screen this listener handles
  public final int id;

  public PreviewPdfClickListener(int id, Object object) {
    this.id = id;
    this.object = object;
  }

  @Override
  public final void onClick(View v) {
    switch (this.id) {
      case 0:
        ((PreviewPdfActivity) this.object).finish();
        return;
      case 1:
        ProgressBar pbPreviewLoading = (ProgressBar) ((PreviewPdfActivity) this.object).findCachedViewById(R.id.pbPreviewLoading);
        pbPreviewLoading.setVisibility(View.VISIBLE);
        // Ref.IntRef is a mutable int holder, so the margin read below reaches the task object by
        // reference rather than as a copied value.
        Ref.IntRef marginRef = new Ref.IntRef();
        PdfConfig instance = PdfConfig.getInstance();
        PdfNote note = ((PreviewPdfActivity) this.object).pdfNote;
        // If there is no note, or the note's id is null, the id stays 0, so getPdfMargin(0) is the
        // value that gets read.
        long noteId = 0L;
        if (note != null) {
          Long noteIdValue = note.getId();
          if (noteIdValue != null) {
            noteId = noteIdValue;
          }
        }
        // The margin is read here on the calling thread, before any background work is scheduled.
        marginRef.element = instance.getPdfMargin(noteId);
        MarginFlowable marginFlowable = new MarginFlowable<>((PreviewPdfActivity) this.object, marginRef);
        // subscribeOn(io) runs the create callback off the main thread, and observeOn(mainThread)
        // delivers its result back where the consumer may touch views.
        Observable.create(marginFlowable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MarginResultConsumer((PreviewPdfActivity) this.object));
        return;
      case 2:
        // Same steps as case 1, but with MarginLoader and MarginSubscriber in place of
        // MarginFlowable and MarginResultConsumer.
        ProgressBar pbPreviewLoading1 = (ProgressBar) ((PreviewPdfActivity) this.object).findCachedViewById(R.id.pbPreviewLoading);
        pbPreviewLoading1.setVisibility(View.VISIBLE);
        Ref.IntRef marginRef1 = new Ref.IntRef();
        PdfConfig config = PdfConfig.getInstance();
        PdfNote note1 = ((PreviewPdfActivity) this.object).pdfNote;
        long noteId1 = 0L;
        if (note1 != null) {
          Long noteIdValue1 = note1.getId();
          if (noteIdValue1 != null) {
            noteId1 = noteIdValue1;
          }
        }
        marginRef1.element = config.getPdfMargin(noteId1);
        MarginLoader marginLoader = new MarginLoader<>((PreviewPdfActivity) this.object, marginRef1);
        Observable.create(marginLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MarginSubscriber((PreviewPdfActivity) this.object));
        return;
      // An unknown id throws a NullPointerException through throw null.
      default:
        throw null;
    }
  }
}
