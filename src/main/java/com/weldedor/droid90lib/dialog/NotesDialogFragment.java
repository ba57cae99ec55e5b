/*
 * Lets the user write a day note, pick a suggestion from a list, and tick exercise modifiers, then
 * returns both to the parent fragment. newInstance() stores the current note, the modifier string
 * and wid as arguments. onAttach(Context) fills the three injected fields, and onAttach(Activity)
 * keeps the activity and the parent fragment as StringPairCallback. onCreateView() builds the
 * modifier list, fills suggestions from R.array.notes, appends recent notes through an Observable,
 * and wires the buttons. Save sends the typed text and a comma-joined list of selected
 * abbreviations to the parent, then dismisses.
 */
package com.weldedor.droid90lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.fragment.StringPairCallback;
import com.weldedor.droid90lib.model.ExerciseModifier;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.SchedulerTransformers;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class NotesDialogFragment extends DialogFragment {
    private BaseActivity activity;
    private Button saveButton;
    private EditText newNoteInput;
    /**
     * Null when the inflated layout has no mod_list view; every later use checks for that.
     */
    private ListView modifierList;

    @Inject
    ExerciseModifiers modifierRepository;
    @Inject
    WorkoutDao noteRepository;
    @Inject
    EventReporter eventTracker;

    /**
     * Receives the result on save. It is not assigned if either cast in onAttach(Activity) fails,
     * since that failure is only logged.
     */
    private StringPairCallback hostFragment;

    /**
     * Shows each SelectableModifier as a label and a check box. The list it holds is the same one
     * the click handler and the save button read, so the selected flags are the source of truth.
     */
    private static class ModifierAdapter extends ArrayAdapter<SelectableModifier> {
        private final FragmentActivity activity;
        private final List<SelectableModifier> modifiers;

        public ModifierAdapter(FragmentActivity activity, List<SelectableModifier> modifiers) {
            super(activity, R.layout.modifier_list_item, modifiers);
            this.activity = activity;
            this.modifiers = modifiers;
        }

        static class ModifierViewHolder {
            protected CheckBox checkBox;
            protected TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ModifierViewHolder holder;
            SelectableModifier modifier = modifiers.get(position);

            View rowView = convertView;
            // Reuses a recycled row only if it carries a holder tag; otherwise it inflates a new
            // row and stores its holder, so findViewById runs once per row view.
            if (rowView != null && rowView.getTag() != null) {
                holder = (ModifierViewHolder)rowView.getTag();
            } else {
                rowView = activity.getLayoutInflater().inflate(R.layout.modifier_list_item, parent, false);
                holder = new ModifierViewHolder();
                holder.label = (TextView)rowView.findViewById(R.id.label);
                holder.checkBox = (CheckBox)rowView.findViewById(R.id.check);
                rowView.setTag(holder);
            }

            holder.label.setText(modifier.getName());
            // The check box is reset from the model each time, so a recycled row never keeps
            // another modifier's tick.
            holder.checkBox.setChecked(modifier.isSelected());
            return rowView;
        }
    }

    private static class NotesAdapter extends ArrayAdapter<String> {
        public NotesAdapter(Context context, ArrayList<String> notes) {
            super(context, android.R.layout.simple_spinner_item, notes);
        }

        @Override
        public void addAll(Collection<? extends String> collection) {
            // ArrayAdapter.addAll exists from API 11 (HONEYCOMB); older devices add the items one
            // at a time with the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                super.addAll(collection);
            }
            else {
                for(String item: collection) {
                    add(item);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            // Only a null convertView causes inflation; a recycled row is reused and its text
            // replaced.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.notes_list_item, parent, false);
            }
            TextView txv = (TextView)rowView.findViewById(android.support.design.R.id.list_item);
            txv.setText(getItem(position));
            return rowView;
        }
    }

    private ArrayAdapter<String> createNotesAdapter(Context context) {
        ArrayList<String> notes = loadNotes(context);
        ArrayAdapter<String> adapter = new NotesAdapter(context, notes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Any of the three values may be null; onCreateView reads them back by the same keys.
     */
    public static NotesDialogFragment newInstance(String notes, String notes2, String wid) {
        NotesDialogFragment frag = new NotesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("notes", notes);
        bundle.putString("notes2", notes2);
        bundle.putString("wid", wid);
        frag.setArguments(bundle);
        return (frag);
    }

    // Adds the recent notes to the note suggestions shown in the list.
    static void appendRecentNotes(ListView listView, List recentNotes) {
        // A null list is ignored; otherwise the adapter must be a NotesAdapter, which
        // createNotesAdapter sets on the list.
        if (recentNotes != null) {
            ((NotesAdapter) listView.getAdapter()).addAll(recentNotes);
        }
    }

    private ArrayList<String> loadNotes(Context context) {
        String[] notes = context.getResources().getStringArray(R.array.notes);
        // Copies into a new ArrayList so the adapter can grow, because the list from Arrays.asList
        // is fixed-size and add on it would throw.
        return new ArrayList<String>(Arrays.asList(notes));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a BaseActivity, that first cast throws before hostFragment is
        // assigned.
        try {
            this.activity = (BaseActivity)activity;
            this.hostFragment = (StringPairCallback)getParentFragment();
        }
        catch (Exception ex) {
            Logger.debug("Can't cast to BaseActivity and OnNoteSelected");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreate() uses eventTracker and onCreateView() uses the
        // repositories.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventTracker.logSelectContent(new ScreenView("NotesDialog"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These defaults apply only when there are no arguments; a bundle missing a key yields
        // null instead.
        String notes = "", notes2 = "", wid = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            notes = bundle.getString("notes");
            notes2 = bundle.getString("notes2");
            wid = bundle.getString("wid");
        }

        List<ExerciseModifier> exerciseModifiers = modifierRepository.modifiersFor(wid);
        List<SelectableModifier> modifiers = new ArrayList<SelectableModifier>();
        for (ExerciseModifier modifier : exerciseModifiers) {
            SelectableModifier selectableModifier = new SelectableModifier(modifier.getName(), modifier.getAbr());
            // Matches by substring against the saved modifier string: with notes2 "A,C", a
            // modifier whose abbreviation is "C" starts ticked. A null notes2 leaves every box
            // unticked.
            if (notes2 != null) {
                selectableModifier.setSelected(notes2.contains(modifier.getAbr()));
            } else {
                selectableModifier.setSelected(false);
            }
            modifiers.add(selectableModifier);
        }

        View view;
        // When wid has no modifiers, the notes_dialog layout is inflated instead of the one with a
        // modifier list.
        if (modifiers.isEmpty()) {
            view = inflater.inflate(R.layout.notes_dialog, container, false);
        } else {
            view = inflater.inflate(R.layout.notes_modifiers_dialog, container, false);
        }

        saveButton = (Button)view.findViewById(R.id.btn_notes_ok);
        Button cancelButton = (Button)view.findViewById(R.id.btn_notes_cancel);
        getDialog().setTitle(R.string.day_notes);

        ListView noteList = (ListView)view.findViewById(R.id.notes_list);
        modifierList = (ListView)view.findViewById(R.id.mod_list);
        newNoteInput = (EditText)view.findViewById(R.id.notes_new);
        newNoteInput.setText(notes);
        // Suggestions start as the fixed R.array.notes strings; recent notes are appended once the
        // Observable below emits.
        noteList.setAdapter(createNotesAdapter(activity));

        // The subscriber receives the list from emitNotes() and appends it through ListUpdater;
        // scheduling is left to SchedulerTransformers.
        Observable.create(NotesSubscribe.create( this, wid))
                .compose(SchedulerTransformers.schedulersTransformer())
                .subscribe(ListUpdater.create( noteList));

        noteList.setOnItemClickListener(NoteItemClickForwarder.create(this));
        if (modifierList != null) {
                modifierList.setAdapter(new ModifierAdapter(activity, modifiers));
                modifierList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Toggles both the row's check box and the model flag, so the tick
                        // survives row recycling and the save button sees it.
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
                        boolean checked = checkBox.isChecked();
                        checkBox.setChecked(!checked);

                        ModifierAdapter adapter = (ModifierAdapter)modifierList.getAdapter();
                        SelectableModifier modifier = adapter.modifiers.get(i);
                        modifier.setSelected(!checked);
                    }
                });
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                if (modifierList != null) {
                    ModifierAdapter adapter = (ModifierAdapter) modifierList.getAdapter();

                    // Collects selected abbreviations in list order, each followed by a comma;
                    // with A and C ticked, sb becomes "A,C," before trimming.
                    for (SelectableModifier modifier : adapter.modifiers) {
                        if (modifier.isSelected()) {
                            sb.append(modifier.getAbr()).append(",");
                        }
                    }

                    // Drops the trailing comma to give "A,C"; with nothing selected the string
                    // stays empty.
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                    }
                }

                // The typed text is sent back even if unchanged; the modifier string is empty when
                // no modifier list is shown.
                hostFragment.onSelected(newNoteInput.getText().toString(), sb.toString());
                getDialog().dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        return view;
    }

    void emitNotes(String wid, Subscriber s) {
        // Reloads the default suggestions and passes them with wid to noteRepository; the returned
        // recents are emitted as a single onNext.
        ArrayList<String> notes = loadNotes(getActivity());
        List<String> recents = noteRepository.getRecentNotes(notes, wid);
        s.onNext(recents);
    }

    void onNoteItemSelected(AdapterView parent, View view, int position, long id) {
        // The adapter item is a String from NotesAdapter, and it replaces any text already typed.
        String item = (String)parent.getAdapter().getItem(position);
        newNoteInput.setText(item);
    }
}
