/*
 * Reads the photo list and note id from its Intent, loads the note, and hands the screen's actions
 * to PreviewPdfClickListener, which gets this activity and so reaches photoList and pdfNote.
 */
package com.bluescanner.docscanner.activity;

import android.os.Bundle;

import app.database.DatabaseManager;
import app.scan.core.bean.PhotoBean;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.database.model.PdfNote;

import java.util.ArrayList;

import unnamed.PreviewPdfClickListener;

/**
 * Shows a note as a PDF to be shared or saved, with the actions of PreviewPdfClickListener.
 */
public class PreviewPdfActivity extends BaseActivity {

    public PdfNote pdfNote;
    public ArrayList<PhotoBean> photoList = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdf);

        ArrayList<PhotoBean> beans = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("extra_photo_beans");
        if (beans != null) {
            // Without the extra, the empty list from the field stays in place.
            photoList = beans;
        }
        long noteId = getIntent().getLongExtra("extra_note_id", 0L);
        // load() gives null when no row has this id, which is the case for the default 0 unless a
        // row was inserted with it.
        pdfNote = DatabaseManager.getInstance().daoSession.getPdfNoteDao().load(noteId);

        // The listener's ids 0 to 2, in order.
        int[] actionViews = {R.id.btnPreviewBack, R.id.btnPreviewShare, R.id.btnPreviewSave};
        for (int id = 0; id < actionViews.length; id++) {
            findCachedViewById(actionViews[id]).setOnClickListener(new PreviewPdfClickListener(id, this));
        }
    }
}
