/*
 * Holds one prompt's title, message, url and link loaded from JSON, shows the message as a dialog
 * on an activity, and opens the link with a view intent. Problems and cancellation go to the
 * handler as integer codes: 0 on the paths with no usable activity, 1 for bad JSON, 2 for cancel
 * and 7 for an empty link. loadFromJson must run before show can do anything. reset() clears the
 * content and marks the controller disposed.
 */
package com.lanviza.engine.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanviza.util.StringUtils;
import com.lanviza.util.app.DialogUtils;

public class PromptController implements Prompt, PromptDialogs.PromptDialogCallback{	

	private final PromptResultHandler handler;
	private AlertDialog dialog;
	private String title, message, url, link;
	private boolean unloaded = true, disposed = false;
	private DialogShower dialogShower;
	
	private interface DialogShower {
		void showDialog(final Activity activity, final boolean async);
	}
	
	public PromptController(final PromptResultHandler handler){
		this.handler = handler;
	}
	
	private void reset(){
		dismissDialog();
		title = message = url = null;
		unloaded = true;
		dialogShower = null;
		disposed = true;
	}
	
	@Override
	public String getUrl() {
		return url;
	}
	
	@Override
	public void dismissDialog(){
		if(dialog != null){
			if(dialog.isShowing()){
				DialogUtils.dismiss(dialog);
			}
			dialog = null;
		}
	}
	
	@Override
	public void loadFromJson(final JSONObject json){
		// title, message and url are required, so getString throws if any is absent and the
		// handler gets code 1; link uses optString and does not fail this way.
		try{
			title = json.getString(StringUtils.ParamKeys.TITLE);
			message = json.getString(StringUtils.ParamKeys.MESSAGE);
			url = json.getString(StringUtils.ParamKeys.URL);
			link = json.optString(StringUtils.ParamKeys.LINK);
			unloaded = false;
		}catch(JSONException ex){
			title = message = url = null;
			unloaded = true;
			handler.handle(1);
		}
	}
	
	@Override
	public void show(final Activity activity, final boolean headless) {
				
		// Once a shower exists, later calls reuse it without rechecking unloaded or link.
		if (dialogShower != null) {
			dialogShower.showDialog(activity, headless);
			return;
		}
		
		if (activity != null) {
			// The shower is created only when an activity is passed; it shows nothing when async
			// (the headless flag) is true, and replaces any dialog already held.
			dialogShower = new DialogShower() {
				@Override
				public void showDialog(final Activity a, final boolean async) {
					if (!async && a != null) {
						if (dialog != null) {
							dismissDialog();
						}
						dialog = PromptDialogs.create(a, message, PromptController.this);
						if (!a.isFinishing()) {
							try {
								dialog.show();
								DialogUtils.configure(dialog);
							} catch (Throwable t) {
								// ignore
							}
						}
					}
				}
			};
		}
		
		// An unloaded prompt drops the shower, so the next call builds it again.
		if(unloaded){
			dialogShower = null;
			return;
		}

		if (activity == null && !headless) {
			// we have no activity
			reset();
			handler.handle(0);
			return;
		}

		if (link == null || link.isEmpty()) {
			reset();
			handler.handle(7);
			return;
		}
		
		if (activity != null) {
			if (dialogShower != null) {
				dialogShower.showDialog(activity, headless);
			}
		}
		
	}
	
	@Override
	public void open(final Activity activity){
		if(activity == null || activity.isFinishing()){
			reset();
			handler.handle(0);
			return;
		}
		// dialog is cleared only when a non-null link was handed to startViewIntent.
		boolean nullifyDialog = startViewIntent(activity, link);
		if(nullifyDialog){
			dialog = null;
		}
	}

	private boolean startViewIntent(final Activity activity, final String url){
		if(url == null){
			return false;
		}
		final Uri uri = Uri.parse(url).buildUpon().build();
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		return true;
	}
	
	
	@Override
	public void cancel(){
		reset();		
		handler.handle(2);		
	}
	
	
	@Override
	public boolean isActive(){
		// reset() is the only place disposed changes and it sets it to true, so after any reset
		// this never reports active again, even after a new load.
		return !disposed && title != null;
	}
	
}
