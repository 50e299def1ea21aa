/*
 * Runs a four-page onboarding screen. onCreate inflates the layout by hand, requires every view,
 * groups each page's three images into an OnboardingPage and wraps all views in a MainLayoutViews
 * binding. currentPage holds a zero-based position, while goToPage takes a one-based number: it
 * blanks all four pages and starts a background PageImageLoader carrying the finishing task, or
 * runs that task at once when the number equals lastRequestedPage. Each showPageN method fills the
 * shared header, title, description and indicator views for one page and passes its images to a
 * PageImagesFadeIn runnable. onResume and onBackPressed both route through goToPage, and
 * breakTitleLines, decodeSampledBitmap and loadCircleImage provide title splitting, downsampled
 * decoding and rounded Glide loading.
 */
package com.melbenia.batterytemperature.Onboarding;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButton;

import app.ui.MainLayoutViews;

import androidx.appcompat.app.AppCompatActivity;


import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import app.listeners.ActionRunnable;

import app.history.ActionClickListener;

import loaders.PageImageLoader;
import app.tasks.ScreenTask;

public class OnboardingActivity extends AppCompatActivity {

    public static final int START_INDEX = 0;

    /**
     * Built once in onCreate; every showPageN method and onBackPressed read views through it, so
     * none of them may run before onCreate has finished.
     */
    public MainLayoutViews binding;
    /**
     * Zero-based page position; onResume and onBackPressed turn it into the one-based number
     * goToPage expects by adding 1, and onBackPressed only ever lowers it.
     */
    public int currentPage = 0;
    /**
     * One-based page number that goToPage compares against. -1 matches no number passed here, so
     * until something else assigns it every goToPage call starts a new load; goToPage itself only
     * reads it.
     */
    public int lastRequestedPage = -1;

    /**
     * The same four OnboardingPage objects passed to binding, kept as fields so goToPage can clear
     * all of them and onBackPressed can toggle their containers.
     */
    public OnboardingPage page1, page2, page3, page4;

    /**
     * Fills the shared views for the first page: posts PageIndicatorUpdate for index 1, shows the
     * toolbar text that pages 2 to 4 hide, splits the title over two lines, and makes the page's
     * second image visible again after goToPage hid it, before handing the images to
     * PageImagesFadeIn in first, second, third order.
     */
    public final void showPage1() {
        runOnUiThread(new PageIndicatorUpdate(1, 2, OnboardingActivity.this));

        ((TextView)binding.toolbar).setVisibility(View.VISIBLE);
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(OnboardingActivity.this, R.drawable.icon_onboarding_1));
        binding.subtitleText.setText(breakTitleLines(getString(R.string.title_onboarding_1)));
        binding.titleText.setText(R.string.descricao_onboarding_1);

        page1.secondImage.setVisibility(View.VISIBLE);
        OnboardingPage onboardingPage = page1;
        ImageView icon_1 = onboardingPage.firstImage;
        runOnUiThread(new PageImagesFadeIn(icon_1, onboardingPage.secondImage, onboardingPage.thirdImage, 1));

