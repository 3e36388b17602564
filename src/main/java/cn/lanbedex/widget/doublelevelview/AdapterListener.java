package cn.lanbedex.widget.doublelevelview;

import android.view.View;

/** The "more" cell of the first rows: opens the second level, or closes it when open. */
final class AdapterListener implements View.OnClickListener {

    private final DoubleLevelView view;

    AdapterListener(DoubleLevelView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.expand();
    }
}
