package com.norrolio.arad.base;

import android.support.v4.app.Fragment;

/**
 * A fragment of a ToolBarActivity; its progress is the activity's.
 */
public class ToolBarFragment extends Fragment {

    public void showProgress() {
        if (getActivity() instanceof ToolBarActivity) {
            ((ToolBarActivity) getActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof ToolBarActivity) {
            ((ToolBarActivity) getActivity()).hideProgress();
        }
    }
}
