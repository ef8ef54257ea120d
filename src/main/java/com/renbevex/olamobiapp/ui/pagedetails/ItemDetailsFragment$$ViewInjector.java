/*
 * Binds each view field of ItemDetailsFragment to the view carrying the matching layout id, and
 * clears those fields again. ItemDetailsFragment.onCreateView calls ButterKnife.inject(this,
 * rootView), and ButterKnife routes that call to inject here, with the inflated root as source.
 * Every lookup is required, so a layout missing any of these ids makes injection fail before the
 * fragment touches its views. reset undoes inject field by field, so the two methods must name the
 * same fields. The fragment keeps these fields package-visible because both methods assign them
 * directly from this class.
 */
package com.renbevex.olamobiapp.ui.pagedetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrolix.parallaxscroll.views.ParallaxScrollView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.views.textfield.WrapWidthTextView;

/**
 * Generic over T, so a subclass of ItemDetailsFragment is bound by the same code. Only fields
 * declared on ItemDetailsFragment are touched.
 */
public class ItemDetailsFragment$$ViewInjector<T extends ItemDetailsFragment> implements ButterKnife.Injector<T> {
  /**
   * Looks up the ids in source one after another through finder, reusing the local view for each
   * result. The lookups run in this fixed order, so the first absent id stops the method and any
   * later fields stay unassigned. The quoted strings name the field and appear only in the failure
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null. When the id is not found under source, ButterKnife
    // throws an IllegalStateException whose message names the field, instead of leaving txtDev
    // null for a later crash.
    view = finder.findRequiredView(source, R.id.txtDev, "field 'txtDev'");
    // castView casts to the field type inferred from the assignment, TextView here. If the layout
    // holds a view of another class under this id, it throws with the field name instead of a bare
    // ClassCastException.
    target.txtDev = finder.castView(view, R.id.txtDev, "field 'txtDev'");
    view = finder.findRequiredView(source, R.id.txtCategory, "field 'txtCategory'");
    target.txtCategory = finder.castView(view, R.id.txtCategory, "field 'txtCategory'");
    view = finder.findRequiredView(source, R.id.txtSize, "field 'txtSize'");
    target.txtSize = finder.castView(view, R.id.txtSize, "field 'txtSize'");
    view = finder.findRequiredView(source, R.id.txtLanguage, "field 'txtLanguage'");
    target.txtLanguage = finder.castView(view, R.id.txtLanguage, "field 'txtLanguage'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    // txtTitle is declared as WrapWidthTextView, so the layout must use that class or a subclass
    // under txtTitle, not a plain TextView.
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
    // imgCover must be a SimpleDraweeView in the layout, because the fragment loads the cover into
    // it through ImageLoader.setImageWithFresco.
    target.imgCover = finder.castView(view, R.id.imgCover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.txtDownload, "field 'txtDownload'");
    target.txtDownload = finder.castView(view, R.id.txtDownload, "field 'txtDownload'");
    view = finder.findRequiredView(source, R.id.btnExpandReviewLabel, "field 'btnExpandReviewLabel'");
    target.btnExpandReviewLabel = finder.castView(view, R.id.btnExpandReviewLabel, "field 'btnExpandReviewLabel'");
    view = finder.findRequiredView(source, R.id.imgPlay, "field 'imgPlay'");
    target.imgPlay = finder.castView(view, R.id.imgPlay, "field 'imgPlay'");
    view = finder.findRequiredView(source, R.id.txtOSVersion, "field 'txtOSVersion'");
    target.txtOSVersion = finder.castView(view, R.id.txtOSVersion, "field 'txtOSVersion'");
    view = finder.findRequiredView(source, R.id.downloadLayout, "field 'downloadLayout'");
    // downloadLayout and the other container fields are typed ViewGroup, so any layout class
    // satisfies the cast. The fragment only changes their visibility or sets click listeners on
    // them.
    target.downloadLayout = finder.castView(view, R.id.downloadLayout, "field 'downloadLayout'");
    view = finder.findRequiredView(source, R.id.secondDownloadLayout, "field 'secondDownloadLayout'");
    target.secondDownloadLayout = finder.castView(view, R.id.secondDownloadLayout, "field 'secondDownloadLayout'");
    view = finder.findRequiredView(source, R.id.secondDownloadHeartLayout, "field 'secondDownloadHeartLayout'");
    target.secondDownloadHeartLayout = finder.castView(view, R.id.secondDownloadHeartLayout, "field 'secondDownloadHeartLayout'");
    view = finder.findRequiredView(source, R.id.txtCustomReviewValue, "field 'txtCustomReviewValue'");
    target.txtCustomReviewValue = finder.castView(view, R.id.txtCustomReviewValue, "field 'txtCustomReviewValue'");
    view = finder.findRequiredView(source, R.id.txtCustomReviewsLabel, "field 'txtCustomReviewsLabel'");
    target.txtCustomReviewsLabel = finder.castView(view, R.id.txtCustomReviewsLabel, "field 'txtCustomReviewsLabel'");
    view = finder.findRequiredView(source, R.id.txtSecondDownload, "field 'txtSecondDownload'");
    target.txtSecondDownload = finder.castView(view, R.id.txtSecondDownload, "field 'txtSecondDownload'");
    view = finder.findRequiredView(source, R.id.txtCustomRatingValue, "field 'txtCustomRatingValue'");
    target.txtCustomRatingValue = finder.castView(view, R.id.txtCustomRatingValue, "field 'txtCustomRatingValue'");
    view = finder.findRequiredView(source, R.id.txtCustomReviewTitleValue, "field 'txtCustomReviewTitleValue'");
    target.txtCustomReviewTitleValue = finder.castView(view, R.id.txtCustomReviewTitleValue, "field 'txtCustomReviewTitleValue'");
    view = finder.findRequiredView(source, R.id.txtCustomReviewAuthorDateValue, "field 'txtCustomReviewAuthorDateValue'");
    target.txtCustomReviewAuthorDateValue = finder.castView(view, R.id.txtCustomReviewAuthorDateValue, "field 'txtCustomReviewAuthorDateValue'");
    view = finder.findRequiredView(source, R.id.btnWriteReviewLabel, "field 'btnWriteReviewLabel'");
    target.btnWriteReviewLabel = finder.castView(view, R.id.btnWriteReviewLabel, "field 'btnWriteReviewLabel'");
    view = finder.findRequiredView(source, R.id.btnShowMoreComments, "field 'btnShowMoreComments'");
    target.btnShowMoreComments = finder.castView(view, R.id.btnShowMoreComments, "field 'btnShowMoreComments'");
    view = finder.findRequiredView(source, R.id.relatedGridView, "field 'relatedGridView'");
    // relatedGridView must be a GridView, because the fragment sets a RelatedItemsAdapter on it
    // and resizes it by row count.
    target.relatedGridView = finder.castView(view, R.id.relatedGridView, "field 'relatedGridView'");
    view = finder.findRequiredView(source, R.id.detailsLayout, "field 'detailsLayout'");
    // detailsLayout must be a ParallaxScrollView, because the fragment passes it to
    // HeaderHelper.setScrollView and toggles its visibility while the page is filled.
    target.detailsLayout = finder.castView(view, R.id.detailsLayout, "field 'detailsLayout'");
    view = finder.findRequiredView(source, R.id.sizeLayout, "field 'sizeLayout'");
    target.sizeLayout = finder.castView(view, R.id.sizeLayout, "field 'sizeLayout'");
    view = finder.findRequiredView(source, R.id.languageLayout, "field 'languageLayout'");
    target.languageLayout = finder.castView(view, R.id.languageLayout, "field 'languageLayout'");
    view = finder.findRequiredView(source, R.id.versionLayout, "field 'versionLayout'");
    target.versionLayout = finder.castView(view, R.id.versionLayout, "field 'versionLayout'");
    view = finder.findRequiredView(source, R.id.userReviewLayout, "field 'userReviewLayout'");
    target.userReviewLayout = finder.castView(view, R.id.userReviewLayout, "field 'userReviewLayout'");
    view = finder.findRequiredView(source, R.id.imgOSIcon, "field 'imgOSIcon'");
    target.imgOSIcon = finder.castView(view, R.id.imgOSIcon, "field 'imgOSIcon'");
    view = finder.findRequiredView(source, R.id.imgDownload, "field 'imgDownload'");
    target.imgDownload = finder.castView(view, R.id.imgDownload, "field 'imgDownload'");
    view = finder.findRequiredView(source, R.id.imgHeart, "field 'imgHeart'");
    target.imgHeart = finder.castView(view, R.id.imgHeart, "field 'imgHeart'");
    view = finder.findRequiredView(source, R.id.imgSecondHeart, "field 'imgSecondHeart'");
    target.imgSecondHeart = finder.castView(view, R.id.imgSecondHeart, "field 'imgSecondHeart'");
    view = finder.findRequiredView(source, R.id.imgSecondDownload, "field 'imgSecondDownload'");
    target.imgSecondDownload = finder.castView(view, R.id.imgSecondDownload, "field 'imgSecondDownload'");
    view = finder.findRequiredView(source, R.id.imgCustomStar, "field 'imgCustomStar'");
    target.imgCustomStar = finder.castView(view, R.id.imgCustomStar, "field 'imgCustomStar'");
    view = finder.findRequiredView(source, R.id.reviewContentLayout, "field 'reviewContentLayout'");
    target.reviewContentLayout = finder.castView(view, R.id.reviewContentLayout, "field 'reviewContentLayout'");
    view = finder.findRequiredView(source, R.id.reviewWithGalleyLayout, "field 'reviewWithGalleyLayout'");
    // reviewWithGalleyLayout is typed LinearLayout, because the fragment adds review text views
    // and thumbnails to it with LinearLayout.LayoutParams.
    target.reviewWithGalleyLayout = finder.castView(view, R.id.reviewWithGalleyLayout, "field 'reviewWithGalleyLayout'");
    view = finder.findRequiredView(source, R.id.gameDetailsLayout, "field 'gameDetailsLayout'");
    target.gameDetailsLayout = finder.castView(view, R.id.gameDetailsLayout, "field 'gameDetailsLayout'");
    view = finder.findRequiredView(source, R.id.txtReviewValueTop, "field 'txtReviewValueTop'");
    target.txtReviewValueTop = finder.castView(view, R.id.txtReviewValueTop, "field 'txtReviewValueTop'");
    view = finder.findRequiredView(source, R.id.theGoodTitle, "field 'theGoodTitle'");
    target.theGoodTitle = finder.castView(view, R.id.theGoodTitle, "field 'theGoodTitle'");
    view = finder.findRequiredView(source, R.id.theBadTitle, "field 'theBadTitle'");
    target.theBadTitle = finder.castView(view, R.id.theBadTitle, "field 'theBadTitle'");
    view = finder.findRequiredView(source, R.id.imgTheGood, "field 'imgTheGood'");
    target.imgTheGood = finder.castView(view, R.id.imgTheGood, "field 'imgTheGood'");
    view = finder.findRequiredView(source, R.id.imgTheBad, "field 'imgTheBad'");
    target.imgTheBad = finder.castView(view, R.id.imgTheBad, "field 'imgTheBad'");
    view = finder.findRequiredView(source, R.id.theGoodBody, "field 'theGoodBody'");
    // theGoodBody and theBadBody receive one TextView per pro or con entry that the fragment
    // creates at runtime.
    target.theGoodBody = finder.castView(view, R.id.theGoodBody, "field 'theGoodBody'");
    view = finder.findRequiredView(source, R.id.theBadBody, "field 'theBadBody'");
    target.theBadBody = finder.castView(view, R.id.theBadBody, "field 'theBadBody'");
    // The three divider fields proConsLine, goodLine and badLine are plain View. The found view is
    // therefore assigned directly with no castView, and any view class is accepted.
    view = finder.findRequiredView(source, R.id.proConsLine, "field 'proConsLine'");
    target.proConsLine = view;
    view = finder.findRequiredView(source, R.id.goodLine, "field 'goodLine'");
    target.goodLine = view;
    view = finder.findRequiredView(source, R.id.badLine, "field 'badLine'");
    target.badLine = view;
    view = finder.findRequiredView(source, R.id.imgCoverProConsTable, "field 'imgCoverProConsTable'");
    // imgCoverProConsTable is a second SimpleDraweeView that shows the same cover image behind the
    // pros and cons table.
    target.imgCoverProConsTable = finder.castView(view, R.id.imgCoverProConsTable, "field 'imgCoverProConsTable'");
    view = finder.findRequiredView(source, R.id.proConsTable, "field 'proConsTable'");
    target.proConsTable = finder.castView(view, R.id.proConsTable, "field 'proConsTable'");
  }

  /**
   * Sets each field that inject assigned back to null, so the target no longer holds references
   * into the old view tree. Fragment code that runs afterwards sees null in these fields.
   * setCoverImage's imgCover check is the one guard against this in the fragment.
   */
  @Override public void reset(T target) {
    target.txtDev = null;
    target.txtCategory = null;
    target.txtSize = null;
    target.txtLanguage = null;
    target.txtTitle = null;
    target.imgCover = null;
    target.txtDownload = null;
    target.btnExpandReviewLabel = null;
    target.imgPlay = null;
    target.txtOSVersion = null;
    target.downloadLayout = null;
    target.secondDownloadLayout = null;
    target.secondDownloadHeartLayout = null;
    target.txtCustomReviewValue = null;
    target.txtCustomReviewsLabel = null;
    target.txtSecondDownload = null;
    target.txtCustomRatingValue = null;
    target.txtCustomReviewTitleValue = null;
    target.txtCustomReviewAuthorDateValue = null;
    target.btnWriteReviewLabel = null;
    target.btnShowMoreComments = null;
    target.relatedGridView = null;
    target.detailsLayout = null;
    target.sizeLayout = null;
    target.languageLayout = null;
    target.versionLayout = null;
    target.userReviewLayout = null;
    target.imgOSIcon = null;
    target.imgDownload = null;
    target.imgHeart = null;
    target.imgSecondHeart = null;
    target.imgSecondDownload = null;
    target.imgCustomStar = null;
    target.reviewContentLayout = null;
    target.reviewWithGalleyLayout = null;
    target.gameDetailsLayout = null;
    target.txtReviewValueTop = null;
    target.theGoodTitle = null;
    target.theBadTitle = null;
    target.imgTheGood = null;
    target.imgTheBad = null;
    target.theGoodBody = null;
    target.theBadBody = null;
    // The divider views are cleared like the others, even though inject assigned them without a
    // cast.
    target.proConsLine = null;
    target.goodLine = null;
    target.badLine = null;
    target.imgCoverProConsTable = null;
    target.proConsTable = null;
  }
}
