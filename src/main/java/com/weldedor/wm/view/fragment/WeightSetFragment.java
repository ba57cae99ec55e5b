/*
 * Shows one weight set by plugging weight-specific pieces into the base set view: it hides the
 * types row, sets the weight association text, builds a WeightListAdapter and names the edit and
 * clone screens. Dependencies are injected in onAttach, so they are ready when onCreate logs the
 * screen view and when the adapter is built.
 */
package com.weldedor.wm.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.view.WeightSetCloneActivity;
import com.weldedor.wm.view.WeightSetEditActivity;
import com.weldedor.wm.view.adapter.WeightListAdapter;

import javax.inject.Inject;

public class WeightSetFragment extends BaseSetViewFragment {

    @Inject WeightDao repository;

    public static WeightSetFragment newInstance(long weightSetId) {
        WeightSetFragment f = new WeightSetFragment();

        // The id rides in the argument bundle, so it is restored when the system re-creates the
        // fragment.
        Bundle args = new Bundle();
        args.putLong("weightSetId", weightSetId);
        f.setArguments(args);

        return f;
    }
    @Override
    protected void updateTypesRowVisibility() {
        typesRow.setVisibility(View.GONE);
    }

    @Override
    protected void updateAssociationMessage() {
        associationMessage.setText(R.string.weight_association_message);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new WeightListAdapter(getActivity(), repository, preferences, weightSet);
    }

    @Override
    protected Class getEditActivity() {
        return WeightSetEditActivity.class;
    }

    @Override
    protected Class getCloneActivity() {
        return WeightSetCloneActivity.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach and come before onCreate, which reads analyticsService;
        // createAdapter also needs repository to be set.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("WeightSetFragment"));
    }
}
