/*
 * Reads the photos, position and note from its Intent, loads the note and its anti-counterfeit
 * rows, and shows the photos in a ViewPager. The public fields are shared state for
 * RevisePhotoClickListener, which gets this activity; currentIndex is kept equal to the selected
 * page as the user swipes.
 */
package com.bluescanner.docscanner.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.database.DatabaseManager;
import app.database.dao.DaoSession;
import app.scan.core.bean.PhotoBean;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.database.greendao.AntiCounterfeitNoteDao;
import com.bluescanner.docscanner.database.model.AntiCounterfeitNote;
import com.bluescanner.docscanner.database.model.PdfNote;

import java.util.ArrayList;
import java.util.List;

import unnamed.RevisePhotoClickListener;

/**
 * Shows a note's photos one a page, with the actions of RevisePhotoClickListener.
 */
public class RevisePhotoActivity extends BaseActivity {

    /**
     * Distinct request codes let each result be matched to the screen that was opened for it.
     */
    public final int signRequestCode = 101;
    public final int editRequestCode = 102;
    public final int editPhotoRequestCode = 103;
    public final int retakeRequestCode = 104;
    public final int antiRequestCode = 105;

    public ArrayList<PhotoBean> photoList = new ArrayList<>();
    public int currentIndex;
    public PdfNote pdfNote;
    public long noteId;
    public int gotoType;
    public int captureType;
    /**
     * Every anti-counterfeit row stored for this note; empty when there are none.
     */
    public List<AntiCounterfeitNote> antiCounterfeitNotes = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_photo);

        ArrayList<PhotoBean> beans = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("extra_photo_beans");
        if (beans != null) {
            photoList = beans;
        }
        // Missing extras fall back to 0: the first photo, and the default note id.
        currentIndex = getIntent().getIntExtra("extra_photo_index", 0);
        noteId = getIntent().getLongExtra("extra_note_id", 0L);
        gotoType = getIntent().getIntExtra("extra_goto", 0);
        captureType = getIntent().getIntExtra("extra_capture_type", 0);

        DaoSession daoSession = DatabaseManager.getInstance().daoSession;
        pdfNote = daoSession.getPdfNoteDao().load(noteId);
        // list() returns an empty list, not null, when the note has no rows.
        antiCounterfeitNotes = daoSession.getAntiCounterfeitNoteDao().queryBuilder()
                .where(AntiCounterfeitNoteDao.Properties.NoteId.eq(noteId))
                .list();

        ViewPager vpRevisePhotos = (ViewPager) findCachedViewById(R.id.vpRevisePhotos);
        vpRevisePhotos.setAdapter(new PhotoPagerAdapter());
        // Must follow setAdapter, since with no adapter there are no pages to move to.
        vpRevisePhotos.setCurrentItem(currentIndex);
        vpRevisePhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updated on every page change so currentIndex stays in step with the screen.
                currentIndex = position;
            }
        });

        // The listener's ids 0 to 6, in order.
        int[] actionViews = {R.id.btnReviseSign, R.id.rlScaleTip, R.id.btnReviseBack, R.id.btnReviseEditAll,
                R.id.btnReviseEdit, R.id.btnReviseRetake, R.id.btnReviseAnti};
        for (int id = 0; id < actionViews.length; id++) {
            findCachedViewById(actionViews[id]).setOnClickListener(new RevisePhotoClickListener(id, this));
        }
    }

    /**
     * Builds each page from photoList on demand; the view itself is the page key, which is why
     * isViewFromObject compares by identity.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // Decoded from the file each time the pager creates this page; an unreadable file
            // gives a null bitmap and an empty view.
            imageView.setImageBitmap(BitmapFactory.decodeFile(photoList.get(position).showPath));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed here and are decoded again if shown later.
            container.removeView((View) object);
        }
    }
}
