/*
 * Wraps one RequestBackupTokenVo in the public request field, which is set at construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.RequestBackupTokenVo;

public class BackupTokenHolder {
	public RequestBackupTokenVo request;

	public BackupTokenHolder(RequestBackupTokenVo request) {
		this.request = request;
	}
}
