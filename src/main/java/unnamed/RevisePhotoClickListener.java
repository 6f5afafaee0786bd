/*
 * Handles the taps on the photo revise screen. The constructor's int selects the action, and the
 * object is cast to RevisePhotoActivity. Most actions find the current photo through the
 * activity's photoList and currentIndex. They open other screens for a result with a request code
 * read from the activity, so the results return to that activity. The actions cover signing,
 * hiding the scale tip, closing, editing the whole set or the current photo, retaking, and
 * watermarking. Flurry events are logged for the sign, retake and watermark actions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.scan.core.bean.AntiCounterfeitBean;
import app.scan.core.bean.PhotoBean;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.activity.AddSignatureActivity;
import com.bluescanner.docscanner.activity.AntiCounterfeitActivity;
import com.bluescanner.docscanner.activity.CameraActivity;
import com.bluescanner.docscanner.activity.PhotosEditActivity;
import com.bluescanner.docscanner.activity.RevisePhotoActivity;
import com.bluescanner.docscanner.database.model.AntiCounterfeitNote;
import com.bluescanner.docscanner.database.model.PdfNote;
import com.bluescanner.docscanner.widget.ScrollViewPager;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Iterator;

public final class RevisePhotoClickListener implements View.OnClickListener {
  public final Object object;
  // selects which button of the revise screen this listener handles
  public final int id;

  public RevisePhotoClickListener(int id, Object object) {
    this.id = id;
    this.object = object;
  }

  @Override
  public final void onClick(View v) {
    AntiCounterfeitBean bean;
    switch (this.id) {
      case 0:
        // currentIndex must be a valid index into photoList, otherwise get throws
        // IndexOutOfBoundsException before the signature screen opens.
        AddSignatureActivity.startResult((RevisePhotoActivity) this.object, ((RevisePhotoActivity) this.object).photoList.get(((RevisePhotoActivity) this.object).currentIndex).showPath, ((RevisePhotoActivity) this.object).signRequestCode);
        FlurryAgent.logEvent("revise_sign");
        return;
      case 1:
        RelativeLayout rlScaleTip = (RelativeLayout) ((RevisePhotoActivity) this.object).findCachedViewById(R.id.rlScaleTip);
        rlScaleTip.setVisibility(View.GONE);
        return;
      case 2:
        ((RevisePhotoActivity) this.object).finish();
        return;
      case 3:
        // This does nothing unless pdfNote is set. The starting page comes from the ViewPager's
        // current item, not from currentIndex, and the editor receives the whole photo list.
        if (((RevisePhotoActivity) this.object).pdfNote != null) {
          ViewPager vpRevisePhotos = (ScrollViewPager) ((RevisePhotoActivity) this.object).findCachedViewById(R.id.vpRevisePhotos);
          int headPosition = vpRevisePhotos.getCurrentItem();
          RevisePhotoActivity activity = (RevisePhotoActivity) this.object;
          ArrayList<PhotoBean> beans = ((RevisePhotoActivity) this.object).photoList;
          int requestCode = ((RevisePhotoActivity) this.object).editRequestCode;
          PdfNote note = ((RevisePhotoActivity) this.object).pdfNote;
          int editType = note != null ? note.getNoteType() : 1;
          Intent intent = new Intent(activity, PhotosEditActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("extra_photo_beans", beans);
          intent.putExtras(bundle);
          intent.putExtra("extra_is_edit_return", true);
          intent.putExtra("extra_photo_index", headPosition);
          // The note's type travels as extra_note_type, so the editor can tell which kind of note
          // it is working on.
          intent.putExtra("extra_note_type", editType);
          activity.startActivityForResult(intent, requestCode);
        }
        return;
      case 4:
        // The guard requires 0 <= currentIndex < photoList.size(). For example, with 3 photos an
        // index of 2 proceeds, while -1 or 3 leaves the tap ignored.
        if (((RevisePhotoActivity) this.object).currentIndex > -1 && ((RevisePhotoActivity) this.object).photoList.size() > 0 && ((RevisePhotoActivity) this.object).photoList.size() > ((RevisePhotoActivity) this.object).currentIndex) {
          // Unlike case 3, only the current photo is sent, wrapped in a new one-element list,
          // together with noteId and gotoType instead of an index and a note type.
          ArrayList beans1 = new ArrayList();
          beans1.add(((RevisePhotoActivity) this.object).photoList.get(((RevisePhotoActivity) this.object).currentIndex));
          RevisePhotoActivity context = (RevisePhotoActivity) this.object;
          long noteId = ((RevisePhotoActivity) this.object).noteId;
          int requestCode1 = ((RevisePhotoActivity) this.object).editPhotoRequestCode;
          int gotoType = ((RevisePhotoActivity) this.object).gotoType;
          Intent intent1 = new Intent(context, PhotosEditActivity.class);
          Bundle bundle1 = new Bundle();
          bundle1.putSerializable("extra_photo_beans", beans1);
          intent1.putExtras(bundle1);
          intent1.putExtra("extra_note_id", noteId);
          intent1.putExtra("extra_goto", gotoType);
          context.startActivityForResult(intent1, requestCode1);
        }
        return;
      case 5:
        // Opens the camera with the activity's capture type and retake request code, so the result
        // comes back as a retake.
        CameraActivity.startResult(
            (RevisePhotoActivity) this.object, ((RevisePhotoActivity) this.object).captureType, 513, ((RevisePhotoActivity) this.object).retakeRequestCode
        );
        FlurryAgent.logEvent("revise_retake");
        return;
      case 6:
        // The current photo's display path is the key used to match watermark notes.
        String path = ((RevisePhotoActivity) this.object).photoList.get(((RevisePhotoActivity) this.object).currentIndex).showPath;
        bean = null;
        AntiCounterfeitBean applyAllAntiBean = null;
        // Every note is scanned. Each applyAll note overwrites applyAllAntiBean, and each note
        // whose photo path equals path overwrites bean, so the last match of each kind wins. For
        // example, with notes applyAll A, path match B and applyAll C, bean comes from B and
        // applyAllAntiBean from C.
        Iterator antiIterator = ((RevisePhotoActivity) this.object).antiCounterfeitNotes.iterator();
        while (antiIterator.hasNext()) {
          AntiCounterfeitNote note1 = (AntiCounterfeitNote) antiIterator.next();
          if (note1.getApplyAll()) {
            applyAllAntiBean = new AntiCounterfeitBean();
            applyAllAntiBean.content = note1.getAntiContent();
            applyAllAntiBean.size = note1.getAntiSize();
            applyAllAntiBean.color = note1.getAntiColor();
            applyAllAntiBean.alpha = note1.getAntiAlpha();
            applyAllAntiBean.font = note1.getAntiFont();
          } else {
            // Notes with an empty photo path are skipped before the equals check.
            if (!TextUtils.isEmpty(note1.getPdfPhotoPath()) && note1.getPdfPhotoPath().equals(path)) {
              bean = new AntiCounterfeitBean();
              bean.content = note1.getAntiContent();
              bean.size = note1.getAntiSize();
              bean.color = note1.getAntiColor();
              bean.alpha = note1.getAntiAlpha();
              bean.font = note1.getAntiFont();
            }
          }
        }
        // a setting for this photo wins over one applied to all photos
        if (bean == null && applyAllAntiBean != null) {
          bean = applyAllAntiBean;
        }
        RevisePhotoActivity activity1 = (RevisePhotoActivity) this.object;
        // bean is still null when no note matched either way, and it is passed on as null.
        AntiCounterfeitActivity.startResult(activity1, path, bean, ((RevisePhotoActivity) this.object).antiRequestCode);
        FlurryAgent.logEvent("revise_anti");
        return;
      // Any other id throws a NullPointerException through throw null.
      default:
        throw null;
    }
  }
}
