/*
 * Shows a workout program's scores, charts and leaderboard ranks. Once the view exists, four async
 * queries on the volume stats service fill it: the program total, its statistics, today's volume
 * and the per-day series. Each result goes to a show method that either animates a number up from
 * zero or fills one of two bar charts. When the program total arrives, the device location is
 * requested and turned into country info, and a ranking request is sent; the returned global,
 * country and state ranks are then animated in. The fields todaysScore and dayScores are shared by
 * two callbacks, and either one may refresh the percentage-change text. onCreate needs numeric
 * "pid" and "dayId" string extras on the host intent.
 */
package com.weldedor.droid90lib.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.activity.ExerciseProgramRankingsActivity;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.analytics.StatsHolder;
import com.weldedor.droid90lib.analytics.ValueHolder;
import com.weldedor.droid90lib.api.model.RankingResult;
import com.weldedor.droid90lib.api.model.RankingResults;
import com.weldedor.droid90lib.api.payloads.RankingRequest;
import com.weldedor.droid90lib.api.payloads.RankingResultsHolder;
import com.weldedor.droid90lib.api.request.ProgramRankingGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.VolumeStatsService;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.exception.LocationPermissionException;
import com.weldedor.fitxt.exception.LocationPermissionRationaleException;
import com.weldedor.fitxt.location.CountryCodeNameAndAdminArea;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.nm.model.NutritionEntryCalorieSum;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.util.LocationUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

import rx.Observable;

public class ProgramDayPerformanceChartFragment extends BaseFragment {

    @Inject
    WorkoutDao userRepository;

    @Inject
    AppPreferences profileManager;

    @Inject
    ProgramDao programRepository;

    @Inject
    ProgramDayWorkoutGroupDao programStore;

    @Inject
    ProgramRankingGateway rankingService;

    @Inject
    VolumeStatsService programDayService;

    private BarGraphView performanceChart;

    private BarGraphView comparisonChart;

    /**
     * Host activity, set in onAttach(Activity); it is the Context both charts are built with in
     * onCreateView and stays null if the host is not a BaseActivity.
     */
    private BaseActivity hostActivity;

    private long programId;

    private int dayId;

    private TextView programScoreView;

    private View globalRankContainer;

    private View rankingsContainer;

    private TextView globalRankView;

    private View countryRankContainer;

    private TextView countryRankLabel;

    private TextView countryRankView;

    private View stateRankContainer;

    private TextView stateRankLabel;

    private TextView stateRankView;

    private TextView todaysScoreView;

    private TextView diffToLastTimeView;

    /**
     * Set by showTodaysScore; null or 0 keeps the percentage-change text hidden.
     */
    private Double todaysScore;

    /**
     * Per-day series last passed to showComparisonChart; updateDiffText compares its last two
     * entries.
     */
    private List<NutritionEntryCalorieSum> dayScores;

    /**
     * Program total stored by showProgramScore so that submitRankingForLocation can read it after
     * the asynchronous location lookup finishes.
     */
    private Double programScore;

    /**
     * Reason code returned by submitRanking; PROFILE is returned only when no user profile exists,
     * and every other early exit returns OTHER.
     */
    enum RankError {
        LOCATION, PROFILE, OTHER
    }

