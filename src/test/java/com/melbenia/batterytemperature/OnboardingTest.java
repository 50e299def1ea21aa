/*
 * Robolectric tests of the onboarding activity. JUnit makes a new instance per test, so the field
 * gives each test a fresh activity on its first page. One test moves forward a page, presses back
 * and waits for the first page's images to load. The other checks that the toolbar text holds
 * exactly two link spans and that each opens a view intent for its address.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.melbenia.batterytemperature.Onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private final OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

    @Test
    public void backShowsTheEarlierPageWithItsPictures() throws Exception {
        onboarding.binding.primaryButton.performClick();
        // The page change happens asynchronously, so waitFor polls the condition, up to the bound
        // passed to it, instead of asserting at once.
        LaunchFlowTest.waitFor(() -> onboarding.lastRequestedPage == 2, 10000);
        onboarding.onBackPressed();
        // Both drawables must be set before the page index is read, so the earlier page is checked
        // only once it has been rebuilt with its pictures.
        LaunchFlowTest.waitFor(() -> onboarding.page1.firstImage.getDrawable() != null
                && onboarding.page1.thirdImage.getDrawable() != null, 10000);
        assertEquals(0, onboarding.currentPage);
    }

    @Test
    public void termsLineLinksTheTermsAndPrivacyAddresses() {
        TextView terms = (TextView) onboarding.binding.toolbar;
        Spanned text = (Spanned) terms.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        String[][] expected = {{"Termos de Uso", "https://mobile-dev.example/battery/terms.html"},
                {"Política de Privacidade", "https://mobile-dev.example/battery/privacy.html"}};
        // The fixed loop bound of 2 relies on this count; spans are matched to the expected pairs
        // in the order getSpans returns them.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(terms);
            // getNextStartedActivity consumes the recorded intent, so each click is checked
            // against the intent it produced and not an earlier one.
            Intent opened = shadowOf(onboarding).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(expected[i][1], opened.getDataString());
        }
    }
}
