/*
 * Binds the main screen: inflate inflates activity_main without a parent and passes the root to
 * bind, which looks up each view by id and hands them to one long constructor. After the
 * constructor returns, bind copies many of those references into a second set of non-final fields
 * under the names used elsewhere, so those views are reachable under two names that point at the
 * same object. bind must follow the constructor's parameter order, not the order in which the
 * fields are declared. A view missing from the layout arrives as null, since findViewById returns
 * null for an absent id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jjoe64.graphview.GraphView;
import com.melbenia.batterytemperature.R;

/**
 * View references for an inflated layout, filled once so callers read
 * the fields instead of looking the views up again.
 */
public final class SettingsViews {

    /**
     * bind casts the root view to CoordinatorLayout, so a layout whose root is another class fails
     * there with ClassCastException.
     */
    public final CoordinatorLayout rootLayout;
    /**
     * Bound from loading_animation; progressBar follows it as the third parameter although its
     * field is declared much further down.
     */
    public final LottieAnimationView loadingAnimation;
    /**
     * textOne to textFour hold percent_text, timer_text, unit_text and value_text and are aliased
     * percentText, timerText, unitText and valueText; textFive onward come from ids that repeat
     * their names, such as text_five.
     */
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    public final TextView textTwelve;
    public final TextView textThirteen;
    public final TextView textFourteen;
    public final TextView textFifteen;
    public final TextView textSixteen;
    public final TextView textSeventeen;
    public final TextView textEighteen;
    /**
     * textLabel1 to textLabel26 are the last parameters and are bound from text_label_1 to
     * text_label_26 in the same order; none of them has an alias.
     */
    public final TextView textLabel1;
    public final TextView textLabel2;
    public final TextView textLabel3;
    public final TextView textLabel4;
    public final TextView textLabel5;
    public final TextView textLabel6;
    public final TextView textLabel7;
    public final TextView textLabel8;
    public final TextView textLabel9;
    public final TextView textLabel10;
    public final TextView textLabel11;
    public final TextView textLabel12;
    public final TextView textLabel13;
    public final TextView textLabel14;
    public final TextView textLabel15;
    public final TextView textLabel16;
    public final TextView textLabel17;
    public final TextView textLabel18;
    public final TextView textLabel19;
    public final TextView textLabel20;
    public final TextView textLabel21;
    public final TextView textLabel22;
    public final TextView textLabel23;
    public final TextView textLabel24;
    public final TextView textLabel25;
    public final TextView textLabel26;
    /**
     * Bound from progress_bar; no alias field points to it.
     */
    public final ProgressBar progressBar;
    /**
     * cardOne to cardSix come from card_temperature, card_health, card_discharge, card_charge,
     * card_status_notif and card_monitor, aliased cardTemperature to cardMonitor in that order.
     */
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final MaterialCardView cardFour;
    public final MaterialCardView cardFive;
    public final MaterialCardView cardSix;
    /**
     * cardSeven comes from promo_card (alias promoCard) and cardEight from energy_tutorial_card
     * (alias energyTutorialCard); cardNine and later cards use ids named after the field, such as
     * card_nine, and have no alias.
     */
    public final MaterialCardView cardSeven;
    /**
     * buttonOne comes from btn_configure (alias btnConfigure) and buttonTwo from health_button
     * (alias healthButton); buttonThree onward use ids named after the field, such as
     * button_three, and have no alias.
     */
    public final MaterialButton buttonOne;
    public final MaterialCardView cardEight;
    public final MaterialButton buttonTwo;
    public final MaterialCardView cardNine;
    public final MaterialButton buttonThree;
    public final MaterialCardView cardTen;
    public final MaterialButton buttonFour;
    /**
     * imageOne to imageEight are bound from image_one to image_eight and have no alias.
     */
    public final ImageView imageOne;
    /**
     * layoutOne to layoutFour come from recording_layout, finish_layout, items_layout and
     * pending_layout, aliased recordingLayout, finishLayout, itemsLayout and pendingLayout.
     */
    public final LinearLayout layoutOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final MaterialCardView cardEleven;
    public final MaterialCardView cardTwelve;
    public final LinearLayout layoutTwo;
    public final MaterialButton buttonFive;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final MaterialCardView cardThirteen;
    public final MaterialCardView cardFourteen;
    public final MaterialButton buttonSix;
    public final MaterialCardView cardFifteen;
    public final MaterialCardView cardSixteen;
    /**
     * viewOne comes from promo_divider and viewTwo from record_indicator; both are typed View, so
     * any view class under those ids passes the lookup.
     */
    public final View viewOne;
    public final View viewTwo;
    public final FrameLayout frameOne;
    /**
     * Bound from temperature_graph and aliased temperatureGraph; it is the only GraphView in the
     * holder.
     */
    public final GraphView graphOne;
    public final MaterialCardView cardSeventeen;
    public final MaterialButton buttonSeven;
    public final MaterialButton buttonEight;
    public final MaterialButton buttonNine;
    public final MaterialButton buttonTen;
    public final MaterialButton buttonEleven;
    public final MaterialButton buttonTwelve;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ImageView imageSix;
    public final ImageView imageSeven;
    /**
     * The journey card. Its argument comes between imageSeven and imageEight.
     */
    public final JourneyCardViews selector;
    public final ImageView imageEight;
    /**
     * layoutFive comes from content_layout (alias contentLayout) and layoutSix from loading_layout
     * (alias loadingLayout); layoutSeven to layoutTwentyOne use ids named after the field, such as
     * layout_seven.
     */
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final LinearLayout layoutSeven;
    public final LinearLayout layoutEight;
    public final LinearLayout layoutNine;
    public final LinearLayout layoutTen;
    public final LinearLayout layoutEleven;
    public final LinearLayout layoutTwelve;
    public final LinearLayout layoutThirteen;
    public final LinearLayout layoutFourteen;
    public final LinearLayout layoutFifteen;
    /**
     * Bound from card_eighteen; its parameter also sits between layoutFifteen and layoutSixteen.
     */
    public final MaterialCardView cardEighteen;
    public final LinearLayout layoutSixteen;
    public final LinearLayout layoutSeventeen;
    public final LinearLayout layoutEighteen;
    public final LinearLayout layoutNineteen;
    public final LinearLayout layoutTwenty;
    public final LinearLayout layoutTwentyOne;
    /**
     * frameOne (frame_one) and frameTwo (frame_two) are the only FrameLayouts, and neither has an
     * alias.
     */
    public final FrameLayout frameTwo;
    public final MaterialCardView cardNineteen;
    public final MaterialCardView cardTwenty;
    /**
     * Bound from scroll_view; no alias field points to it.
     */
    public final ScrollView scrollView;
    public final MaterialCardView cardTwentyOne;
    /**
     * switchOne to switchThirteen map in order to switch_temperature, switch_health,
     * switch_discharge, switch_charge, brightness_switch, restart_switch, charging_monitor_switch,
     * storage_switch, low_ram_switch, calibration_switch, report_switch, switch_status_notif and
     * switch_thirteen, and every one of them gets an alias in bind.
     */
    public final MaterialSwitch switchOne;
    public final MaterialSwitch switchTwo;
    public final MaterialSwitch switchThree;
    public final MaterialSwitch switchFour;
    public final MaterialSwitch switchFive;
    public final MaterialSwitch switchSix;
    public final MaterialSwitch switchSeven;
    public final MaterialSwitch switchEight;
    public final MaterialSwitch switchNine;
    public final MaterialSwitch switchTen;
    public final MaterialSwitch switchEleven;
    public final MaterialSwitch switchTwelve;
    public final MaterialSwitch switchThirteen;
    /**
     * Bound from the toolbar id; its parameter sits between textSix and textSeven.
     */
    public final MaterialToolbar toolbar;

