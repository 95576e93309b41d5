/*
 * Fills the screen with a DrawRuler view sized to the display in pixels, then overlays two 30 dp
 * image buttons near the bottom-right corner. onCreate converts the screen size to dp once and
 * stores it in dpWidth and dpHeight, which the two button helpers read to place themselves, so
 * those fields must be set before addBtnAdd and addBtnClear run. The add button asks the ruler to
 * remember its current ruler. The clear button clears the earlier rulers and then may show an
 * interstitial ad when adUtils allows it.
 */
package com.ralledor.toolkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixdetro.adsdk.JAdSDK;
import com.ralledor.utils.DpToPxAndPxToDp;
import com.ralledor.utils.YBPrint;
import com.ralledor.utils.adUtils;

public class MainActivity extends BaseActivity {

    private DrawRuler mDrawRuler;
    private int dpWidth;
    private int dpHeight;


    /**
     * Starts this activity from the given context, with no extras in the intent.
     */
    public static void launch(final Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.background_color)));
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The ruler view gets the display's pixel width, height and metrics, and becomes the whole
        // content view.
        mDrawRuler = new DrawRuler(this, dm.widthPixels, dm.heightPixels, dm);

        YBPrint.p("像宽：" + dm.widthPixels + " 像高:" + dm.heightPixels);
        setContentView(mDrawRuler);

        // The cast truncates each converted size to an int. Both the top and left margins below
        // are derived from these dp values.
        dpHeight = (int) DpToPxAndPxToDp.convertPixelsToDp(dm.heightPixels);
        dpWidth = (int) DpToPxAndPxToDp.convertPixelsToDp(dm.widthPixels);

        addBtnAdd();
        addBtnClear();

    }

    private void addBtnAdd() {
        int btnWidth = (int) DpToPxAndPxToDp.convertDpToPixel(30);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(btnWidth, btnWidth);
        // Sets the top 50 dp above the bottom edge, so the 30 dp button ends 20 dp above it. The
        // dp result is converted back to pixels for the layout params.
        layoutParams.topMargin = (int) DpToPxAndPxToDp.convertDpToPixel(dpHeight - 50);
        // Puts the left edge 100 dp in from the right edge. For example, a 360 dp wide screen
        // places it at 260 dp.
        layoutParams.leftMargin = (int) DpToPxAndPxToDp.convertDpToPixel(dpWidth - 100);

        ImageView addBtn = new ImageView(this);
        addBtn.setImageResource(R.drawable.jia80);
        addBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);


        // addContentView layers the button over the ruler instead of replacing it, as
        // setContentView would.
        addContentView(addBtn, layoutParams);
        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                mDrawRuler.remberNowRuler();
            }
        });
    }

    private void addBtnClear() {
        int btnWidth = (int) DpToPxAndPxToDp.convertDpToPixel(30);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(btnWidth, btnWidth);
        layoutParams.topMargin = (int) DpToPxAndPxToDp.convertDpToPixel(dpHeight - 50);
        // Places this button 45 dp left of the add button. With a 30 dp width, that leaves a 15 dp
        // gap; on a 360 dp screen it starts at 215 dp.
        layoutParams.leftMargin = (int) DpToPxAndPxToDp.convertDpToPixel((dpWidth - 100) - 45);

        ImageView clearBtn = new ImageView(this);
        clearBtn.setImageResource(R.drawable.c80);
        clearBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addContentView(clearBtn, layoutParams);

        clearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                mDrawRuler.clearBeforeRuler();
                // The ad check runs after the clear, so the rulers are cleared even when no ad is
                // shown.
                playAd();
            }
        });

    }

    private void playAd() {
        // When adUtils reports that no ad is due, the method logs and returns without calling the
        // ad SDK.
        if (!adUtils.shouldShowAd()) {
            YBPrint.p("广告不到显示时间");
            return;
        }
        JAdSDK.get().showInterstitial(null);
    }

}
