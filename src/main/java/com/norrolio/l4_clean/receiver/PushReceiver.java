package com.norrolio.l4_clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.model.EventModel;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush's custom messages and posts on Arad.bus the event that the message names:
 * "Lock" (the lock was closed), "SuccessUnlock" or "NotUnlock"; any other message is left alone.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if ("Lock".equals(message)) {
            Arad.bus.post(new EventModel.Lock());
        } else if ("SuccessUnlock".equals(message)) {
            Arad.bus.post(new EventModel.SuccessUnlock());
        } else if ("NotUnlock".equals(message)) {
            Arad.bus.post(new EventModel.NotUnlock());
        }
    }
}
