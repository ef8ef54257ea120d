/*
 * Adapts a list of Comment objects into rows that show the user name, rating, content, date and an
 * optional title. getView inflates comment_list_row only when no recycled view is given, styles
 * the rating bar and the date font at that point, and caches the views in a Holder tag. Every bind
 * then fills the views from the comment at that position. modelChange swaps in a whole new backing
 * list and notifies the attached view to redraw.
 */
package com.renbevex.olamobiapp.ui.pagedetails.comments;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.comments.Comment;
import com.renbevex.olamobiapp.ui.common.util.RatingBarCustomizeUtil;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.FontUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentsAdapter extends BaseAdapter {

  private Context context;

  static public class Holder {
    public TextView txtUserName;
    public RatingBar ratingBar;
    public TextView txtComment;
    public TextView txtDate;
    public TextView txtCommentTitle;
  }

  /**
   * The constructor replaces this empty list with the caller's list, held by reference, so a null
   * argument would make getCount throw.
   */
  private List<Comment> items = new ArrayList<Comment>();
  private LayoutInflater inflater;
  /**
   * One formatter, built from the AppConstants pattern, is reused for every row's date.
   */
  private SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.SIMPLE_DATE_FORMATTER);

  public CommentsAdapter(Context context, List<Comment> comments) {
    this.context = context;
    items = comments;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell comments apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;

    Holder holder = null;
    if (view == null) {
      view = inflater.inflate(R.layout.comment_list_row, parent, false);
      holder = new Holder();

      holder.txtUserName = (TextView) view.findViewById(R.id.txtUserName);
      holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
      // The theme and font are applied once, when the row is created, and recycled rows keep them.
      RatingBarCustomizeUtil.loadThemeWhite(holder.ratingBar);
      holder.txtComment = (TextView) view.findViewById(R.id.txtComment);
      holder.txtDate = (TextView) view.findViewById(R.id.txtDate);
      holder.txtCommentTitle = (TextView) view.findViewById(R.id.txtCommentTitle);
      FontUtils.setMainFont(holder.txtDate);

      view.setTag(holder);

    } else {
      holder = (Holder) view.getTag();
    }

    Comment item = items.get(position);

    // The user name is parsed as HTML, so markup in it is rendered instead of shown as text.
    holder.txtUserName.setText(Html.fromHtml(item.getUser()));
    holder.ratingBar.setRating((float) item.getRating());
    holder.txtComment.setText(item.getContent());
    // getDate is in epoch milliseconds, and values of 0 or less leave the date empty.
    if (item.getDate() > 0) {
      String time = sdf.format(new Date(item.getDate()));
      holder.txtDate.setText(time);
    } else {
      // Cleared on purpose so that a recycled row does not keep the previous comment's date.
      holder.txtDate.setText("");
    }

    // A null or empty title hides the view. Otherwise the view is made visible again, in case a
    // recycled row had hidden it.
    if (TextUtils.isEmpty(item.getTitle()))
      holder.txtCommentTitle.setVisibility(View.GONE);
    else {
      holder.txtCommentTitle.setText(item.getTitle());
      holder.txtCommentTitle.setVisibility(View.VISIBLE);
    }

    return view;
  }

  public void modelChange(List<Comment> listComment) {
    // Takes the new list by reference without copying it, and notifyDataSetChanged makes the list
    // rebind its rows from it.
    items = listComment;
    notifyDataSetChanged();
  }
}
