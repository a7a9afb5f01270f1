package com.galsara.apps.extdatewidgetpro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorPreference extends Preference {

	private ImageView mColor;

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(R.layout.color_pref);
	}

	public ColorPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWidgetLayoutResource(R.layout.color_pref);
	}

	Integer mInitColor = null;

	/**
	 * Needs onBindView to have run so mColor is set. Alpha is dropped, so the swatch is always
	 * opaque.
	 */
	final void drawWidget(int color) {
		color = Color.rgb(Color.red(color), Color.green(color),
				Color.blue(color));
		ColorDrawable cd = new ColorDrawable(color);
		mColor.setImageDrawable(cd);
	}

	/**
	 * Sets a color to show instead of the persisted one. It is drawn now if the view is bound,
	 * else at the next bind.
	 */
	public void InitColor(Integer initcolor) {
		mInitColor = initcolor;
		if (mInitColor != null && mColor != null) {
			drawWidget((int) mInitColor);
		}
	}

	/**
	 * Declared here, so ColorPickerListener in this package can store the picked color.
	 */
	@Override
	protected boolean persistInt(int value) {
		return super.persistInt(value);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		mColor = (ImageView) view.findViewById(R.id.pref_color_widget);
		if (mInitColor != null)
			drawWidget((int) mInitColor);
		else {
			int defColor = Color.BLACK;
			drawWidget(getPersistedInt(defColor));
		}
	}

	@Override
	protected void onClick() {
		// The picker starts from mInitColor, else the persisted value, else black.
		int c = Color.BLACK;
		super.onClick();
		c = getPersistedInt(c);
		if (mInitColor != null)
			c = (int) mInitColor;
		new AmbilWarnaDialog(getContext(), c, true, new ColorPickerListener(
				this, this)).show();
	}
}
