/*
 * Reads the device's Google accounts (type com.google) through AccountManager, either as encoded
 * user ids or as the first account's plain name.
 */
package com.weldedor.droid90lib.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.encoding.PhotoEncoder;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

public class GoogleAccounts {
	private Context context;

	public GoogleAccounts(final Context context) {
		this.context = context;
	}

	/**
	 * Empty list when there are no accounts; if encoding throws, the error is logged and the list
	 * keeps only the ids encoded before it.
	 */
	public List<String> getUserIds() {
		final AccountManager accountManager = AccountManager.get(context);
		final Account[] accounts = accountManager.getAccountsByType("com.google");
		List<String> ret = new ArrayList<String>();
		if (accounts!=null && accounts.length>0) {
			final PhotoEncoder encoder = new PhotoEncoder();

			try {
				for(Account account : accounts) {
					ret.add(encoder.encode(account.name));
				}
			} catch (Exception e) {
				Logger.debug("Can't create userId", e);
			}
		}
		return ret;
	}

	/**
	 * Null when no Google account exists.
	 */
	public String getAccountName() {
		final AccountManager accountManager = AccountManager.get(context);
		final Account[] accounts = accountManager.getAccountsByType("com.google");
		if (accounts!=null && accounts.length>0) {
			return accounts[0].name;
		} else {
			return null;
		}
	}

}
