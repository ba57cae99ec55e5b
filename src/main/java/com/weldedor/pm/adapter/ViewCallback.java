/*
 * Hook that SharedProgramsAdapter calls with each row view it binds.
 */
package com.weldedor.pm.adapter;

import android.view.View;

public interface ViewCallback {
    public void onBind(View view);
}
