/*
 * Runs as the source of an RxJava Observable: on subscribe it lays out the activity's photos as A4
 * pages with equal margins, writes them to a new file and emits that file, then completes.
 * Subclasses change only outputDir(), so the layout is shared.
 */
package app.scan.core.activity;

import app.scan.core.bean.PhotoBean;

import com.bluescanner.docscanner.activity.PreviewPdfActivity;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the screen's photos into one PDF, a page a photo inset by the margin, and emits the
 * file. This task writes it to the cache, from where it is shared.
 */
public class MarginFlowable<T> implements ObservableOnSubscribe<T> {

    protected final PreviewPdfActivity activity;
    protected final Ref.IntRef margin;

    public MarginFlowable(PreviewPdfActivity activity, Ref.IntRef margin) {
        this.activity = activity;
        this.margin = margin;
    }

    protected File outputDir() {
        return activity.getCacheDir();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        File dir = outputDir();
        dir.mkdirs();
        File file = new File(dir, "scan_" + System.currentTimeMillis() + ".pdf");
        // The margin is read when subscribing, so a change to the IntRef after that is not seen.
        float inset = margin.element;
        Document document = new Document(PageSize.A4, inset, inset, inset, inset);
        try (FileOutputStream out = new FileOutputStream(file)) {
            PdfWriter.getInstance(document, out);
            document.open();
            for (PhotoBean photo : activity.photoList) {
                Image image = Image.getInstance(photo.showPath);
                // Each image is fitted to the area inside the margins; with a margin of 24 on A4,
                // 595 by 842 points, that is 547 by 794.
                image.scaleToFit(PageSize.A4.getWidth() - 2 * inset, PageSize.A4.getHeight() - 2 * inset);
                document.newPage();
                document.add(image);
            }
            document.close();
        }
        // The cast is unchecked, so T must be File for the consumers; if writing throws, this line
        // is never reached and the Observable reports the error instead.
        emitter.onNext((T) file);
        emitter.onComplete();
    }
}
