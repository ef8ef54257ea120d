package com.renbevex.olamobiapp.ui.initcomponents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.ui.common.BaseActivity;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.extrapages.PaginationExtraPagesFragment;

import java.io.Serializable;

/**
 * The activity for show extra pages of app in userfriendly adaptive design
 */
public class TermAndPolicyActivity extends BaseActivity {
  /**
   * Extra pages key *
   */
  public static String EXTRA_PAGES_KEYS = "extra_pages_keys";
  /**
   * Position of selected extra paget *
   */
  public static String EXTRA_PAGE_POSITION_KEYS = "extra_page_position_keys";
  /**
   * Holder of activity *
   */
  private Holder holder = new Holder();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.simple_activity_layout);
    // Must run before doSavedInstanceState, because the fragment is built from the holder values
    // set here.
    initModel(getIntent().getExtras());
    doSavedInstanceState(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    // Back always starts a new MainActivity and finishes this one instead of returning to the
    // previous screen.
    Intent intent = new Intent(this, MainActivity.class);
    this.startActivity(intent);
    this.finish();
  }

  /**
   * Init holder variable
   *
   * @param bundle bundle of activity
   */
  private void initModel(Bundle bundle) {
    // Without extras the holder keeps an empty ExtraPages and position 0.
    if (bundle != null) {
      holder.extraPages = (ExtraPages) bundle.getSerializable(EXTRA_PAGES_KEYS);
      holder.position = bundle.getInt(EXTRA_PAGE_POSITION_KEYS, 0);
    }
  }

  /**
   * Start fragment of activity;
   *
   * @param savedInstanceState saved state bundle
   */
  private void doSavedInstanceState(Bundle savedInstanceState) {
    // The fragment is added only on first creation; after recreation the fragment manager restores
    // the existing one.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      PaginationExtraPagesFragment fragment = new PaginationExtraPagesFragment();
      fragment.setExtraPages(holder.extraPages);
      fragment.setSectionSelectionPosition(holder.position);
      fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The holder is not saved; after recreation it is rebuilt from the intent extras in onCreate.
    super.onSaveInstanceState(outState);
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showLoading() {

  }

  /**
   * Serilized class for save all instances variables
   */
  public static class Holder implements Serializable {
    private static final long serialVersionUID = 1574990935545501288L;
    /** The extra pages. */
    private ExtraPages extraPages = new ExtraPages();

    /**
     * The position of selected page of pagination activity *
     */
    public int position;
  }
}
