/*
 * Offers a choice between taking a photo and picking one from the gallery, in a focusable popup
 * titled with the given image name. Each choice starts an activity for result through the context,
 * so the context must be an Activity. Any click on the three buttons, including cancel, dismisses
 * the popup.
 */
package com.quanotix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * 图片上传 PopupWindow选择框
 * 
 * 
 */
public class UploadOptionPopup extends PopupWindow implements
		View.OnClickListener {
	/** context */
	private Context context;
	/** 主界面 */
	private View contentView;

	/**
	 * 图片上传 PopupWindow
	 * @param context
	 * @param imageTitle
	 * @param type
	 */
	public UploadOptionPopup(Context context, String imageTitle, int type) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.popup_upload_option, null, false);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable());
		setFocusable(true);
		String titleString = "请选择：" + imageTitle;
		TextView titleTextView = (TextView) contentView
				.findViewById(R.id.popup_upload_title_tv);
		titleTextView.setText(titleString);
		setupClickListeners();
	}

	/**
	 * 设置监听
	 */
	private void setupClickListeners() {
		contentView.findViewById(R.id.popup_camera_btn).setOnClickListener(this);
		contentView.findViewById(R.id.popup_photo_btn).setOnClickListener(this);
		contentView.findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Camera capture uses request code 1 and gallery pick uses 0; the activity's
		// onActivityResult tells the two results apart by these codes.
		case R.id.popup_camera_btn:
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			((Activity) context).startActivityForResult(cameraIntent, 1);
			break;
		case R.id.popup_photo_btn:
			Intent photoIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			((Activity) context).startActivityForResult(photoIntent, 0);
			break;
		}
		// Cancel has no case of its own and reaches this dismiss like the other buttons.
		dismiss();
	}
}
