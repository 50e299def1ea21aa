/*
 * Packs eight loosely typed values into one holder, filled by one of four constructors: style
 * values and a Paint read through a TypedArray, strings with a list and AdOptions, views, or ad
 * configuration objects. Fields are typed Object so each constructor can store its own types, and
 * readers must cast according to the constructor that built the instance. reportNoAdsFallback is
 * static and ignores the fields, while buildAd hands this holder to an AdLoader.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import advert.AdLoader;
import advert.AdSettingsHolder;
import advert.AdSlot;
import advert.AdUnitConfig;
import advert.ButtonListener;

import com.melbenia.batterytemperature.R;
import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzbic;
import com.google.android.gms.internal.ads.zzbpl;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.material.button.MaterialButton;

import options.AdOptions;

import services.DisplayUtils;

import common.Sizer;

import styles.StyleableIds;

import resources.ResourceResolver;

import support.AttrResolver;

import app.util.ActivityHelper;

import java.util.ArrayList;

/**
 * Holder of eight values whose types depend on the constructor: resolved
 * style values and a {@link Paint}, views of an inflated layout, ad
 * settings, or plain strings with {@link AdOptions}.
 */
public final class DialogViews {

    public final Object firstButton;
    /**
     * The only non-final field, because the ad-configuration constructor never assigns it; Java
     * allows that only for non-final fields, so in that case it stays null.
     */
    public Object bodyLabel;
    public final Object thirdButton;
    public final Object secondButton;
    public final Object fourthButton;
    public final Object progressIndicator;
    public final Object titleLabel;
    public final Object actionLabel;

    public DialogViews(Context context) {
        // The data of the resolved attribute is used as the style resource id for
        // obtainStyledAttributes below.
        int alertDialogTheme = AttrResolver.resolve(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.k_2.class.getCanonicalName()).data;
        TypedArray styledAttrs = context.obtainStyledAttributes(alertDialogTheme, StyleableIds.styleable);
        // Indices are read out of order; getResourceId yields 0 when an attribute is unset, and
        // ResourceResolver.resolve turns each id into the stored value.
        this.firstButton = ResourceResolver.resolve(context, styledAttrs.getResourceId(4, 0));
        this.bodyLabel = ResourceResolver.resolve(context, styledAttrs.getResourceId(2, 0));
        this.thirdButton = ResourceResolver.resolve(context, styledAttrs.getResourceId(3, 0));
        this.secondButton = ResourceResolver.resolve(context, styledAttrs.getResourceId(5, 0));
        // Read while styledAttrs is still open, since nothing may be read from it after recycle.
        ColorStateList colorAccent = ActivityHelper.getColorStateList(context, styledAttrs, 7);
        this.fourthButton = ResourceResolver.resolve(context, styledAttrs.getResourceId(9, 0));
        this.progressIndicator = ResourceResolver.resolve(context, styledAttrs.getResourceId(8, 0));
        this.titleLabel = ResourceResolver.resolve(context, styledAttrs.getResourceId(10, 0));
        // In this constructor actionLabel holds a Paint coloured with the default colour of that
        // list.
        this.actionLabel = new Paint();
        ((Paint) this.actionLabel).setColor(colorAccent.getDefaultColor());
        // Recycle comes only after every index has been read and the colour has been taken.
        styledAttrs.recycle();
    }


    /**
     * Builds a bundle with action no_ads_fallback and the given flow, reads the shared
     * AdSettingsHolder instance on each call, and passes the context, the ad unit id, the bundle
     * and a Sizer wrapping the analytics object to DisplayUtils.loadAd.
     */
    public static void reportNoAdsFallback(Context context, String flow) {
        Bundle params = new Bundle();
        params.putString("action", "no_ads_fallback");
        params.putString("flow", flow);
        AdSettingsHolder settings = AdSettingsHolder.instance;
        DisplayUtils analytics = settings.analytics;
        String adUnitId = settings.adUnit.id;
        // getClass() throws NullPointerException when analytics is null, so a missing analytics
        // object fails here before loadAd runs.
        analytics.getClass();
        DisplayUtils.loadAd(context, adUnitId, params, new Sizer(analytics, 27));
    }

    /**
     * Creates an AdLoader for this holder, the context and the ad, builds it with false as the
     * second argument, and casts the result; a result of another type throws ClassCastException.
     */
    public final ButtonListener buildAd(Context context, zzbpl ad) {
        return (ButtonListener) new AdLoader(this, context, ad).build(context, false);
    }

    /**
     * Slots are crossed: second goes to thirdButton, list to secondButton, and seventh to
     * bodyLabel.
     */
    public DialogViews(String first, String second, ArrayList list, String fourth, String fifth, String sixth, String seventh, AdOptions adOptions) {
        this.firstButton = first;
        this.thirdButton = second;
        this.secondButton = list;
        this.fourthButton = fourth;
        this.progressIndicator = fifth;
        this.titleLabel = sixth;
        this.bodyLabel = seventh;
        this.actionLabel = adOptions;
    }


    /**
     * Slots are crossed here too: leadingButton goes to fourthButton and leadingButton2 to
     * thirdButton.
     */
    public DialogViews(LinearLayout first, MaterialButton second, MaterialButton leadingButton, LinearLayout leadingButton2, ProgressBar linearOne, TextView linearThree, TextView lottieFour, TextView frameFive) {
        this.firstButton = first;
        this.secondButton = second;
        this.fourthButton = leadingButton;
        this.thirdButton = leadingButton2;
        this.progressIndicator = linearOne;
        this.titleLabel = linearThree;
        this.bodyLabel = lottieFour;
        this.actionLabel = frameFive;
    }

    /**
     * tags go to thirdButton and fallbackTags to secondButton, while bodyLabel is left unset.
     */
    public DialogViews(AdUnitConfig config, AdSlot tags, AdSlot fallbackTags, zzbib images, zzbtj players, zzbic networks, AdSlot adSlot) {
        this.firstButton = config;
        this.thirdButton = tags;
        this.secondButton = fallbackTags;
        this.fourthButton = images;
        this.progressIndicator = players;
        this.titleLabel = networks;
        this.actionLabel = adSlot;
    }

}
