/*
 * Shows fragment dialogs under fixed tags. showNovice first dismisses any fragment already
 * registered under the novice tag and then shows a new NoviceDialogFragment under the same tag.
 * The DialogTag enum maps each kind of dialog to its tag string.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;

public class DialogHelper {

    public enum DialogTag {
        Novice("novice");

        private String tagName;
        DialogTag(String name) {
            tagName = name;
        }
        public String getTag() {
            return tagName;
        }
    }


    /**
     * Does nothing when no fragment has the tag. A fragment found under it is cast to
     * DialogFragment, so the tag must only be used for dialog fragments.
     */
    public static void dismissByTag(FragmentManager fm, String tag) {
        Fragment fragmentByTag = fm.findFragmentByTag(tag);
        if (fragmentByTag != null) {
            ((DialogFragment)fragmentByTag).dismiss();
        }
    }

    /**
     * Returns quietly for a null manager. Any exception from dismissing or showing is caught and
     * dropped, so the caller gets no signal either way.
     */
    public static void showNovice(FragmentManager fm, Bitmap bitmap, NoviceDialogFragment.NoviceDialogListener listener) {
        if (fm == null)return;
        try{
            dismissByTag(fm, DialogTag.Novice.getTag());
            NoviceDialogFragment.newInstance(bitmap, listener).show(fm, DialogTag.Novice.getTag());
        } catch (Exception e) {
        }
    }
}
