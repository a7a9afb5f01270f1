package com.galsara.apps.extdatewidgetpro;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows BirthdayList$Birthday entries; items is the same list the base adapter holds.
 */
public class BirthdayAdapter extends ArrayAdapter {
	public ArrayList items;

	private Context ctx;
	private java.text.DateFormat mSdf;

	public BirthdayAdapter(Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		this.ctx = context;
		this.items = items;
		mSdf = DateFormat.getDateFormat(ctx.getApplicationContext());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Inflate only when there is no recycled view to reuse.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.birthday_item, null);
		}
		BirthdayList$Birthday item = (BirthdayList$Birthday) items.get(position);
		if (item != null) {

			TextView name = (TextView) v.findViewById(R.id.name);
			name.setText(item.name);
			TextView anniversary = (TextView) v.findViewById(R.id.anniversary);
			TextView next_anniv = (TextView) v
					.findViewById(R.id.next_anniversary);
			// A date at epoch 0 means no birthday. Both lines are cleared so a recycled row keeps
			// no old text.
			if (item.date.getTime() != 0) {
				if (item.daysToBirthday == 0)
					anniversary.setText(mSdf.format(item.date) + " ("
							+ ctx.getString(R.string.birthday_today) + ")");
				else if (item.daysToBirthday == 1)
					anniversary.setText(mSdf.format(item.date) + " ("
							+ ctx.getString(R.string.birthday_tomorrow) + ")");
				else {
					// Picks string birthday_d0 to birthday_d9 by the last digit of the day count,
					// e.g. 23 days uses birthday_d3. If the field is missing, the trace is printed
					// and the text is left as it was.
					int mod = item.daysToBirthday % 10;
					try {
						Class cl = Class
								.forName("com.galsara.apps.extdatewidgetpro.R$string");
						java.lang.reflect.Field id = cl
								.getField("birthday_d" + mod);
						anniversary.setText(mSdf.format(item.date)
								+ " ("
								+ String.format(ctx.getString(id.getInt(null)),
										item.daysToBirthday) + ")");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// On the day itself the age is shown; otherwise the weekday of the next
				// anniversary.
				if (item.daysToBirthday == 0) {
					next_anniv.setText(Html.fromHtml(String.format(
							ctx.getString(R.string.birthday_age),
							item.anniversary)));
				} else {
					String[] sDays = ctx.getResources().getStringArray(
							R.array.days_of_week_full);
					Calendar cal = Calendar.getInstance();
					cal.setTime(item.nextAnniversary);
					// DAY_OF_WEEK runs 1 (Sunday) to 7, so subtract 1 to index the array.
					String sDay = sDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
					next_anniv.setText(Html.fromHtml(String.format(
							ctx.getString(R.string.birthday_reaches),
							item.anniversary, sDay)));
				}
			} else {
				anniversary.setText("");
				next_anniv.setText("");
			}
		}

		return v;
	}
}