        ((ImageView) binding.headerView).setImageResource(R.drawable.ic_close);
    }

    /**
     * Same steps as showPage1 for index 2, except the toolbar text becomes INVISIBLE, which keeps
     * its space in the layout, and the header shows a different drawable.
     */
    public final void showPage2() {
        runOnUiThread(new PageIndicatorUpdate(2, 2, OnboardingActivity.this));

        ((TextView)binding.toolbar).setVisibility(View.INVISIBLE);
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(OnboardingActivity.this, R.drawable.icon_onboarding_2));
        binding.subtitleText.setText(breakTitleLines(getString(R.string.title_onboarding_2)));
        binding.titleText.setText(R.string.descricao_onboarding_2);

        page2.secondImage.setVisibility(View.VISIBLE);
        OnboardingPage onboardingPage = page2;
        ImageView icon_1 = onboardingPage.firstImage;
        runOnUiThread(new PageImagesFadeIn(icon_1, onboardingPage.secondImage, onboardingPage.thirdImage, 1));

        ((ImageView) binding.headerView).setImageResource(R.drawable.ic_2);
    }

    /**
     * Same steps for index 3, with its own icon, strings and header drawable.
     */
    public final void showPage3() {
        runOnUiThread(new PageIndicatorUpdate(3, 2, OnboardingActivity.this));

        ((TextView)binding.toolbar).setVisibility(View.INVISIBLE);
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(OnboardingActivity.this, R.drawable.icon_onboarding_3));
        binding.subtitleText.setText(breakTitleLines(getString(R.string.title_onboarding_3)));
        binding.titleText.setText(R.string.descricao_onboarding_3);

        page3.secondImage.setVisibility(View.VISIBLE);
        OnboardingPage onboardingPage = page3;
        ImageView icon_1 = onboardingPage.firstImage;
        runOnUiThread(new PageImagesFadeIn(icon_1, onboardingPage.secondImage, onboardingPage.thirdImage, 1));

        ((ImageView) binding.headerView).setImageResource(R.drawable.icone);
    }

    /**
     * Same steps for index 4, with the check drawable in the header.
     */
    public final void showPage4() {
        runOnUiThread(new PageIndicatorUpdate(4, 2, OnboardingActivity.this));

        ((TextView)binding.toolbar).setVisibility(View.INVISIBLE);
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(OnboardingActivity.this, R.drawable.icon_onboarding_4));
        binding.subtitleText.setText(breakTitleLines(getString(R.string.title_onboarding_4)));
        binding.titleText.setText(R.string.descricao_onboarding_4);

        page4.secondImage.setVisibility(View.VISIBLE);
        OnboardingPage onboardingPage = page4;
        // Unlike pages 1 to 3, this page passes thirdImage first and firstImage last, so
        // PageImagesFadeIn receives its outer images in swapped positions.
        ImageView icon_2 = onboardingPage.thirdImage;
        runOnUiThread(new PageImagesFadeIn(icon_2, onboardingPage.secondImage, onboardingPage.firstImage, 1));

        ((ImageView) binding.headerView).setImageResource(R.drawable.ic_check);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and attachToRoot false, so the root has no parent until
        // setContentView attaches it.
        View root = getLayoutInflater().inflate(R.layout.activity_onboarding, null, false);

        // Bind every required view, failing with the missing view's resource name
        MaterialButton btnContinue = root.findViewById(R.id.btnContinue);
        // getResourceName turns the ID into its package:type/entry name, so the message names the
        // absent view; the first missing view aborts onCreate.
        if (btnContinue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.btnContinue)));
        }
        TextView descricao = root.findViewById(R.id.descricao);
        if (descricao == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.descricao)));
        }
        ImageView icon = root.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.icon)));
        }
        ImageView imgIcon = root.findViewById(R.id.imgIcon);
        if (imgIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.imgIcon)));
        }
        View largeBall = root.findViewById(R.id.largeBall);
        if (largeBall == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.largeBall)));
        }
        RelativeLayout layoutContainer = root.findViewById(R.id.layoutContainer);
        if (layoutContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.layoutContainer)));
        }

        View onboarding1 = root.findViewById(R.id.onboarding1);
        if (onboarding1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.onboarding1)));
        }
        // Every page reuses the IDs o1_1, o1_2 and o1_3, so they are looked up inside that page's
        // own view; searching from root would return the first page's match each time.
        ImageView onboarding1Image1 = onboarding1.findViewById(R.id.o1_1);
        if (onboarding1Image1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding1.getResources().getResourceName(R.id.o1_1)));
        }
        ImageView onboarding1Image2 = onboarding1.findViewById(R.id.o1_2);
        if (onboarding1Image2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding1.getResources().getResourceName(R.id.o1_2)));
        }
        ImageView onboarding1Image3 = onboarding1.findViewById(R.id.o1_3);
        if (onboarding1Image3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding1.getResources().getResourceName(R.id.o1_3)));
        }
        // The cast needs each page's root view to be a LinearLayout, or it throws
        // ClassCastException; the last argument is 0 for pages 1 and 2 and 1 for pages 3 and 4.
        OnboardingPage onboardingPage1 = new OnboardingPage((LinearLayout) onboarding1, onboarding1Image1,
                onboarding1Image2, onboarding1Image3, 0);

        View onboarding2 = root.findViewById(R.id.onboarding2);
        if (onboarding2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.onboarding2)));
        }
        ImageView onboarding2Image1 = onboarding2.findViewById(R.id.o1_1);
        if (onboarding2Image1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding2.getResources().getResourceName(R.id.o1_1)));
        }
        ImageView onboarding2Image2 = onboarding2.findViewById(R.id.o1_2);
        if (onboarding2Image2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding2.getResources().getResourceName(R.id.o1_2)));
        }
        ImageView onboarding2Image3 = onboarding2.findViewById(R.id.o1_3);
        if (onboarding2Image3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding2.getResources().getResourceName(R.id.o1_3)));
        }
        OnboardingPage onboardingPage2 = new OnboardingPage((LinearLayout) onboarding2, onboarding2Image1,
                onboarding2Image2, onboarding2Image3, 0);

        View onboarding3 = root.findViewById(R.id.onboarding3);
        if (onboarding3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.onboarding3)));
        }
        ImageView onboarding3Image1 = onboarding3.findViewById(R.id.o1_1);
        if (onboarding3Image1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding3.getResources().getResourceName(R.id.o1_1)));
        }
        ImageView onboarding3Image2 = onboarding3.findViewById(R.id.o1_2);
        if (onboarding3Image2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding3.getResources().getResourceName(R.id.o1_2)));
        }
        ImageView onboarding3Image3 = onboarding3.findViewById(R.id.o1_3);
        if (onboarding3Image3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding3.getResources().getResourceName(R.id.o1_3)));
        }
        OnboardingPage onboardingPage3 = new OnboardingPage((LinearLayout) onboarding3, onboarding3Image1,
                onboarding3Image2, onboarding3Image3, 1);

        View onboarding4 = root.findViewById(R.id.onboarding4);
        if (onboarding4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.onboarding4)));
        }
        ImageView onboarding4Image1 = onboarding4.findViewById(R.id.o1_1);
        if (onboarding4Image1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding4.getResources().getResourceName(R.id.o1_1)));
        }
        ImageView onboarding4Image2 = onboarding4.findViewById(R.id.o1_2);
        if (onboarding4Image2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding4.getResources().getResourceName(R.id.o1_2)));
        }
        ImageView onboarding4Image3 = onboarding4.findViewById(R.id.o1_3);
        if (onboarding4Image3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(onboarding4.getResources().getResourceName(R.id.o1_3)));
        }
        OnboardingPage onboardingPage4 = new OnboardingPage((LinearLayout) onboarding4, onboarding4Image1,
                onboarding4Image2, onboarding4Image3, 1);

        View smallBall1 = root.findViewById(R.id.smallBall1);
        if (smallBall1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.smallBall1)));
        }
        View smallBall2 = root.findViewById(R.id.smallBall2);
        if (smallBall2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.smallBall2)));
        }
        View smallBall3 = root.findViewById(R.id.smallBall3);
        if (smallBall3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.smallBall3)));
        }
        TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.title)));
        }
        TextView txtPolitica = root.findViewById(R.id.txtPolitica);
        if (txtPolitica == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.txtPolitica)));
        }

        // The inflated root must likewise be a LinearLayout for this cast to succeed.
        LinearLayout rootLayout = (LinearLayout) root;
        // Argument order must match the MainLayoutViews constructor; neighbouring parameters share
        // types, so a swap would still compile but bind the wrong view.
        binding = new MainLayoutViews(rootLayout, btnContinue, descricao, icon, imgIcon, largeBall,
                layoutContainer, onboardingPage1, onboardingPage2, onboardingPage3, onboardingPage4,
                smallBall1, smallBall2, smallBall3, title, txtPolitica);

        page1 = onboardingPage1;
        page2 = onboardingPage2;
        page3 = onboardingPage3;
        page4 = onboardingPage4;

        setContentView(rootLayout);

        Log.i("MyLog - Onboarding", "oncreate");
        ((TextView) binding.toolbar).setMovementMethod(LinkMovementMethod.getInstance());
        binding.primaryButton.setOnClickListener(new ActionClickListener(this, 5));
    }

    /**
     * Takes a one-based page number. For a new number it blanks the first and third images and
     * hides the second image on all four pages, then loads on a fresh Thread via PageImageLoader,
     * which receives onFinish; for a repeated number it skips the work and runs onFinish directly
     * on the calling thread.
     */
    public final void goToPage(int pageNumber, Runnable onFinish) {
        // The try covers both branches, so an exception from clearing views, starting the thread
        // or onFinish.run itself is swallowed and the caller gets no signal.
        try {
            if (pageNumber != lastRequestedPage) {
                page1.firstImage.setImageDrawable(null);
                page1.secondImage.setVisibility(View.INVISIBLE);
                page1.thirdImage.setImageDrawable(null);

                page2.firstImage.setImageDrawable(null);
                page2.secondImage.setVisibility(View.INVISIBLE);
                page2.thirdImage.setImageDrawable(null);

                page3.firstImage.setImageDrawable(null);
                page3.secondImage.setVisibility(View.INVISIBLE);
                page3.thirdImage.setImageDrawable(null);

                page4.firstImage.setImageDrawable(null);
                page4.secondImage.setVisibility(View.INVISIBLE);
                page4.thirdImage.setImageDrawable(null);

                // API 25 and lower decode at half width and half height, a quarter of the pixels,
                // so a 1000x800 drawable becomes 500x400; newer devices decode at full size.
                final int sampleSize = Build.VERSION.SDK_INT <= 25 ? 2 : 1;
                new Thread(new PageImageLoader(OnboardingActivity.this, pageNumber, sampleSize, onFinish)).start();
            } else {
                onFinish.run();
            }
        } catch (Exception ex) {
            // no op
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Converts the zero-based currentPage into goToPage's one-based number; when that page is
        // already the requested one, only the ScreenTask runs.
        goToPage(currentPage+1, new ScreenTask(OnboardingActivity.this, 8));
    }

    @Override
    public final void onPause() {
        // onPause runs on the UI thread, where runOnUiThread executes the runnable immediately, so
        // ActionRunnable(2) completes before super.onPause.
        runOnUiThread(new ActionRunnable(2));
        super.onPause();
    }

    /**
     * Splits a title into two lines at the space nearest its middle, ties going to the right-hand
     * space. For "Battery temperature now" (23 chars) mid is 11, the left scan stops at the space
     * at 7 (distance 4) and the right scan at 19 (distance 8), giving "Battery\ntemperature now".
     */
    public static String breakTitleLines(String input) {
        int mid = input.length() / 2; // Find the midpoint
        // Both scans start at mid itself, so a space exactly at mid wins with distance 0, e.g. "ab
        // cd" gives "ab\ncd".
        int indexBefore = mid;
        int indexAfter = mid;

        // Move indexBefore to the left to find a space
        while (indexBefore > 0 && input.charAt(indexBefore) != ' ') {
            indexBefore--;
        }

        // Move indexAfter to the right to find a space
        while (indexAfter < input.length() && input.charAt(indexAfter) != ' ') {
            indexAfter++;
        }

        // Determine which space is closer to the midpoint
        int breakIndex;
        // With no space at all the left scan stops at 0 and the right at length: an even length
        // ties and puts the newline last ("abcd" gives "abcd\n"), an odd length picks 0 ("abcde"
        // gives "\nabcde"). An empty string yields "\n" and null throws NullPointerException.
        if (mid - indexBefore < indexAfter - mid) {
            breakIndex = indexBefore;
        } else {
            breakIndex = indexAfter;
        }

        // Split the input string at the chosen space and add a line break
        return input.substring(0, breakIndex).trim() + "\n" + input.substring(breakIndex).trim();
    }

    @SuppressWarnings("SameParameterValue")
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Steps back one page when not on the first: currentPage drops by one, the page being left
     * slides out to the right while the previous page is made visible and slides in from the left,
     * showPageN refills the shared views, and goToPage loads images for the new one-based number.
     * On page 0 the default back handling runs, which finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        // Runs immediately, as in onPause, before either branch.
        runOnUiThread(new ActionRunnable(2));
        if (currentPage > 0) {
            currentPage--;
            Animation goLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right_activity);
            Animation pageFromLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_activity);

            // Only new values 0 to 2 have a case; a value of 3 or more matches none, so just the
            // goToPage call below runs.
            switch (currentPage) {
                case 0:
                    page1.container.setVisibility(View.VISIBLE);
                    page1.container.startAnimation(pageFromLeftAnim);
                    page2.container.startAnimation(goLeftAnim);
                    page2.container.setVisibility(View.INVISIBLE);
                    showPage1();
                    break;
                case 1:
                    page2.container.setVisibility(View.VISIBLE);
                    page2.container.startAnimation(pageFromLeftAnim);
                    page3.container.startAnimation(goLeftAnim);
                    page3.container.setVisibility(View.INVISIBLE);
                    showPage2();
                    break;
                case 2:
                    page3.container.setVisibility(View.VISIBLE);
                    page3.container.startAnimation(pageFromLeftAnim);
                    page4.container.startAnimation(goLeftAnim);
                    page4.container.setVisibility(View.INVISIBLE);
                    showPage3();
                    break;
            }
            // Runs after the switch, so the page's text and image slots are already set when the
            // load starts.
            goToPage(currentPage + 1, new ScreenTask(OnboardingActivity.this, 8));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads an in-memory bitmap through Glide with a corner radius of 100dp converted to pixels,
     * e.g. 300 px at density 3.0; the conversion runs even when the load is then skipped.
     */
    @SuppressWarnings("SameParameterValue")
    public final void loadCircleImage(Bitmap bitmap, ImageView imageView) {
        // Convert 100dp to pixels
        int sizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        // Set up transformation options
        RequestOptions circleCrop = new RequestOptions()
                .transform(new RoundedCorners(sizeInPx));

        // Glide.with on a destroyed activity throws IllegalArgumentException, so the request is
        // skipped once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            RequestManager requestManager = Glide.with(this);
            // The two apply calls merge, so both the disabled disk cache and the rounded-corner
            // transform take effect; DiskCacheStrategy.NONE keeps the decoded bitmap out of
            // Glide's disk cache.
            requestManager.asDrawable()
                    .load(bitmap)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(circleCrop)
                    .into(imageView);
        }
    }

}
