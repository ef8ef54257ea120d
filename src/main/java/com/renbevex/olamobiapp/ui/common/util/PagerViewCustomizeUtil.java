/*
 * Applies one fixed look to a PagerSlidingTabStrip. The indicator takes BuilderMock.themeColor and
 * a height from a dimension resource, while background, divider, underline, spacing and text
 * settings are constants.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.ui.common.BuilderMock;
import com.renbevex.olamobiapp.ui.common.views.PagerSlidingTabStrip;

public class PagerViewCustomizeUtil {

	public static void customizeWithTheme(PagerSlidingTabStrip pagerTabStrip) {
		pagerTabStrip.setIndicatorColor(BuilderMock.themeColor);

		Resources resources = CommonApplicationController.instance()
				.getApplicationContext().getResources();

		// getDimension returns a density-scaled pixel value as a float; the cast drops any
		// fraction, so 4.5 becomes 4.
		int indicatorHeight = (int) resources
				.getDimension(R.dimen.details_PagerTabStrip_height_size);
		pagerTabStrip.setIndicatorHeight(indicatorHeight);

		// parseColor gets fixed literals here, so its IllegalArgumentException path cannot occur.
		pagerTabStrip.setBackgroundColor(Color.parseColor("#ececec"));
		pagerTabStrip.setShouldExpand(true);
		pagerTabStrip.setTabPaddingLeftRight(20);

		pagerTabStrip.setDividerColor(Color.parseColor("#dedede"));
		pagerTabStrip.setDividerPadding(30);
		pagerTabStrip.setUnderlineColor(Color.parseColor("#dedede"));
		pagerTabStrip.setUnderlineHeight(4);

		pagerTabStrip.setTextSize(16);
		pagerTabStrip.setTextColor(resources.getColor(R.color.tab_text_color));
		pagerTabStrip.setAllCaps(false);
		pagerTabStrip.setTypeface(null, Typeface.BOLD);
	}

}