    /**
     * Copies each argument into the field of the same name and does nothing else, so no view is
     * looked up, checked or styled here. The alias fields are not touched, which leaves them null
     * for a holder built by calling this constructor directly; bind is the path that fills them.
     * Parameters follow lookup order rather than field order, and many neighbours share a type, so
     * swapping two of them compiles and files one view under the other's name.
     */
    public SettingsViews(CoordinatorLayout rootLayout, LottieAnimationView loadingAnimation, ProgressBar progressBar, MaterialCardView cardOne, MaterialCardView cardTwo, MaterialCardView cardThree, MaterialCardView cardFour, MaterialCardView cardFive, MaterialCardView cardSix, MaterialCardView cardSeven, MaterialButton buttonOne, MaterialCardView cardEight, TextView textOne, MaterialButton buttonTwo, MaterialCardView cardNine, MaterialButton buttonThree, MaterialCardView cardTen, MaterialButton buttonFour, ImageView imageOne, LinearLayout layoutOne, ImageView imageTwo, ImageView imageThree, MaterialCardView cardEleven, MaterialCardView cardTwelve, LinearLayout layoutTwo, MaterialButton buttonFive, LinearLayout layoutThree, LinearLayout layoutFour, MaterialCardView cardThirteen, TextView textTwo, MaterialCardView cardFourteen, MaterialButton buttonSix, MaterialCardView cardFifteen, MaterialCardView cardSixteen, TextView textThree, View viewOne, View viewTwo, TextView textFour, FrameLayout frameOne, GraphView graphOne, MaterialCardView cardSeventeen, MaterialButton buttonSeven, MaterialButton buttonEight, MaterialButton buttonNine, MaterialButton buttonTen, MaterialButton buttonEleven, MaterialButton buttonTwelve, ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven, JourneyCardViews selector, ImageView imageEight, LinearLayout layoutFive, LinearLayout layoutSix, LinearLayout layoutSeven, LinearLayout layoutEight, LinearLayout layoutNine, LinearLayout layoutTen, LinearLayout layoutEleven, LinearLayout layoutTwelve, LinearLayout layoutThirteen, LinearLayout layoutFourteen, LinearLayout layoutFifteen, MaterialCardView cardEighteen, LinearLayout layoutSixteen, LinearLayout layoutSeventeen, LinearLayout layoutEighteen, LinearLayout layoutNineteen, LinearLayout layoutTwenty, LinearLayout layoutTwentyOne, FrameLayout frameTwo, MaterialCardView cardNineteen, TextView textFive, MaterialCardView cardTwenty, ScrollView scrollView, MaterialCardView cardTwentyOne, MaterialSwitch switchOne, MaterialSwitch switchTwo, MaterialSwitch switchThree, MaterialSwitch switchFour, MaterialSwitch switchFive, MaterialSwitch switchSix, MaterialSwitch switchSeven, MaterialSwitch switchEight, MaterialSwitch switchNine, MaterialSwitch switchTen, MaterialSwitch switchEleven, MaterialSwitch switchTwelve, MaterialSwitch switchThirteen, TextView textSix, MaterialToolbar toolbar, TextView textSeven, TextView textEight, TextView textNine, TextView textTen, TextView textEleven, TextView textTwelve, TextView textThirteen, TextView textFourteen, TextView textFifteen, TextView textSixteen, TextView textSeventeen, TextView textEighteen, TextView textLabel1, TextView textLabel2, TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6, TextView textLabel7, TextView textLabel8, TextView textLabel9, TextView textLabel10, TextView textLabel11, TextView textLabel12, TextView textLabel13, TextView textLabel14, TextView textLabel15, TextView textLabel16, TextView textLabel17, TextView textLabel18, TextView textLabel19, TextView textLabel20, TextView textLabel21, TextView textLabel22, TextView textLabel23, TextView textLabel24, TextView textLabel25, TextView textLabel26) {
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.progressBar = progressBar;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.buttonOne = buttonOne;
        this.cardEight = cardEight;
        this.textOne = textOne;
        this.buttonTwo = buttonTwo;
        this.cardNine = cardNine;
        this.buttonThree = buttonThree;
        this.cardTen = cardTen;
        this.buttonFour = buttonFour;
        this.imageOne = imageOne;
        this.layoutOne = layoutOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.cardEleven = cardEleven;
        this.cardTwelve = cardTwelve;
        this.layoutTwo = layoutTwo;
        this.buttonFive = buttonFive;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.cardThirteen = cardThirteen;
        this.textTwo = textTwo;
        this.cardFourteen = cardFourteen;
        this.buttonSix = buttonSix;
        this.cardFifteen = cardFifteen;
        this.cardSixteen = cardSixteen;
        this.textThree = textThree;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.textFour = textFour;
        this.frameOne = frameOne;
        this.graphOne = graphOne;
        this.cardSeventeen = cardSeventeen;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.buttonNine = buttonNine;
        this.buttonTen = buttonTen;
        this.buttonEleven = buttonEleven;
        this.buttonTwelve = buttonTwelve;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.selector = selector;
        this.imageEight = imageEight;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.layoutTen = layoutTen;
        this.layoutEleven = layoutEleven;
        this.layoutTwelve = layoutTwelve;
        this.layoutThirteen = layoutThirteen;
        this.layoutFourteen = layoutFourteen;
        this.layoutFifteen = layoutFifteen;
        this.cardEighteen = cardEighteen;
        this.layoutSixteen = layoutSixteen;
        this.layoutSeventeen = layoutSeventeen;
        this.layoutEighteen = layoutEighteen;
        this.layoutNineteen = layoutNineteen;
        this.layoutTwenty = layoutTwenty;
        this.layoutTwentyOne = layoutTwentyOne;
        this.frameTwo = frameTwo;
        this.cardNineteen = cardNineteen;
        this.textFive = textFive;
        this.cardTwenty = cardTwenty;
        this.scrollView = scrollView;
        this.cardTwentyOne = cardTwentyOne;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.switchSeven = switchSeven;
        this.switchEight = switchEight;
        this.switchNine = switchNine;
        this.switchTen = switchTen;
        this.switchEleven = switchEleven;
        this.switchTwelve = switchTwelve;
        this.switchThirteen = switchThirteen;
        this.textSix = textSix;
        this.toolbar = toolbar;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.textLabel9 = textLabel9;
        this.textLabel10 = textLabel10;
        this.textLabel11 = textLabel11;
        this.textLabel12 = textLabel12;
        this.textLabel13 = textLabel13;
        this.textLabel14 = textLabel14;
        this.textLabel15 = textLabel15;
        this.textLabel16 = textLabel16;
        this.textLabel17 = textLabel17;
        this.textLabel18 = textLabel18;
        this.textLabel19 = textLabel19;
        this.textLabel20 = textLabel20;
        this.textLabel21 = textLabel21;
        this.textLabel22 = textLabel22;
        this.textLabel23 = textLabel23;
        this.textLabel24 = textLabel24;
        this.textLabel25 = textLabel25;
        this.textLabel26 = textLabel26;
    }

