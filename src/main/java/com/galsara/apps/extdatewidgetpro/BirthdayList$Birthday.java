package com.galsara.apps.extdatewidgetpro;

import java.util.Date;

/**
 * One contact's entry. A date at epoch 0 means no birthday was found.
 */
public class BirthdayList$Birthday {
	public String name;
	public String rawContactId;
	public String contactId;
	public Date date;
	public int type;
	public int anniversary;
	public Date nextAnniversary;
	public int daysToBirthday;

	public BirthdayList$Birthday(BirthdayList list) {
	}
}