    /**
     * Validates the score, program id, program record and profile in that order, then sends a
     * RankingRequest built from the score, program and location fields. The response comes back
     * through showRankingResults on the scheduler set by SchedulerTransformers, and request errors
     * are only logged.
     */
    private RankError submitRanking(Double programScore, CountryCodeNameAndAdminArea countryInfo) {

        try {
            //  Don't bother ranking if there is no score or it is 0
            if (programScore == null || programScore == 0) {
                app.logging.Logger.warn("programScore" + programScore);
                return RankError.OTHER;
            }
            if (programId == 0) {
                app.logging.Logger.warn("pid" + programId);

                return RankError.OTHER;
            }
            //  Make sure we have a valid program.
            ProgramVo program = programRepository.findByPid(programId);
            if (program == null) {
                app.logging.Logger.warn("not found pid" + programId);
                return RankError.OTHER;
            }
            String programName = program.getName();
            UserProfile profile = profileManager.getUserProfile();
            if (profile == null) {
                app.logging.Logger.warn("profile null");
                return RankError.PROFILE;
            }
            String userId = profile.getUserId();
            String userNickname = profile.getUserNickname();

            // programId is already known to be non-zero here, so only a null userId can reach the
            // else branch, which just logs.
            if (programId != 0 && userId != null) {
                rankingService.rankMe(new RankingRequest(programScore, programId,
                        countryInfo.getCountryCode(), countryInfo.getCountryName(),
                        countryInfo.getAdminArea(), programName, userNickname))
                        .compose(SchedulerTransformers.<RankingResultsHolder>schedulersTransformer())
                        .subscribe(this::showRankingResults,
                                ErrorActions.getLogErrorAction());
            } else {

                app.logging.Logger.warn("Can't get all parameters for rank");
            }
        } catch (Exception e) {
            // Any exception thrown while building or subscribing is reported to analytics instead
            // of propagating, and control falls through to return OTHER.
            analyticsService.reportError(new ErrorReport("ProgramDayPerformanceChartFragment", "Trying to build ranking request", e));
        }
        return RankError.OTHER;
    }