    /** Inflates the main screen (layout activity_main) and binds its views. */
    public static SettingsViews inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the inflated root is not part of any view tree
        // until the caller adds it.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Accepts any root view, not only one from inflate. Each lookup searches root and its
     * descendants; an id missing from the layout yields null in that field without an error, while
     * a view of another class than the type argument makes the call throw ClassCastException. The
     * view found by journey_progress is handed to JourneyCardViews.bind, and the holder it returns
     * becomes selector.
     */
    public static SettingsViews bind(View root) {
        // Arguments are listed in the constructor's parameter order: for example the third is
        // progress_bar, feeding progressBar, and the thirteenth is percent_text, feeding textOne.
        SettingsViews views = new SettingsViews((CoordinatorLayout) root,
                root.<LottieAnimationView>findViewById(R.id.loading_animation),
                root.<ProgressBar>findViewById(R.id.progress_bar),
                root.<MaterialCardView>findViewById(R.id.card_temperature),
                root.<MaterialCardView>findViewById(R.id.card_health),
                root.<MaterialCardView>findViewById(R.id.card_discharge),
                root.<MaterialCardView>findViewById(R.id.card_charge),
                root.<MaterialCardView>findViewById(R.id.card_status_notif),
                root.<MaterialCardView>findViewById(R.id.card_monitor),
                root.<MaterialCardView>findViewById(R.id.promo_card),
                root.<MaterialButton>findViewById(R.id.btn_configure),
                root.<MaterialCardView>findViewById(R.id.energy_tutorial_card),
                root.<TextView>findViewById(R.id.percent_text),
                root.<MaterialButton>findViewById(R.id.health_button),
                root.<MaterialCardView>findViewById(R.id.card_nine),
                root.<MaterialButton>findViewById(R.id.button_three),
                root.<MaterialCardView>findViewById(R.id.card_ten),
                root.<MaterialButton>findViewById(R.id.button_four),
                root.<ImageView>findViewById(R.id.image_one),
                root.<LinearLayout>findViewById(R.id.recording_layout),
                root.<ImageView>findViewById(R.id.image_two),
                root.<ImageView>findViewById(R.id.image_three),
                root.<MaterialCardView>findViewById(R.id.card_eleven),
                root.<MaterialCardView>findViewById(R.id.card_twelve),
                root.<LinearLayout>findViewById(R.id.finish_layout),
                root.<MaterialButton>findViewById(R.id.button_five),
                root.<LinearLayout>findViewById(R.id.items_layout),
                root.<LinearLayout>findViewById(R.id.pending_layout),
                root.<MaterialCardView>findViewById(R.id.card_thirteen),
                root.<TextView>findViewById(R.id.timer_text),
                root.<MaterialCardView>findViewById(R.id.card_fourteen),
                root.<MaterialButton>findViewById(R.id.button_six),
                root.<MaterialCardView>findViewById(R.id.card_fifteen),
                root.<MaterialCardView>findViewById(R.id.card_sixteen),
                root.<TextView>findViewById(R.id.unit_text),
                root.<View>findViewById(R.id.promo_divider),
                root.<View>findViewById(R.id.record_indicator),
                root.<TextView>findViewById(R.id.value_text),
                root.<FrameLayout>findViewById(R.id.frame_one),
                root.<GraphView>findViewById(R.id.temperature_graph),
                root.<MaterialCardView>findViewById(R.id.card_seventeen),
                root.<MaterialButton>findViewById(R.id.button_seven),
                root.<MaterialButton>findViewById(R.id.button_eight),
                root.<MaterialButton>findViewById(R.id.button_nine),
                root.<MaterialButton>findViewById(R.id.button_ten),
                root.<MaterialButton>findViewById(R.id.button_eleven),
                root.<MaterialButton>findViewById(R.id.button_twelve),
                root.<ImageView>findViewById(R.id.image_four),
                root.<ImageView>findViewById(R.id.image_five),
                root.<ImageView>findViewById(R.id.image_six),
                root.<ImageView>findViewById(R.id.image_seven),
                JourneyCardViews.bind(root.findViewById(R.id.journey_progress)),
                root.<ImageView>findViewById(R.id.image_eight),
                root.<LinearLayout>findViewById(R.id.content_layout),
                root.<LinearLayout>findViewById(R.id.loading_layout),
                root.<LinearLayout>findViewById(R.id.layout_seven),
                root.<LinearLayout>findViewById(R.id.layout_eight),
                root.<LinearLayout>findViewById(R.id.layout_nine),
                root.<LinearLayout>findViewById(R.id.layout_ten),
                root.<LinearLayout>findViewById(R.id.layout_eleven),
                root.<LinearLayout>findViewById(R.id.layout_twelve),
                root.<LinearLayout>findViewById(R.id.layout_thirteen),
                root.<LinearLayout>findViewById(R.id.layout_fourteen),
                root.<LinearLayout>findViewById(R.id.layout_fifteen),
                root.<MaterialCardView>findViewById(R.id.card_eighteen),
                root.<LinearLayout>findViewById(R.id.layout_sixteen),
                root.<LinearLayout>findViewById(R.id.layout_seventeen),
                root.<LinearLayout>findViewById(R.id.layout_eighteen),
                root.<LinearLayout>findViewById(R.id.layout_nineteen),
                root.<LinearLayout>findViewById(R.id.layout_twenty),
                root.<LinearLayout>findViewById(R.id.layout_twenty_one),
                root.<FrameLayout>findViewById(R.id.frame_two),
                root.<MaterialCardView>findViewById(R.id.card_nineteen),
                root.<TextView>findViewById(R.id.text_five),
                root.<MaterialCardView>findViewById(R.id.card_twenty),
                root.<ScrollView>findViewById(R.id.scroll_view),
                root.<MaterialCardView>findViewById(R.id.card_twenty_one),
                root.<MaterialSwitch>findViewById(R.id.switch_temperature),
                root.<MaterialSwitch>findViewById(R.id.switch_health),
                root.<MaterialSwitch>findViewById(R.id.switch_discharge),
                root.<MaterialSwitch>findViewById(R.id.switch_charge),
                root.<MaterialSwitch>findViewById(R.id.brightness_switch),
                root.<MaterialSwitch>findViewById(R.id.restart_switch),
                root.<MaterialSwitch>findViewById(R.id.charging_monitor_switch),
                root.<MaterialSwitch>findViewById(R.id.storage_switch),
                root.<MaterialSwitch>findViewById(R.id.low_ram_switch),
                root.<MaterialSwitch>findViewById(R.id.calibration_switch),
                root.<MaterialSwitch>findViewById(R.id.report_switch),
                root.<MaterialSwitch>findViewById(R.id.switch_status_notif),
                root.<MaterialSwitch>findViewById(R.id.switch_thirteen),
                root.<TextView>findViewById(R.id.text_six),
                root.<MaterialToolbar>findViewById(R.id.toolbar),
                root.<TextView>findViewById(R.id.text_seven),
                root.<TextView>findViewById(R.id.text_eight),
                root.<TextView>findViewById(R.id.text_nine),
                root.<TextView>findViewById(R.id.text_ten),
                root.<TextView>findViewById(R.id.text_eleven),
                root.<TextView>findViewById(R.id.text_twelve),
                root.<TextView>findViewById(R.id.text_thirteen),
                root.<TextView>findViewById(R.id.text_fourteen),
                root.<TextView>findViewById(R.id.text_fifteen),
                root.<TextView>findViewById(R.id.text_sixteen),
                root.<TextView>findViewById(R.id.text_seventeen),
                root.<TextView>findViewById(R.id.text_eighteen),
                root.<TextView>findViewById(R.id.text_label_1),
                root.<TextView>findViewById(R.id.text_label_2),
                root.<TextView>findViewById(R.id.text_label_3),
                root.<TextView>findViewById(R.id.text_label_4),
                root.<TextView>findViewById(R.id.text_label_5),
                root.<TextView>findViewById(R.id.text_label_6),
                root.<TextView>findViewById(R.id.text_label_7),
                root.<TextView>findViewById(R.id.text_label_8),
                root.<TextView>findViewById(R.id.text_label_9),
                root.<TextView>findViewById(R.id.text_label_10),
                root.<TextView>findViewById(R.id.text_label_11),
                root.<TextView>findViewById(R.id.text_label_12),
                root.<TextView>findViewById(R.id.text_label_13),
                root.<TextView>findViewById(R.id.text_label_14),
                root.<TextView>findViewById(R.id.text_label_15),
                root.<TextView>findViewById(R.id.text_label_16),
                root.<TextView>findViewById(R.id.text_label_17),
                root.<TextView>findViewById(R.id.text_label_18),
                root.<TextView>findViewById(R.id.text_label_19),
                root.<TextView>findViewById(R.id.text_label_20),
                root.<TextView>findViewById(R.id.text_label_21),
                root.<TextView>findViewById(R.id.text_label_22),
                root.<TextView>findViewById(R.id.text_label_23),
                root.<TextView>findViewById(R.id.text_label_24),
                root.<TextView>findViewById(R.id.text_label_25),
                root.<TextView>findViewById(R.id.text_label_26));
        // Aliases are set here because the constructor does not take them; each copies a
        // reference, so views.cardTemperature and views.cardOne are the same card, yet a later
        // write to one field leaves the other unchanged.
        views.cardTemperature = views.cardOne;
        views.cardHealth = views.cardTwo;
        views.cardDischarge = views.cardThree;
        views.cardCharge = views.cardFour;
        views.cardStatusNotif = views.cardFive;
        views.cardMonitor = views.cardSix;
        views.promoCard = views.cardSeven;
        views.energyTutorialCard = views.cardEight;
        views.btnConfigure = views.buttonOne;
        views.healthButton = views.buttonTwo;
        // recordingLayout to pendingLayout cover layoutOne to layoutFour, then contentLayout and
        // loadingLayout skip to layoutFive and layoutSix.
        views.recordingLayout = views.layoutOne;
        views.finishLayout = views.layoutTwo;
        views.itemsLayout = views.layoutThree;
        views.pendingLayout = views.layoutFour;
        views.contentLayout = views.layoutFive;
        views.loadingLayout = views.layoutSix;
        // promoDivider and recordIndicator keep the plain View type of viewOne and viewTwo, so a
        // caller that needs a subclass must cast.
        views.promoDivider = views.viewOne;
        views.recordIndicator = views.viewTwo;
        // Only textOne to textFour get aliases; the other text fields are read by their numbered
        // names.
        views.percentText = views.textOne;
        views.timerText = views.textTwo;
        views.unitText = views.textThree;
        views.valueText = views.textFour;
        // pulseHolder points to the same JourneyCardViews object as selector, not to a view.
        views.temperatureGraph = views.graphOne;
        views.pulseHolder = views.selector;
        // The switch aliases follow switchOne to switchThirteen in order; masterSwitch is the only
        // one whose name differs from its id, switch_thirteen.
        views.switchTemperature = views.switchOne;
        views.switchHealth = views.switchTwo;
        views.switchDischarge = views.switchThree;
        views.switchCharge = views.switchFour;
        views.brightnessSwitch = views.switchFive;
        views.restartSwitch = views.switchSix;
        views.chargingMonitorSwitch = views.switchSeven;
        views.storageSwitch = views.switchEight;
        views.lowRamSwitch = views.switchNine;
        views.calibrationSwitch = views.switchTen;
        views.reportSwitch = views.switchEleven;
        views.switchStatusNotif = views.switchTwelve;
        views.masterSwitch = views.switchThirteen;
        // The holder is complete only from here, so code that reads the aliases needs an instance
        // returned by bind or inflate.
        return views;
    }

