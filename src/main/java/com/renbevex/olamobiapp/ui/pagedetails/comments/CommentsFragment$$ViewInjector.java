/*
 * Binds the comment screen's views into a CommentsFragment through ButterKnife's Injector
 * interface. inject looks up each required view in the source by resource id, casts it to the type
 * of the matching field and assigns it to that package-private field on the target. reset sets the
 * same fifteen fields back to null so the target no longer holds the views. Each lookup passes a
 * string naming the target field, which the finder uses to describe the view when it is missing or
 * has the wrong type.
 */
package com.renbevex.olamobiapp.ui.pagedetails.comments;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renbevex.olamobi.R;

/**
 * The type parameter lets one injector serve CommentsFragment and any subclass, since it only
 * touches fields declared on CommentsFragment.
 */
public class CommentsFragment$$ViewInjector<T extends com.renbevex.olamobiapp.ui.pagedetails.comments.CommentsFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, because each view is cast and stored on the target
        // right after it is found.
        View view;
        view = finder.findRequiredView(source, R.id.txtAvgRating, "field 'txtAvgRating'");
        target.txtAvgRating = finder.castView(view, R.id.txtAvgRating, "field 'txtAvgRating'");
        // Resource ids and field names differ here and below, so totalRatingBar fills
        // rbTotalStarts and the description names the field rather than the id.
        view = finder.findRequiredView(source, R.id.totalRatingBar, "field 'rbTotalStarts'");
        target.rbTotalStarts = finder.castView(view, R.id.totalRatingBar, "field 'rbTotalStarts'");
        view = finder.findRequiredView(source, R.id.fiveRatingBar, "field 'rbFiveStarts'");
        target.rbFiveStarts = finder.castView(view, R.id.fiveRatingBar, "field 'rbFiveStarts'");
        view = finder.findRequiredView(source, R.id.fourRatingBar, "field 'rbFourStarts'");
        target.rbFourStarts = finder.castView(view, R.id.fourRatingBar, "field 'rbFourStarts'");
        view = finder.findRequiredView(source, R.id.threeRatingBar, "field 'rbThreeStarts'");
        target.rbThreeStarts = finder.castView(view, R.id.threeRatingBar, "field 'rbThreeStarts'");
        view = finder.findRequiredView(source, R.id.twoRatingBar, "field 'rbTwoStarts'");
        target.rbTwoStarts = finder.castView(view, R.id.twoRatingBar, "field 'rbTwoStarts'");
        view = finder.findRequiredView(source, R.id.oneRatingBar, "field 'rbOneStart'");
        target.rbOneStart = finder.castView(view, R.id.oneRatingBar, "field 'rbOneStart'");
        view = finder.findRequiredView(source, R.id.txtTotalVotes, "field 'txtTotalVotes'");
        target.txtTotalVotes = finder.castView(view, R.id.txtTotalVotes, "field 'txtTotalVotes'");
        view = finder.findRequiredView(source, R.id.txtFiveStarts, "field 'txtFiveStarts'");
        target.txtFiveStarts = finder.castView(view, R.id.txtFiveStarts, "field 'txtFiveStarts'");
        view = finder.findRequiredView(source, R.id.txtFourStarts, "field 'txtFourStarts'");
        target.txtFourStarts = finder.castView(view, R.id.txtFourStarts, "field 'txtFourStarts'");
        view = finder.findRequiredView(source, R.id.txtThreeStarts, "field 'txtThreeStarts'");
        target.txtThreeStarts = finder.castView(view, R.id.txtThreeStarts, "field 'txtThreeStarts'");
        view = finder.findRequiredView(source, R.id.txtTwoStarts, "field 'txtTwoStarts'");
        target.txtTwoStarts = finder.castView(view, R.id.txtTwoStarts, "field 'txtTwoStarts'");
        // The id txtOneStarts is bound to the field txtOneStart, without the trailing s.
        view = finder.findRequiredView(source, R.id.txtOneStarts, "field 'txtOneStart'");
        target.txtOneStart = finder.castView(view, R.id.txtOneStarts, "field 'txtOneStart'");
        // castView takes its result type from the assignment, so this same call returns a
        // PullToRefreshGridView where the text fields above got a TextView.
        view = finder.findRequiredView(source, R.id.commentList, "field 'commentsListView'");
        target.commentsListView = finder.castView(view, R.id.commentList, "field 'commentsListView'");
        view = finder.findRequiredView(source, R.id.txtItemTitle, "field 'txtItemTitle'");
        target.txtItemTitle = finder.castView(view, R.id.txtItemTitle, "field 'txtItemTitle'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject filled, in the same order.
        target.txtAvgRating = null;
        target.rbTotalStarts = null;
        target.rbFiveStarts = null;
        target.rbFourStarts = null;
        target.rbThreeStarts = null;
        target.rbTwoStarts = null;
        target.rbOneStart = null;
        target.txtTotalVotes = null;
        target.txtFiveStarts = null;
        target.txtFourStarts = null;
        target.txtThreeStarts = null;
        target.txtTwoStarts = null;
        target.txtOneStart = null;
        target.commentsListView = null;
        target.txtItemTitle = null;
    }
}
