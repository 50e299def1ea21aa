/*
 * Holds views of an inflated layout under one set of names, filled by either of two constructors
 * that take different view classes in a different order. Most fields are typed View or Object so
 * both sets of arguments fit, and callers must cast according to the constructor that built the
 * instance. Neither constructor looks up a view; they only copy references.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.melbenia.batterytemperature.Onboarding.OnboardingPage;

/**
 * View references for an inflated layout; the two constructors fill the
 * same fields from two different layouts.
 */
public final class MainLayoutViews {

    public final LinearLayout root;
    public final MaterialButton primaryButton;
    public final TextView titleText;
    public final ImageView iconImage;
    public final View headerView;
    public final View contentView;
    public final View panelView;
    /**
     * tabOne to tabFour are typed Object because one constructor passes OnboardingPage values and
     * the other passes a Button and LinearLayouts.
     */
    public final Object tabOne;
    public final Object tabTwo;
    public final Object tabThree;
    public final Object tabFour;
    public final View footerView;
    public final View listView;
    public final View toggleGroup;
    public final TextView subtitleText;
    public final View toolbar;

    /**
     * In this constructor headerView is an ImageView, panelView a RelativeLayout, the tabs are
     * OnboardingPage values and toolbar is a plain TextView.
     */
    public MainLayoutViews(LinearLayout root, MaterialButton primaryButton, TextView titleText, ImageView iconImage, ImageView headerView, View contentView, RelativeLayout panelView, OnboardingPage tabOne, OnboardingPage tabTwo, OnboardingPage tabThree, OnboardingPage tabFour, View footerView, View listView, View toggleGroup, TextView subtitleText, TextView toolbar) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.headerView = headerView;
        this.contentView = contentView;
        this.panelView = panelView;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.footerView = footerView;
        this.listView = listView;
        this.toggleGroup = toggleGroup;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    /**
     * Arguments arrive in a different order from the fields: headerView is a CoordinatorLayout,
     * contentView and panelView are Buttons, listView is a RecyclerView, toggleGroup a
     * MaterialButtonToggleGroup and toolbar a MaterialToolbar.
     */
    public MainLayoutViews(CoordinatorLayout headerView, Button contentView, Button panelView, Button tabOne, MaterialButton primaryButton, ImageView iconImage, LinearLayout root, LinearLayout tabTwo, LinearLayout tabThree, LinearLayout tabFour, LinearLayout footerView, RecyclerView listView, MaterialButtonToggleGroup toggleGroup, MaterialToolbar toolbar, TextView titleText, TextView subtitleText) {
        this.headerView = headerView;
        this.contentView = contentView;
        this.panelView = panelView;
        this.tabOne = tabOne;
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.root = root;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.footerView = footerView;
        this.listView = listView;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
