/*
 * Converts a list of TokenModel items into an array at construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.TokenModel;

import java.util.List;

public class TokenArrayHolder {
	public TokenModel[] tokens;

	public TokenArrayHolder(List<TokenModel> tokens) {

		// A null list leaves tokens null rather than an empty array.
		if (tokens != null) {
			this.tokens = tokens.toArray(new TokenModel[tokens.size()]);
		}
	}
}
