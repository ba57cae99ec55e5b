/*
 * Shows a paged leaderboard for one exercise program. newInstance stores the program id in the
 * arguments. onAttach injects the dependencies, onCreate reads the id back, and onCreateView
 * builds the list, its adapter and the scroll listener. onStart asks the scroll listener for a
 * page, loadRanks fetches it, and RankingResultAction or RankingErrorAction route the outcome back
 * to onRanksLoaded or handleError. The cursor from each response is stored on the scroll listener,
 * so the next loadMore continues from where the last page ended.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.adapter.LeaderboardAdapter;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.RankScoreHolder;
import com.weldedor.droid90lib.api.payloads.TimestampedTextHolder;
import com.weldedor.droid90lib.api.request.ProgramRankingGateway;
import com.weldedor.droid90lib.sequence.PagedScrollListener;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.transport.UserProgramRankScoreVo;
import com.weldedor.fitxt.exception.MissingProfileException;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.model.ProgramVo;

import java.util.List;

import javax.inject.Inject;

public class ExerciseProgramUserRankingFragment extends BaseFragment {

    @Inject
    ProgramDao programRepository;

    @Inject
    ProgramRankingGateway rankingApi;

    @Inject
    EventReporter analytics;

    /**
     * Created in onCreateView and holds the cursor for the next page; onStart and onRanksLoaded
     * both rely on it already existing.
     */
    private PagedScrollListener endlessScrollListener;

    private LeaderboardAdapter rankingAdapter;

    /**
     * Stays null when the fragment has no arguments; onCreateView treats null and zero alike as no
     * program.
     */
    private Long programId;

    private View rootView;

    public ExerciseProgramUserRankingFragment() {
    }

    public static ExerciseProgramUserRankingFragment newInstance(final Long pid) {
        final ExerciseProgramUserRankingFragment fragment = new ExerciseProgramUserRankingFragment();
        final Bundle args = new Bundle();
        // putLong unboxes pid, so callers must pass a non-null id.
        args.putLong("pid", pid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A missing profile gets an indefinite snackbar anchored on rootView, so this must run after
     * onCreateView; any other error is only logged.
     */
    void handleError(final Throwable e) {
        if (e instanceof MissingProfileException) {
            Snackbar.make(rootView, getString(R.string.missing_profile_error_leaderboard),
                    Snackbar.LENGTH_INDEFINITE).show();
        } else {
            ErrorActions.getLogErrorAction().call(e);
        }
    }

    public void onRanksLoaded(final RankScoreHolder rankScoreHolder) {
        final List<UserProgramRankScoreVo> ranks =
                rankScoreHolder.score.ranks;
        // The cursor is stored even when the page is empty, so the next loadMore sends whatever
        // token the server returned last.
        endlessScrollListener.setNextPageToken(rankScoreHolder.score.cursor);
        // A null or empty page leaves the adapter untouched; a non-empty one is appended rather
        // than replacing earlier pages.
        if (ranks != null && !ranks.isEmpty()) {
            rankingAdapter.addItems(ranks);
            rankingAdapter.notifyDataSetChanged();
        }
    }

    public void loadRanks(final String cursor) {
        // The request pairs the program id with the cursor; success and failure are routed through
        // the two action classes back into this fragment.
        rankingApi.fetchLeaderboard(
                new TimestampedTextHolder(programId, cursor))
                .compose(SchedulerTransformers.<RankScoreHolder>schedulersTransformer())
                .subscribe(RankingResultAction.create(this),
                        RankingErrorAction.create(this));
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Injection happens here so that analytics is set before onCreate logs the screen view.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.logSelectContent(new ScreenView("ExerciseProgramUserRankingFragment"));
        if (getArguments() != null) {
            // getLong returns 0 when the key is absent, which onCreateView treats the same as no
            // program.
            programId = getArguments().getLong("pid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_exercise_program_user_ranking, container, false);

        final ListView listView = (ListView) rootView.findViewById(R.id.list_view);

        final TextView programNameView = (TextView) rootView.findViewById(R.id.program_name);

        rankingAdapter = new LeaderboardAdapter(getActivity());

        listView.setAdapter(rankingAdapter);

        // The name is looked up locally; when no program matches, the label keeps whatever the
        // layout gives it.
        if (programId != null && programId != 0) {
            final ProgramVo program = programRepository.findByPid(programId);
            if (program != null) {
                programNameView.setText(program.getName());
            }
        }

        // loadMore always reads the listener's current token, which onRanksLoaded replaces after
        // each page.
        endlessScrollListener = new PagedScrollListener() {
            @Override
            public void loadMore() {
                loadRanks(getNextPageToken());
            }
        };
        listView.setOnScrollListener(endlessScrollListener);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts loading with whatever token the listener currently holds.
        endlessScrollListener.loadMore();
    }

}
