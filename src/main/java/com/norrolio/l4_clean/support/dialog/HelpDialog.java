/*
 * Bottom-sheet DialogFragment with three rows. It strips the window title and background before
 * inflating, stretches the window to full width at the bottom in onStart, and on a tap starts the
 * matching report screen through the stored context, then dismisses itself.
 */
package com.norrolio.l4_clean.support.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.ui.help.HelpLockActivity;
import com.norrolio.l4_clean.ui.help.HelpToolActivity;
import com.norrolio.l4_clean.ui.help.HelpWarningActivity;

/**
 * The signed-in user's help menu on the main screen: each row opens its report screen and closes
 * the dialog.
 */
public class HelpDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The context used to start the report screens. It is passed to the constructor, not saved
     * with the fragment's state.
     */
    private Context mContext;

    public HelpDialog(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar; this has to happen before the dialog's content view is set, which
        // is why it comes before the layout is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background lets the layout's own shape and margins show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_help, container, false);
        view.findViewById(R.id.help_dialog_lock).setOnClickListener(this);
        view.findViewById(R.id.help_dialog_tool).setOnClickListener(this);
        view.findViewById(R.id.help_dialog_warning).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window's gravity and size are set after super.onStart, once the dialog exists, so
        // they apply to the window that is shown.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        Class<?> cls;
        switch (v.getId()) {
            case R.id.help_dialog_lock:
                cls = HelpLockActivity.class;
                break;
            case R.id.help_dialog_tool:
                cls = HelpToolActivity.class;
                break;
            // The warning row, and any other id, opens the warning report.
            default:
                cls = HelpWarningActivity.class;
                break;
        }
        mContext.startActivity(new Intent(mContext, cls));
        // The dialog closes only after the screen has been started, so each tap launches exactly
        // one screen.
        dismiss();
    }
}
