/*
 * Joins two strings with ", " only when both are non-empty. For example, ("a", "b") gives "a, b",
 * ("", "b") gives "b", and two nulls give "".
 */
package com.weldedor.droid90lib.sequence;

import android.text.TextUtils;

public class TextJoiner {
  public static String joinNonEmpty(String str1, String str2) {
    StringBuilder builder = new StringBuilder();
    if (!TextUtils.isEmpty(str1)) {
      builder.append(str1);
    }
    if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
      builder.append(", ");
    }
    if (!TextUtils.isEmpty(str2)) {
      builder.append(str2);
    }
    return builder.toString();
  }
}