    /*
     * The names the main screen's listeners read, each one of the views above (set by bind).
     */
    public MaterialCardView cardTemperature;
    /**
     * Non-final, unlike the fields above, because bind assigns them after the constructor returns;
     * any code holding the instance can also reassign them.
     */
    public MaterialCardView cardHealth;
    public MaterialCardView cardDischarge;
    public MaterialCardView cardCharge;
    public MaterialCardView cardStatusNotif;
    public MaterialCardView cardMonitor;
    public MaterialCardView promoCard;
    public MaterialCardView energyTutorialCard;
    public MaterialButton btnConfigure;
    public MaterialButton healthButton;
    public LinearLayout recordingLayout;
    public LinearLayout finishLayout;
    public LinearLayout itemsLayout;
    public LinearLayout pendingLayout;
    public LinearLayout contentLayout;
    public LinearLayout loadingLayout;
    public View promoDivider;
    public View recordIndicator;
    public TextView percentText;
    public TextView timerText;
    public TextView unitText;
    public TextView valueText;
    public GraphView temperatureGraph;
    /**
     * Same type as selector; null when the holder did not come through bind.
     */
    public JourneyCardViews pulseHolder;
    public MaterialSwitch switchTemperature;
    public MaterialSwitch switchHealth;
    public MaterialSwitch switchDischarge;
    public MaterialSwitch switchCharge;
    public MaterialSwitch brightnessSwitch;
    public MaterialSwitch restartSwitch;
    public MaterialSwitch chargingMonitorSwitch;
    public MaterialSwitch storageSwitch;
    public MaterialSwitch lowRamSwitch;
    public MaterialSwitch calibrationSwitch;
    public MaterialSwitch reportSwitch;
    public MaterialSwitch switchStatusNotif;
    /**
     * Holds the switch bound from switch_thirteen, the same object as switchThirteen.
     */
    public MaterialSwitch masterSwitch;

    /**
     * With inflate this is the unattached layout root; with bind it is the same view that was
     * passed in, cast to CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }


}
