/*
 * Shows the novice dialog at most once per tag: any fragment already under the novice tag is
 * dismissed, then a fresh NoviceDialogFragment is shown under that tag through VdsAgent.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;

import com.growingio.android.sdk.agent.VdsAgent;

public class DialogUtils {

    /**
     * The fragment found under tag is cast to DialogFragment without a check; with no match
     * nothing happens.
     */
    public static void dismissDialogByTag(FragmentManager fm, String tag) {
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            DialogFragment dialogFragment = (DialogFragment) prev;
            dialogFragment.dismiss();
        }
    }

    public enum DialogTag{
        Novice("novice");
        private String _tag;
        DialogTag(String tag){
            _tag = tag;
        }
        public String tag(){
            return _tag;
        }
    }



    public static void showNoviceDialog(FragmentManager fm, Bitmap bitmap, NoviceDialogFragment.NoviceDialogListener listener) {
        if (fm == null) {
            return;
        }

        // A null manager returns early, and any exception here is swallowed, so a failure just
        // leaves no dialog shown.
        try {
            dismissDialogByTag(fm, DialogTag.Novice.tag());
            DialogFragment dialogFragment = NoviceDialogFragment.newInstance(bitmap, listener);
            VdsAgent.showDialogFragment(dialogFragment, fm, DialogTag.Novice.tag());
        } catch (Exception e) {
        }
    }

}
