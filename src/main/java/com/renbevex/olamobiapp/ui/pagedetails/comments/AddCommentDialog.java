/*
 * Shows a dialog in which a user rates an item and can add a title and a comment, then posts them
 * to the server. The title and comment edit boxes trade places with hint labels: tapping a hint
 * shows its box and opens the keyboard, and losing focus while empty, or any rating change, brings
 * the hint back. Submit is shown only while the rating is above zero, and on click it needs a
 * logged-in user before it sends a PostSubmitCommentCommand carrying a
 * SubmitCommentHolderCallback. The reply comes to the @Subscribe handler, which shows a toast with
 * the outcome, requests a comment sync on success, and dismisses the dialog.
 */
package com.renbevex.olamobiapp.ui.pagedetails.comments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.PostRequestHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.comment.PostSubmitCommentCommand;
import com.renbevex.olamobiapp.requests.commands.items.GetSyncCommentsPerItemCommand;
import com.renbevex.olamobiapp.ui.common.fragments.BaseDialogFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.SoftKeyboardUtils;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;
import com.renbevex.olamobiapp.utils.controllers.UserProfileController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.squareup.otto.Subscribe;

import java.io.Serializable;

public class AddCommentDialog extends BaseDialogFragment implements View.OnClickListener,
    RatingBar.OnRatingBarChangeListener {

  /**
   * Bundle key under which onSaveInstanceState stores holder and doSavedInstanceState reads it
   * back.
   */
  private static final String HOLDER_KEY = "holder_key";

  private UserProfile userProfile;
  private ViewGroup rootView;

  /**
   * ButterKnife.inject fills these fields in onCreateView. They are package-private so that the
   * view injector in this package can assign them.
   */
  @InjectView(R.id.addRating)
  RatingBar rbAddRating;
  @InjectView(R.id.addTitleHint)
  TextView addTitleHint;
  @InjectView(R.id.etTitle)
  EditText etTitle;
  @InjectView(R.id.addCommentHint)
  TextView addCommentHint;
  @InjectView(R.id.etComment)
  EditText etComment;
  @InjectView(R.id.btnCancel)
  TextView btnCancel;
  @InjectView(R.id.btnSubmit)
  TextView btnSubmit;
  @InjectView(R.id.dividerBtn)
  View dividerBtn;
  @InjectView(R.id.txtDialogTitle)
  TextView txtDialogTitle;

  /**
   * Stops repeated hint taps from asking for the keyboard again. Only hideKeyboard clears the
   * flag, and only Cancel calls it.
   */
  private boolean isKeyboardOpen = false;

  /**
   * holder.item must be set before Submit is used or a reply arrives, because getCommand and
   * onSubmittedComment dereference it.
   */
  public Holder holder = new Holder();

  /**
   * Serializable so the holder can be put into the saved-instance Bundle along with the item it
   * carries.
   */
  public static class Holder implements Serializable {
    private static final long serialVersionUID = 5546467163287983593L;
    public Item item;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = (ViewGroup) inflater.inflate(R.layout.comment_add_fragment, null);
    ButterKnife.inject(this, rootView);

    setStyle();
    // Runs before the views are set up, so that a recreated dialog gets back its item.
    doSavedInstanceState(savedInstanceState);
    // initViews and setListeners use the injected fields, so they must follow ButterKnife.inject.
    initViews();
    setListeners();
    return rootView;
  }

  private void setListeners() {
    btnCancel.setOnClickListener(this);
    btnSubmit.setOnClickListener(this);
    addTitleHint.setOnClickListener(this);
    addCommentHint.setOnClickListener(this);
    // Leaving an empty title box hides it and shows the hint again, while a box with text stays
    // visible.
    etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          makeTitleHint();
        }
        
      }
    });
    etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          makeCommentHint();
        }
      }
    });
    rbAddRating.setOnRatingBarChangeListener(this);
    
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    AppLogger.log("TextWatcher", "etComment-> onTextChanged");
    // Submitting is only offered once a rating is given
    if (rating > 0) {
      btnSubmit.setVisibility(View.VISIBLE);
      dividerBtn.setVisibility(View.VISIBLE);
    } else {
      btnSubmit.setVisibility(View.GONE);
      dividerBtn.setVisibility(View.GONE);
    }
    
    // A rating change also collapses an empty title or comment box back to its hint.
    makeTitleHint();
    makeCommentHint();
    
  }

  private void makeCommentHint() {
    // Acts only when the box is empty, so typed text keeps the edit box shown.
    if (etComment.getText().toString().isEmpty()) {
      etComment.setVisibility(View.GONE);
      addCommentHint.setVisibility(View.VISIBLE);
    }
  }

  private void makeTitleHint() {
    if (etTitle.getText().toString().isEmpty()) {
      etTitle.setVisibility(View.GONE);
      addTitleHint.setVisibility(View.VISIBLE);
    }
  }

  private void initViews() {
    setLabels();
    // On a tablet, the comment box gets at least three lines.
    if(PhoneUtils.isTablet()) {
      etComment.setMinLines(3);
    }
  }

  private void setLabels() {
    TranslationsController transController = TranslationsController.instance();

    txtDialogTitle.setText(transController.getString(StringsIds.ADD_COMMENT_AND_RATE_LABEL));
    addTitleHint.setText(transController.getString(StringsIds.ADD_COMMENT_HINT_TITLE_LABEL));
    addCommentHint.setText(transController.getString(StringsIds.ADD_COMMENT_HINT_LABEL));
    btnSubmit.setText(transController.getString(StringsIds.BTN_CONFIRMATION_OK));
    btnCancel.setText(transController.getString(StringsIds.BTN_CONFIRMATION_CANCEL));
  }

  @Override
  public void onClick(View v) {
    TranslationsController transController = TranslationsController.instance();
    int id = v.getId();
    if (id == R.id.btnSubmit) {
      // The user is read at click time and kept in the field because getCommand reads its id.
      userProfile = UserProfileController.instance().getUser();
      if (userProfile != null) {
        // onRatingChanged hides Submit at zero, but this check still blocks a request if Submit is
        // clicked with no rating.
        if (rbAddRating.getRating() == 0) { 
          Toast msg = Toast.makeText(getActivity(), transController.getString(StringsIds.VALIDATE_SEND_RATE_ERROR), Toast.LENGTH_SHORT);
          msg.show();
        }else{
          sendRequestCommand(getCommand());
        }
          
      } else {
          // Without a logged-in user, only an informational alert is shown: nothing is sent and
          // this dialog stays open.
          makeDialogUserLogin();
      }
    } else if (id == R.id.btnCancel) {
      // The keyboard is closed before the dialog is dismissed.
      hideKeyboard();
      this.dismiss();
    } else if (id == R.id.addTitleHint) {
      addTitleHint.setVisibility(View.GONE);
      etTitle.setVisibility(View.VISIBLE);
      etTitle.requestFocus();
      showKeyboard();
    } else if (id == R.id.addCommentHint) {
      addCommentHint.setVisibility(View.GONE);
      etComment.setVisibility(View.VISIBLE);
      etComment.requestFocus();
      showKeyboard();
    }
  }

  private void showKeyboard() {
    if (!isKeyboardOpen) {
      SoftKeyboardUtils.showSoftKeyboard(getActivity());
      isKeyboardOpen = true;
    }
  }

  private void hideKeyboard() {
    SoftKeyboardUtils.hideSoftKeyboard(getActivity());
    isKeyboardOpen = false;
  }

  private void makeDialogUserLogin() {
    TranslationsController transController = TranslationsController.instance();

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    alertDialogBuilder.setMessage(transController.getString(StringsIds.LOGIN_INTO_YOUR_ACCOUNT));
    alertDialogBuilder.setPositiveButton(transController.getString(StringsIds.BTN_CONFIRMATION_OK),
        new DialogInterface.OnClickListener() {
          // The OK button does nothing more than let the alert close.
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        });
    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
  }

  @Subscribe
  public void onSubmittedComment(SubmitCommentHolderCallback callback) {
    TranslationsController transController = TranslationsController.instance();
    RequestEntity requestEntity = callback.getRequestEntity();
    // Starts as the error text and is replaced only when the entity exists and is valid, so a null
    // entity gives the error toast.
    String msg = transController.getString(StringsIds.UNEXPECTED_ERROR_MESSAGE_DIALOG);

    if (requestEntity != null && requestEntity.isValid()) {
      msg = transController.getString(StringsIds.SUCCESSFUL_RATING);
      showLoading();
      // After a successful post, shows loading and requests a comment sync for holder.item.
      sendRequestCommand(new GetSyncCommentsPerItemCommand(holder.item, 1, 1));
    }
    if (!TextUtils.isEmpty(msg)) {
      Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
      toast.show();
    }
    // The dialog closes on every reply, whether it succeeded or failed.
    this.dismiss();
  }

  /**
   * A separate subtype is sent with the submit command, so the subscriber takes only its own
   * replies.
   */
  public static class SubmitCommentHolderCallback extends PostRequestHolderCallback {
    private static final long serialVersionUID = 5459758179451795197L;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving holder lets doSavedInstanceState restore the item after the dialog is recreated.
    outState.putSerializable(HOLDER_KEY, holder);
  }

  private void doSavedInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // The restored holder replaces the one created at field initialisation. If the bundle has no
      // entry under the key, holder becomes null.
      holder = (Holder) savedInstanceState.getSerializable(HOLDER_KEY);
    }
  }
  
  public Command getCommand() {
    // Empty edit boxes are sent as empty strings. userProfile must have been set by onClick and
    // holder.item must be non-null, or this throws.
    return new PostSubmitCommentCommand(String.valueOf(etComment.getText()),
        String.valueOf(etTitle.getText()), rbAddRating.getRating(), userProfile.getUserId(), holder.item.getId(),
        new SubmitCommentHolderCallback());
  }
  
  @Override
  protected void sendRequestCommand(Command command) {
    // A null command is dropped instead of forwarded.
    if (command != null) {
      ServerCommunicationController.instance().sendRequestCommand(command);
    }
  }
}
