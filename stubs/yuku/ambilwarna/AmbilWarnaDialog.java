package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker dialog library (not served by any registry): sliders for alpha
 * (when supported), red, green and blue over a preview of the colour, starting at the given one.
 * OK hands the chosen colour to onOk, Cancel or Back calls onCancel.
 */
public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener,
		DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final OnAmbilWarnaListener listener;
	/**
	 * Alpha, red, green and blue, 0 to 255 each.
	 */
	private final SeekBar[] bars = new SeekBar[4];
	private final View preview;
	private final AlertDialog dialog;

	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener) {
		this.listener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 96);
		int[] parts = { supportsAlpha ? Color.alpha(color) : 255, Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(parts[i]);
			bars[i].setOnSeekBarChangeListener(this);
			if (i > 0 || supportsAlpha)
				layout.addView(bars[i]);
		}
		preview.setBackgroundColor(getColor());
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, this)
				.setOnCancelListener(this).create();
	}

	public void show() {
		dialog.show();
	}

	private int getColor() {
		return Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			listener.onOk(this, getColor());
		else
			listener.onCancel(this);
	}

	@Override
	public void onCancel(DialogInterface d) {
		listener.onCancel(this);
	}
}
