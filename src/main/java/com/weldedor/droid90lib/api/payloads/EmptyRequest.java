/*
 * Declares no members, so it only has the implicit no-argument constructor.
 */
package com.weldedor.droid90lib.api.payloads;

public class EmptyRequest {
}
