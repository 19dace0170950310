/*
 * A dialog without a title bar that shows one bitmap in its image view; a null bitmap leaves the
 * image view as the layout defines it.
 */
package com.lornevex.apps.shared.receivegoods.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageView;

import com.lornevex.apps.shared.R;

public class ShowPicDialog extends Dialog {

	private ImageView iv;

	public ShowPicDialog(Context context, Bitmap bitmap) {
		super(context);
		// Must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showpicdialog);
		iv = (ImageView) findViewById(R.id.showpicdialog_iv);
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);

		}
	}
}
