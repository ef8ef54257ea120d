/*
 * Holds one catalogue item as Gson fills it, with JSON keys mapped through @SerializedName where
 * they differ from field names, and derives display values from the raw fields. Getters reshape
 * data on read: the rating is formatted, per-star counts are summed, stored colour codes gain a
 * "#" prefix, language tags are cut to their first part, and the cover image is picked by screen
 * orientation via CommonApplicationController. The review helpers take a position into the review
 * list and inspect that block's type or content, so callers must pass an index within that list.
 */
package com.renbevex.olamobiapp.model.items;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.model.comments.Comment;
import com.renbevex.olamobiapp.model.common.Model;
import com.renbevex.olamobiapp.model.review.Review;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Item extends Model {

  private static final String SEPARATOR = ",";
  private static final long serialVersionUID = -8262030104383996605L;


  private int id;
  private String title = "";
  private String permalink = "";
  /**
   * Ordered review blocks; isReviewText, isReviewH3, isReviewGallery and getFormattedH3 all index
   * into this list by position.
   */
  private List<Review> review = new ArrayList<Review>();
  private List<Integer> categories = new ArrayList<Integer>();
  /**
   * Stored exactly as set; getBgColor and getTextColor add the "#" prefix only when reading, and
   * both stay null until a setter is called.
   */
  private String bgColor = null;
  private String textColor = null;

  /**
   * Overall rating read by getRatingFormatted; it is kept apart from ratingAverage and from the
   * per-star counters below.
   */
  private double rating = 0;
  private String developer = "";
  private String size = "";
  private String price = "";

  private List<String> review_pros = new ArrayList<>();
  private List<String> review_cons = new ArrayList<>();

  private List<String> languages = new ArrayList<>();

  @SerializedName("cover_landscape") private Thumbnail coverLandscapeImage = new Thumbnail();
  @SerializedName("cover_portrait") private Thumbnail coverPortraitImage = new Thumbnail();

  private List<Thumbnail> thumbnails = new ArrayList<Thumbnail>();
  @SerializedName("thumbnails_small") private List<Thumbnail> thumbnailsSmall = new ArrayList<>();
  private List<Comment> comments = new ArrayList<>();

  /**
   * Count of ratings at each star level; getTotalNbOfRatings adds the five together.
   */
  private int rating5 = 0;
  private int rating4 = 0;
  private int rating3 = 0;
  private int rating2 = 0;
  private int rating1 = 0;

  @SerializedName("rating_average") private float ratingAverage = 0;

  private boolean isSponsored = false;

  @SerializedName("date_modified") private long dateModified = 0;
  @SerializedName("date_added") private long dateAdded = 0;

  @SerializedName("device_version") private String version;

  @SerializedName("top10_post") private boolean greatestHits = false;

  private String videoUrl;

  private String downloadURL;

  private boolean isReviewFormatted = false;

  public Item() {
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String name) {
    this.title = name;
  }

  public String getDeveloper() {
    return developer;
  }

  public void setDeveloper(String developer) {
    this.developer = developer;
  }

  public double getRating() {
    return rating;
  }

  /**
   * A positive rating goes through DecimalFormat with AppConstants.RATING_FORMATTER; zero or a
   * negative value falls back to String.valueOf, so 0 gives "0.0" and -1 gives "-1.0" without that
   * pattern.
   */
  public String getRatingFormatted() {
    String value;
    if (rating > 0) {
      DecimalFormat format = new DecimalFormat(AppConstants.RATING_FORMATTER);
      value = format.format(rating);
    } else {
      value = String.valueOf(rating);
    }
    return value;
  }

  public void setRating(double rating) {
    this.rating = rating;
  }

  public List<Thumbnail> getThumbnails() {
    return thumbnails;
  }

  @Deprecated
  public String getThumbnail() {
      // Gives the first thumbnail's URL, or "" when the list is empty rather than throwing.
      return thumbnails.isEmpty() ? "" : thumbnails.get(0).getUrl();
    }

  public void setThumbnails(List<Thumbnail> thumbnails) {
    this.thumbnails = thumbnails;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  /**
   * Formats a String to a List<String> using a SEPARATOR
   * @param toFormat to be formated
   * @return a List<String>
   */
  private List<String> extractFromString(String toFormat) {
    List<String> returnValue = new ArrayList<>();
    if(!TextUtils.isEmpty(toFormat)) {
      // Example: "a, ,b " splits into "a", " ", "b "; trimming and dropping the blank piece yields
      // [a, b], while null or empty input yields an empty list.
      String[] stringArray = toFormat.split(SEPARATOR);
      for(String format:stringArray) {
        if(!TextUtils.isEmpty(format.trim())) {
          returnValue.add(format.trim());
        }
      }
    }
    return returnValue;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public List<String> getReviewPros() {
    return review_pros;
  }

  public void setReviewPros(List<String> review_pros) {
    this.review_pros = review_pros;
  }

  public List<String> getReviewCons() {
    return review_cons;
  }

  public void setReviewCons(List<String> review_cons) {
    this.review_cons = review_cons;
  }

  public String getDownloadURL() {
    return downloadURL;
  }

  public void setDownloadURL(String downloadURL) {
    this.downloadURL = downloadURL;
  }

  /**
   * Collects each thumbnail's URL in list order; an empty thumbnail list gives an empty result
   * list.
   */
  public List<String> getThumbnailsLinks() {
    List<String> links = new ArrayList<>();
    if (!thumbnails.isEmpty()) {
      for (Thumbnail thumb : thumbnails) {
        links.add(thumb.getUrl());
      }
    }
    return links;
  }

  public boolean isSponsored() {
    return isSponsored;
  }

  public void setSponsored(boolean isSponsored) {
    this.isSponsored = isSponsored;
  }

  public String getBgColor() {
    // "FF0000" becomes "#FF0000"; null and "" come back unchanged because the prefix is added only
    // to non-empty values.
    return TextUtils.isEmpty(bgColor) ? bgColor : "#" + bgColor;
  }

  public void setBgColor(String bgColor) {
    this.bgColor = bgColor;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public List<String> getLanguages() {
    return languages;
  }

  /**
   * Keeps the part before the first "-" of each tag and joins the parts with ", ", so ["en-US",
   * "pt"] gives "en, pt".
   */
  public String getLanguagesToString() {
    String returnValue = "";

    int langCount = languages.size();
    for (int i = 0; i < langCount; i++) {
      String s = languages.get(i);
      String[] language = s.split("-");
      // String.split drops trailing empty strings, so a tag made only of dashes, such as "--",
      // yields an empty array and is appended whole.
      if(language.length == 0) {
        returnValue += s;
      } else {
        returnValue += language[0];
      }


      // The separator is skipped after the last entry; an empty language list returns "".
      if (i < langCount - 1) returnValue += ", ";
    }


    return returnValue;
  }

  /**
   * Capitalises the first character and lowercases the rest, so "eNGLISH" becomes "English"; s
   * must be non-empty, or substring throws.
   */
  private String langToString(final String s) {
    return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
  }

  public void setLanguages(List<String> languages) {
    this.languages = languages;
  }

  public List<Comment> getComments() {
    return comments;
  }

  public void setComments(List<Comment> comments) {
    this.comments = comments;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public List<Integer> getCategories() {
    return categories;
  }

  public void setCategories(List<Integer> categories) {
    this.categories = categories;
  }

  public Comment getFirstComment() {
    // Returns null when there are no comments, so callers must check the result before use.
    return (comments.isEmpty()) ? null : comments.get(0);
  }

  public int getRating5() {
    return rating5;
  }

  public void setRating5(int rating5) {
    this.rating5 = rating5;
  }

  public int getRating4() {
    return rating4;
  }

  public void setRating4(int rating4) {
    this.rating4 = rating4;
  }

  public int getRating3() {
    return rating3;
  }

  public void setRating3(int rating3) {
    this.rating3 = rating3;
  }

  public int getRating2() {
    return rating2;
  }

  public void setRating2(int rating2) {
    this.rating2 = rating2;
  }

  public int getRating1() {
    return rating1;
  }

  public void setRating1(int rating1) {
    this.rating1 = rating1;
  }

  public float getRatingAverage() {
    return ratingAverage;
  }

  public void setRatingAverage(float averageRating) {
    this.ratingAverage = averageRating;
  }

  /**
   * Adds the five star counters, e.g. 3+0+1+2+4 gives 10; ratingAverage is stored on its own and
   * is not derived from them.
   */
  public int getTotalNbOfRatings() {
    return rating1 + rating2 + rating3 + rating4 + rating5;
  }

  public String getPermalink() {
    return permalink;
  }

  public void setPermalink(String permalink) {
    this.permalink = permalink;
  }

  public long getDateModified() {
    return dateModified;
  }

  public void setDateModified(long dateModified) {
    this.dateModified = dateModified;
  }

  public long getDateAdded() {
    return dateAdded;
  }

  public void setDateAdded(long dateAdded) {
    this.dateAdded = dateAdded;
  }

  public String getTextColor() {
    return TextUtils.isEmpty(textColor) ? textColor : "#" + textColor;
  }

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public Thumbnail getCoverLandscapeImage() {
    return coverLandscapeImage;
  }

  public void setCoverLandscapeImage(Thumbnail coverLandscapeImage) {
    this.coverLandscapeImage = coverLandscapeImage;
  }

  public Thumbnail getCoverPortraitImage() {
    return coverPortraitImage;
  }

  public void setCoverPortraitImage(Thumbnail coverPortraitImage) {
    this.coverPortraitImage = coverPortraitImage;
  }

  public Thumbnail getCoverImage() {
    // In landscape, a non-null landscape cover wins. Otherwise a portrait cover with an empty URL
    // falls back to the landscape cover, which may itself be null; in every other case the
    // portrait cover is returned, even when it is null.
    return CommonApplicationController.instance().isLandscape() && coverLandscapeImage != null ? coverLandscapeImage :
            coverPortraitImage != null && TextUtils.isEmpty(coverPortraitImage.getUrl()) ? coverLandscapeImage :
                    coverPortraitImage;
  }

  public Thumbnail getLandscapeCover() {
    // Falls back to the portrait cover only when the landscape object is null, not when its URL is
    // empty.
    return coverLandscapeImage != null ? coverLandscapeImage :
            coverPortraitImage;
  }

  public List<Thumbnail> getThumbnailsSmall() {
    return thumbnailsSmall;
  }

  public void setThumbnailsSmall(List<Thumbnail> thumbnailsSmall) {
    this.thumbnailsSmall = thumbnailsSmall;
  }

  public Thumbnail getThumbnailSmall(int arrayIndex) {
    // Throws IndexOutOfBoundsException for an index outside thumbnailsSmall.
    return getThumbnailsSmall().get(arrayIndex);
  }

  public List<String> getSmallThumbnailsLinks() {
    List<String> links = new ArrayList<>();
    if (!thumbnailsSmall.isEmpty()) {
      for (Thumbnail thumb : thumbnailsSmall) {
        links.add(thumb.getUrl());
      }
    }
    return links;
  }

  public String getSmallThumbnailLink(int arrayIndex) {
    // Rebuilds the whole link list on every call before taking one entry, and throws for an index
    // out of range.
    return getSmallThumbnailsLinks().get(arrayIndex);
  }

  public List<Review> getReview() {
    return review;
  }

  public void setReview(List<Review> review) {
    this.review = review;
  }

  public boolean isReviewText(int position) {
    boolean isReviewText = false;

    // The block's type is matched with equals against the Review constant; position must be a
    // valid index into the review list, as it must be for the two checks below.
    if (getReview().get(position).getType().equals(Review.TYPE_TEXT)) {

      isReviewText = true;

    }
    return isReviewText;
  }

  public boolean isReviewH3(int position) {
    boolean isReviewH3 = false;

    if (getReview().get(position).getType().equals(Review.TYPE_H3)) {

      isReviewH3 = true;

    }
    return isReviewH3;
  }

  public boolean isReviewGallery(int position) {
    boolean isReviewGallery = false;

    if (getReview().get(position).getType().equals(Review.TYPE_GALLERY)) {

      isReviewGallery = true;

    }
    return isReviewGallery;
  }

  public String getFormattedH3(int position) {
    // Wraps the block content in <h3> tags with the content inserted as it is, so any markup
    // inside it is kept.
    return "<h3>" + getReview().get(position).getContent() + "</h3>";
  }

  public boolean isGreatestHits() {
    return greatestHits;
  }

  public void setGreatestHits(boolean greatestHits) {
    this.greatestHits = greatestHits;
  }

}
