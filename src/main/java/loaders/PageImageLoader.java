/*
 * Decodes one onboarding picture and hands it back to OnboardingActivity. run() maps pageNumber to
 * a page and a drawable, then decodes at sampleSize. It then posts a block that writes
 * activity.lastRequestedPage, fills two image views and calls onFinish.
 */
package loaders;

import android.graphics.Bitmap;

import com.melbenia.batterytemperature.Onboarding.OnboardingActivity;
import com.melbenia.batterytemperature.R;

import com.melbenia.batterytemperature.Onboarding.OnboardingPage;

/**
 * Loads the picture of one onboarding page (page numbers 1 to 4). run() decodes on the calling
 * background thread; the images are then set, the page recorded as loaded and onFinish run on the
 * UI thread.
 */
public final class PageImageLoader implements Runnable {
    public final OnboardingActivity activity;
    public final int pageNumber;
    /**
     * Passed unchanged to OnboardingActivity.decodeSampledBitmap.
     */
    public final int sampleSize;
    public final Runnable onFinish;

    public PageImageLoader(OnboardingActivity activity, int pageNumber, int sampleSize, Runnable onFinish) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        this.sampleSize = sampleSize;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        final OnboardingPage page;
        int imageId;
        // Any pageNumber other than 1, 2 or 3 falls through to page 4, so 0 or 7 loads page 4's
        // image into page4.
        if (pageNumber == 1) {
            page = activity.page1;
            imageId = R.drawable.onboarding_page_1;
        } else if (pageNumber == 2) {
            page = activity.page2;
            imageId = R.drawable.onboarding_page_2;
        } else if (pageNumber == 3) {
            page = activity.page3;
            imageId = R.drawable.onboarding_page_3;
        } else {
            page = activity.page4;
            imageId = R.drawable.onboarding_page_4;
        }
        // Decoding runs on whichever thread calls run(). Only the view work below is posted.
        final Bitmap bitmap = OnboardingActivity.decodeSampledBitmap(activity.getResources(), imageId, sampleSize);

        // lastRequestedPage and the views are changed only inside this posted block, so they
        // change on the UI thread. The one decoded bitmap fills both firstImage and thirdImage.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.lastRequestedPage = pageNumber;
                activity.loadCircleImage(bitmap, page.firstImage);
                activity.loadCircleImage(bitmap, page.thirdImage);
                // Runs only after both images are set, still on the UI thread.
                onFinish.run();
            }
        });
    }
}
