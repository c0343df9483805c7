/*
 * Shows an AlertDialog through a DialogFragment added under the tag arad_alert; the title,
 * message, button texts and listeners are copied into the fragment's fields before it is added.
 */
package com.norrolio.arad.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

public class UIUtils {

    /**
     * Shows an alert with a message and up to two buttons; a null title or button text leaves it
     * out.
     */
    public static void showAlertDialog(FragmentManager fm, String title, String message,
                                       String positive, String negative,
                                       DialogInterface.OnClickListener onPositive,
                                       DialogInterface.OnClickListener onNegative) {
        AlertFragment fragment = new AlertFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.positive = positive;
        fragment.negative = negative;
        fragment.onPositive = onPositive;
        fragment.onNegative = onNegative;
        // commitAllowingStateLoss lets the alert be added even after the activity has saved its
        // state, where commit would throw.
        fm.beginTransaction().add(fragment, "arad_alert").commitAllowingStateLoss();
    }

    public static class AlertFragment extends DialogFragment {
        /**
         * These fields live only in memory and are never put into the fragment's arguments, so a
         * fragment the system recreates starts with all of them null.
         */
        String title, message, positive, negative;
        DialogInterface.OnClickListener onPositive, onNegative;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positive, onPositive)
                    .setNegativeButton(negative, onNegative)
                    .create();
        }
    }
}
