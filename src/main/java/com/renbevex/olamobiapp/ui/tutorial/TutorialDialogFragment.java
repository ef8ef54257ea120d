/*
 * Shows one tutorial step at a time from STEPS, and step is its only state. onCreateView restores
 * step, wires the three buttons and draws the step through showStep, and each Next click advances
 * and redraws. On the final row the description is hidden and Next becomes the ready button. A
 * further Next, Don't show or Skip reports to TutorialController and then dismisses the dialog.
 */
package com.renbevex.olamobiapp.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.fragments.BaseDialogFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.UtilUI;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;

/**
 * The tutorial's steps, one title and description each, ending on the ready step.
 */
public class TutorialDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Each row is a title id then a description id. The ready row has a null description, which
     * showStep never reads because that row hides the description. With five rows, step 4 is the
     * ready step.
     */
    private static final String[][] STEPS = {
            {StringsIds.TUTORIAL_MENU_TITLE, StringsIds.TUTORIAL_MENU_DESCRIPTION},
            {StringsIds.TUTORIAL_GO_BACK_TITLE, StringsIds.TUTORIAL_GO_BACK_DESCRIPTION},
            {StringsIds.TUTORIAL_WATCH_VIDEO_TITLE, StringsIds.TUTORIAL_WATCH_VIDEO_DESCRIPTION},
            {StringsIds.TUTORIAL_GAME_REVIEW_TITLE, StringsIds.TUTORIAL_GAME_REVIEW_DESCRIPTION},
            {StringsIds.TUTORIAL_READY_TITLE, null}};
    private static final String STEP_KEY = "step_key";

    private int step;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle();
        // Back presses and outside touches don't close the dialog; the buttons handled in onClick
        // do.
        setCancelable(false);
        rootView = inflater.inflate(R.layout.tutorial_fragment, container, false);
        // After recreation the saved step is restored before showStep runs, so the same step is
        // shown again; a fresh dialog starts at step 0.
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt(STEP_KEY);
        }
        UtilUI.setLabel((TextView) rootView.findViewById(R.id.btnTutorialSkip), StringsIds.TUTORIAL_SKIP);
        UtilUI.setLabel((TextView) rootView.findViewById(R.id.btnTutorialDontShow), StringsIds.TUTORIAL_DONT_SHOW);
        rootView.findViewById(R.id.btnTutorialSkip).setOnClickListener(this);
        rootView.findViewById(R.id.btnTutorialDontShow).setOnClickListener(this);
        rootView.findViewById(R.id.btnTutorialNext).setOnClickListener(this);
        showStep();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STEP_KEY, step);
    }

    private void showStep() {
        boolean last = step == STEPS.length - 1;
        UtilUI.setLabel((TextView) rootView.findViewById(R.id.txtTutorialTitle), STEPS[step][0]);
        TextView description = (TextView) rootView.findViewById(R.id.txtTutorialDescription);
        // Visibility is set on every call because the same view is reused for every step.
        description.setVisibility(last ? View.GONE : View.VISIBLE);
        if (!last) {
            UtilUI.setLabel(description, STEPS[step][1]);
        }
        TextView next = (TextView) rootView.findViewById(R.id.btnTutorialNext);
        if (last) {
            UtilUI.setLabel(next, StringsIds.TUTORIAL_READY_BUTTON);
        } else {
            next.setText(R.string.tutorial_next);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Next on any step before the last only advances; the return keeps it from reaching the
        // close branches below.
        if (id == R.id.btnTutorialNext && step < STEPS.length - 1) {
            step++;
            showStep();
            return;
        }
        if (id == R.id.btnTutorialNext) {
            TutorialController.instance().closeTutorial(GoogleAnalyticsController.GOOGLE_ANALYTICS_TUTORIAL_READY_PAGE, true);
        } else if (id == R.id.btnTutorialDontShow) {
            TutorialController.instance().closeTutorial(GoogleAnalyticsController.GOOGLE_ANALYTICS_TUTORIAL_DONT_SHOW, true);
        } else {
            // Any other click, the Skip button, closes with false, while the ready and Don't show
            // paths pass true.
            TutorialController.instance().closeTutorial(GoogleAnalyticsController.GOOGLE_ANALYTICS_TUTORIAL_SKIP, false);
        }
        dismiss();
    }
}
