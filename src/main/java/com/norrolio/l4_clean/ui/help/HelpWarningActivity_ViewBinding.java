/*
 * Binds the views of a help screen into fields of an activity and routes taps on three of them to
 * that activity's single onClick method. The constructor looks up each view by id in the given
 * root view and assigns it to the matching field. It keeps its own references to the three
 * clickable views so that unbind can later detach their listeners. unbind then clears every field
 * and listener, and nulls target, so a binding can be unbound only once.
 */
package com.norrolio.l4_clean.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class HelpWarningActivity_ViewBinding<T extends HelpWarningActivity> implements Unbinder {
	/**
	 * Holds the activity until unbind runs; a null value marks the binding as already cleared.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove this view's click listener; the same holds for the next two
	 * fields.
	 */
	private View helpUploadView;

	private View btnHelpView;

	private View scanQRView;

	@UiThread
	public HelpWarningActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Butter Knife's findRequired lookups throw if the id is absent or the view has the wrong
		// type. The quoted string names the field in that error message.
		target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.iv_help_upload, "field 'ivHelpUpload' and method 'onClick'");
		target.ivHelpUpload = Utils.castView(view, R.id.iv_help_upload, "field 'ivHelpUpload'", ImageView.class);
		helpUploadView = view;
		// Butter Knife's debouncing listener passes one click and ignores others until it
		// re-enables itself on a later main-thread pass, so a double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All three clickable views call the same target.onClick, which must tell them
				// apart by view id.
				target.onClick(v);
			}
		});

		target.etHelpAddQuestion = Utils.findRequiredViewAsType(source, R.id.et_help_add_question, "field 'etHelpAddQuestion'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
		target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
		btnHelpView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_help_scan_QR, "field 'llHelpScanQR' and method 'onClick'");
		target.llHelpScanQR = Utils.castView(view, R.id.ll_help_scan_QR, "field 'llHelpScanQR'", LinearLayout.class);
		scanQRView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.tvHelpLimit = Utils.findRequiredViewAsType(source, R.id.tv_help_limit, "field 'tvHelpLimit'", TextView.class);
		target.tvHelpImeiCode = Utils.findRequiredViewAsType(source, R.id.tv_help_imei_code, "field 'tvHelpImeiCode'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind on the same binding fails here, because the first one set target to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvHelpTitle = null;
		target.ivHelpUpload = null;
		target.etHelpAddQuestion = null;
		target.btnHelp = null;
		target.llHelpScanQR = null;
		target.tvHelpLimit = null;
		target.tvHelpImeiCode = null;

		// Detaching the listeners stops the views from holding the anonymous listeners, which
		// refer back to this binding and its target.
		helpUploadView.setOnClickListener(null);
		helpUploadView = null;
		btnHelpView.setOnClickListener(null);
		btnHelpView = null;
		scanQRView.setOnClickListener(null);
		scanQRView = null;

		this.target = null;
	}
}