    /**
     * The rationale case is tested first, so a throwable matching both types shows the dialog. A
     * plain permission exception requests fine and coarse location under code 246, which
     * onRequestPermissionsResult handles. Any other error, such as "Location Not acquired", is
     * dropped.
     */
    void handleLocationError(Throwable throwable) {
        if (throwable instanceof LocationPermissionRationaleException) {
            showLocationPermissionRationale();
        } else if (throwable instanceof LocationPermissionException) {
            BaseActivity activity = getBaseActivity();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        246);
            }
        }
    }

    /**
     * Reads the programScore field rather than taking the score as an argument, because this runs
     * from the location pipeline after showProgramScore has stored it.
     */
    void submitRankingForLocation(CountryCodeNameAndAdminArea countryCodeNameAndAdminArea) {
        submitRanking(programScore, countryCodeNameAndAdminArea);
    }

    /**
     * Compares the last two entries of dayScores as a percentage of their mean. Example: 100 then
     * 120 gives diff 20 and avg 110, so the view shows "+18.18%". Results of 100 or more drop the
     * decimals: 100 then 300 gives diff 200 and avg 200, so it shows "+100%". todaysScore only
     * decides whether the text is shown.
     */
    private void updateDiffText() {
        if (todaysScore == null || todaysScore == 0 ||
                dayScores == null || dayScores.size() < 2) {
            // Hidden and reset whenever today's score is missing or zero, or there are fewer than
            // two days to compare.
            diffToLastTimeView.setVisibility(View.GONE);
            diffToLastTimeView.setText("0%");
            return;
        }
        float diff = dayScores.get(dayScores.size()-1).calories - dayScores.get(dayScores.size()-2).calories;
        float avg = (dayScores.get(dayScores.size()-1).calories + dayScores.get(dayScores.size()-2).calories) / 2;
        double percentDiff = (diff/avg) * 100.0;
        String format = percentDiff < 100 ? "%1$+.2f%%" : "%1$+.0f%%";
        diffToLastTimeView.setText(String.format(format, percentDiff));
        diffToLastTimeView.setVisibility(View.VISIBLE);
    }

    /**
     * No dialog is shown when the fragment has no Context, for example after detaching.
     */
    private void showLocationPermissionRationale() {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.permission_location_rank_title)
                    .setMessage(R.string.permission_location_rank_text)
                    .setPositiveButton(R.string.ok_button_label, (dialog, which) -> dialog.dismiss())
                    .show();
        }

    }

    /**
     * Requests a location, geocodes it into country info and drops null results. An empty stream
     * is turned into an error so handleLocationError always hears of a failure. The chain is bound
     * to the lifecycle, so it stops once the view goes away. It runs from showProgramScore and
     * again after permission is granted.
     */
    private void requestLocationRanking() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity
                    .requestLocation()
                    .map(this::buildLocationInfo)
                    .filter(countryInfo -> countryInfo != null)
                    .switchIfEmpty(Observable.<CountryCodeNameAndAdminArea>error(new Exception("Location Not acquired")))
                    .compose(SchedulerTransformers.<CountryCodeNameAndAdminArea>schedulersTransformer())
                    .compose(this.<CountryCodeNameAndAdminArea>bindToLifecycle())
                    .subscribe(this::submitRankingForLocation,
                            this::handleLocationError);
        }
    }

    /**
     * LocationUtils may return null here; the filter in requestLocationRanking removes that case.
     */
    CountryCodeNameAndAdminArea buildLocationInfo(Location location) {
        return LocationUtils.getCountryInfo(getBaseActivity(), location);
    }

    /**
     * Reads up to three sections from the response under the keys "program_score_global",
     * "program_score_country" and "program_score_country_state". Each present section with a
     * "rank" attaches a listener to one shared animator and calls start on it. The server's rank
     * is zero-based, so one is added: a "rank" of "0" shows as 1.
     */
    public void showRankingResults(RankingResultsHolder rankingResultsHolder) {
        RankingResults rankingResults = rankingResultsHolder.results;

        // Only the animated fraction, from 0 to 1, is read from this animator; each listener shows
        // fraction × rank, so the number counts up to its final value over one second with
        // deceleration.
        ValueAnimator animation = ValueAnimator.ofInt(0, 5000);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());

        // Whole numbers in the default locale's format, with grouping, for the rank values.
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(0);

        // An empty or missing response leaves the rankings container in its initial state.
        if (rankingResults != null && !rankingResults.isEmpty()) {
            rankingsContainer.setVisibility(View.VISIBLE);
            for (String key : rankingResults.keySet()) {
                app.logging.Logger.debug("rankingResults.key:" + key + ":" + rankingResults.get(key));
            }

            RankingResult globalRankingResult = rankingResults.get("program_score_global");
            if (globalRankingResult != null && !globalRankingResult.isEmpty()) {
                for (String key : globalRankingResult.keySet()) {
                    app.logging.Logger.info("globalRankingResult.key:" + key + ":" + globalRankingResult.get(key));
                }
                String strGlobalRank = globalRankingResult.get("rank");
                if (strGlobalRank != null) {
                    final Long intGlobalRank = Long.valueOf(strGlobalRank) + 1;
                    // The global container becomes visible inside setGlobalRankText on the first
                    // animation frame, unlike the country and state containers, which are shown
                    // right away.
                    animation.addUpdateListener((ValueAnimator animator) -> setGlobalRankText(formatter, intGlobalRank, animator));
                    animation.start();
                }
            }
            RankingResult countryRankingResult = rankingResults.get("program_score_country");
            if (countryRankingResult != null && !countryRankingResult.isEmpty()) {
                for (String key : countryRankingResult.keySet()) {
                    app.logging.Logger.info("countryRankingResult.key:" + key + ":" + countryRankingResult.get(key));
                }
                String strCountryRank = countryRankingResult.get("rank");
                if (strCountryRank != null) {
                    final Long intCountryRank = Long.valueOf(strCountryRank) + 1;
                    String countryString = countryRankingResult.get("countryName");
                    // The label is the country name from the server response, not from the locally
                    // geocoded location.
                    countryRankLabel.setText(countryString);
                    countryRankContainer.setVisibility(View.VISIBLE);
                    animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            countryRankView.setText(formatter.format(animation.getAnimatedFraction() * intCountryRank));
                        }
                    });
                    animation.start();
                }

            }

            RankingResult stateRankingResult = rankingResults.get("program_score_country_state");
            if (stateRankingResult != null && !stateRankingResult.isEmpty()) {
                for (String key : stateRankingResult.keySet()) {
                    app.logging.Logger.info("stateRankingResult.key:" + key + ":" + stateRankingResult.get(key));
                }
                String strStateRank = stateRankingResult.get("rank");
                if (strStateRank != null) {
                    final Long intStateRank = Long.valueOf(strStateRank) + 1;
                    String stateCode = stateRankingResult.get("stateCode");
                    // The state section is labelled with the server's "stateCode" value.
                    stateRankLabel.setText(stateCode);
                    stateRankContainer.setVisibility(View.VISIBLE);
                    animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            stateRankView.setText(formatter.format(animation.getAnimatedFraction() * intStateRank));
                        }
                    });
                    animation.start();
                }
            }

        }
    }

    /**
     * A maximum of 0, or missing or empty statistics, leaves the Y axis automatic. Otherwise the
     * bounds add 10% of the range on each side.
     */
    public void showPerformanceChart(StatsHolder statsHolder) {

        List<NutritionEntryCalorieSum> entries = statsHolder.entries;
        DescriptiveStatistics statistics = statsHolder.statistics;
        if (entries != null && entries.size() > 0) {
            if (statistics == null || statistics.getN() == 0 || statistics.getMax() == 0.0d) {
                performanceChart.setManualYAxis(false);
            } else {
                // Example: min 20 and max 120 give a range of 100, so over is 10 and the bounds
                // are 10 to 130.
                double diff = Math.abs(statistics.getMax() - statistics.getMin());
                double over = diff * 0.10;

                double upperBound = statistics.getMax() + over;
                //  Make sure we don't draw into negative space
                double lowerBound = Math.max(0.0d, statistics.getMin() - over);
                performanceChart.setManualYAxisBounds(upperBound, lowerBound);
            }

            List<GraphViewData> dataEntries = new ArrayList<>();

            for (NutritionEntryCalorieSum entry : entries) {
                // The X value is the entry's ntime, which the label formatter set in onCreateView
                // turns into a "dd-MMM" date.
                dataEntries.add(new GraphViewData(entry.ntime, (double) entry.calories));
            }
            GraphViewSeries exampleSeries = new GraphViewSeries(dataEntries.toArray(new GraphViewData[entries.size()]));
            performanceChart.addSeries(exampleSeries);

        } else {
            // With no entries, a 0 to 100 axis and a "no data" title replace the empty chart.
            performanceChart.setManualYAxisBounds(100, 0);
            performanceChart.setTitle(getString(R.string.no_data));
        }
    }

    /**
     * Scales the Y axis from 0 to the holder's maximum plus 10%; for example, a maximum of 200
     * gives bounds 0 to 220. A null or zero maximum leaves the axis automatic. Non-empty entries
     * also become dayScores, so the percentage change can be recomputed.
     */
    public void showComparisonChart(ValueHolder holder) {

        List<NutritionEntryCalorieSum> entries = holder.entries;
        Double maxVolume = holder.value;
        if (entries != null && entries.size() > 0) {
            if (maxVolume == null || maxVolume == 0.0d) {
                comparisonChart.setManualYAxis(false);
            } else {
                double over = Math.abs(maxVolume) * 0.10;

                double upperBound = maxVolume + over;
                //  Make sure we don't draw into negative space
                double lowerBound = 0;
                comparisonChart.setManualYAxisBounds(upperBound, lowerBound);
            }

            List<GraphViewData> dataEntries = new ArrayList<>();


            for (NutritionEntryCalorieSum entry : entries) {
                dataEntries.add(new GraphViewData(entry.ntime, (double) entry.calories));
            }
            GraphViewSeries exampleSeries = new GraphViewSeries(dataEntries.toArray(new GraphViewData[entries.size()]));
            comparisonChart.addSeries(exampleSeries);

            // Stored before updateDiffText runs, because that method reads the field; an empty
            // series leaves the earlier dayScores as they were.
            dayScores = entries;
            updateDiffText();

        } else {
            comparisonChart.setManualYAxisBounds(100, 0);
            comparisonChart.setTitle(getString(R.string.no_data));
        }
    }

    /**
     * Animates today's score from 0 to its value with two decimals, and records it so the
     * percentage-change text can be shown once dayScores also holds two or more days.
     */
    public void showTodaysScore(Double score) {

        ValueAnimator animation = ValueAnimator.ofInt(0, 5000);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());

        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        animation.addUpdateListener((ValueAnimator animator) -> setTodaysScoreText(formatter, score, animator));

        // Assigned before updateDiffText so that its null-or-zero check sees the new value.
        todaysScore = score;
        updateDiffText();

        animation.start();

    }

    /**
     * A null total leaves the text unchanged on every frame.
     */
    void setProgramScoreText(final Double programScore, final NumberFormat formatter, final ValueAnimator animation) {
        if (programScore != null) {
            programScoreView.setText(formatter.format(animation.getAnimatedFraction() * programScore));
        }
    }

    void setTodaysScoreText(final NumberFormat formatter, final Double todayScore, final ValueAnimator animation) {
        todaysScoreView.setText(formatter.format(animation.getAnimatedFraction() * todayScore));
    }

    /**
     * Visibility is set on every frame; only the first call changes anything.
     */
    void setGlobalRankText(final NumberFormat formatter, final Long intGlobalRank, final ValueAnimator animation) {
        globalRankContainer.setVisibility(View.VISIBLE);
        globalRankView.setText(formatter.format(animation.getAnimatedFraction() * intGlobalRank));

    }

    /**
     * Stores the total, animates it with two decimals and then starts the location-based ranking,
     * which reads the stored total once a location arrives.
     */
    public void showProgramScore(Double score) {

        programScore = score;

        ValueAnimator animation = ValueAnimator.ofInt(0, 5000);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());

        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        animation.addUpdateListener((ValueAnimator animator) -> setProgramScoreText(score, formatter, animator));

        animation.start();

        requestLocationRanking();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * A host that is not a BaseActivity only gets a log line, and hostActivity stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            hostActivity = (BaseActivity) activity;
        } catch (Exception e) {
            app.logging.Logger.info("Must attach to ActionBar Activity");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    /**
     * Both extras are read as strings and parsed; a missing or non-numeric value throws here,
     * before any view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String programString = getActivity().getIntent().getStringExtra("pid");
        programId = Long.parseLong(programString);
        String dayString = getActivity().getIntent().getStringExtra("dayId");
        dayId = Integer.parseInt(dayString);
        analyticsService.logSelectContent(new ScreenView("ProgramDayPerformanceChartFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.program_day_performance_actionbar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_program_day_performance_chart, container, false);

        // Built in code with an empty title and added to the graph2 container below.
        performanceChart = new BarGraphView(hostActivity, "");

        // Set dimensions
        performanceChart.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.small));
        performanceChart.setScalable(true);
        // Starts from a fixed 0 to 10 axis until showPerformanceChart sets bounds from real data.
        performanceChart.setManualYAxisBounds(10, 0);
        //  X labels are dates, Y labels are scores
        performanceChart.setCustomLabelFormatter((value, isValueX) -> isValueX
                ? String.valueOf(DateFormat.format("dd-MMM", new Date((long) value)))
                : String.format("%.2f", value));

        // Each findViewById result is cached in a field that the show methods and animation
        // listeners update later.
        programScoreView = (TextView) layout.findViewById(R.id.program_score_value);
        rankingsContainer = layout.findViewById(R.id.program_rankings_container);
        globalRankContainer = layout.findViewById(R.id.program_global_rank_container);

        globalRankView = (TextView) layout.findViewById(R.id.program_global_rank_value);
        countryRankContainer = layout.findViewById(R.id.program_country_rank_container);
        countryRankLabel = (TextView) layout.findViewById(R.id.program_country_rank_label);
        countryRankView = (TextView) layout.findViewById(R.id.program_country_rank_value);
        stateRankContainer = layout.findViewById(R.id.program_state_rank_container);
        stateRankLabel = (TextView) layout.findViewById(R.id.program_state_rank_label);
        stateRankView = (TextView) layout.findViewById(R.id.program_state_rank_value);
        todaysScoreView = (TextView) layout.findViewById(R.id.todays_score_value);
        diffToLastTimeView = (TextView) layout.findViewById(R.id.diff_to_last_time_value);
        // add graph view to layout
        LinearLayout graph2 = (LinearLayout) layout.findViewById(R.id.graph2);

        // The performance chart goes into the graph2 container and the comparison chart into
        // graph1.
        graph2.addView(performanceChart);


        // Set up the same way as performanceChart; it is filled by showComparisonChart with the
        // per-day series.
        comparisonChart = new BarGraphView(hostActivity, "");

        // Set dimensions
        comparisonChart.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.small));
        comparisonChart.setScalable(true);
        comparisonChart.setManualYAxisBounds(10, 0);
        //  X labels are dates, Y labels are scores
        comparisonChart.setCustomLabelFormatter((value, isValueX) -> isValueX
                ? String.valueOf(DateFormat.format("dd-MMM", new Date((long) value)))
                : String.format("%.2f", value));
        // add graph view to layout
        LinearLayout graph1 = (LinearLayout) layout.findViewById(R.id.graph1);

        graph1.addView(comparisonChart);


        return layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the rankings screen for this program. The pid is passed as a long extra, whereas
        // this screen reads it as a string.
        if (item.getItemId() == R.id.menu_select_level) {
            Intent intent = new Intent(getActivity(), ExerciseProgramRankingsActivity.class);
            intent.putExtra("pid", programId);
            startActivity(intent);

            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            // Matches the request code used in handleLocationError. grantResults[0] is fine
            // location, the first permission requested; if granted, the ranking flow runs again,
            // otherwise the rationale dialog is shown.
            case 246: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocationRanking();
                } else {
                    showLocationPermissionRationale();
                }
                return;
            }

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts four independent queries, each moved onto the SchedulerTransformers schedulers
        // and bound to the lifecycle, with errors only logged. Their completion order is not
        // fixed, so showTodaysScore and showComparisonChart each call updateDiffText, and only the
        // later of the two can make the text visible.
        programDayService.sumVolume(programId)
                .compose(SchedulerTransformers.<Double>schedulersTransformer())
                .compose(this.<Double>bindToLifecycle())
                .subscribe(this::showProgramScore,
                        ErrorActions.getLogErrorAction());

        programDayService.getVolumeStats(programId)
                .compose(SchedulerTransformers.<StatsHolder>schedulersTransformer())
                .compose(this.<StatsHolder>bindToLifecycle())
                .subscribe(this::showPerformanceChart,
                        ErrorActions.getLogErrorAction());

        programDayService.getTodayVolume(programId)
                .compose(SchedulerTransformers.<Double>schedulersTransformer())
                .compose(this.<Double>bindToLifecycle())
                .subscribe(this::showTodaysScore,
                        ErrorActions.getLogErrorAction());

        // Only this query also takes dayId; the other three are keyed by program alone.
        programDayService.getVolumeSeries(programId, dayId)
                .compose(SchedulerTransformers.<ValueHolder>schedulersTransformer())
                .compose(this.<ValueHolder>bindToLifecycle())
                .subscribe(this::showComparisonChart,
                        ErrorActions.getLogErrorAction());
    }
}
