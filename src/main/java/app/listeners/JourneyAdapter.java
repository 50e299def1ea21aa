/*
 * Backs a RecyclerView in one of two modes fixed at construction. Mode 0 draws battery-journey
 * days from ValueHolder items; mode 1 draws saved readings from SavedItem items. In mode 0, each
 * bind first resets the recycled card. It then styles the card by item.value (0 locked, 1
 * available, 2 completed) and wires click listeners. Available days whose code is in the
 * activity's unlockedDays.primary set get a one-time blinking animation, remembered in a view tag.
 * getItemViewType returns 0 in both modes, and every mode-0 path casts context to
 * JornadaBateriaActivity.
 */
package app.listeners;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.Entidades.SavedItem;
import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;
import java.util.Set;

import app.util.AppUtils;

/**
 * Uses the raw Adapter type, so holders and items are cast by hand according to mode.
 */
public final class JourneyAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int mode;
    public final List items;

    /**
     * Java overload resolution picks this constructor only when the argument's static type is
     * JornadaBateriaActivity. It sets mode 0, which all day-drawing casts rely on.
     */
    public JourneyAdapter(JornadaBateriaActivity context, List items) {
        mode = 0;
        this.context = context;
        this.items = items;
    }

    /**
     * Chosen when the argument's static type is a plain Context, even if the object is a
     * JornadaBateriaActivity. It sets mode 1, the saved-reading rows.
     */
    public JourneyAdapter(Context context, List items) {
        mode = 1;
        this.items = items;
        this.context = context;
    }

    /**
     * Mode 0: the journey day at this position.
     */
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
        return items.get(position);
    }

    /**
     * Mode 0: stores the day's new status in the journey store and redraws its card.
     */
    public void updateStepStatus(int position, int status) {
        ((JornadaBateriaActivity) context).progressStore.setStatus(position, status);
        // Asks RecyclerView to rebind only this position, which runs onBindViewHolder again for
        // it.
        notifyItemChanged(position);
    }

    /**
     * Returns 0 for every position in both modes. In mode 0, the cast still throws
     * ClassCastException if an item is not a ValueHolder.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0: {

                ValueHolder item = (ValueHolder) items.get(position);

                return 0;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0: {
                // The list is held by reference, so changes made by its owner appear only after a
                // notify call.
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {

                ValueHolder item = (ValueHolder) items.get(position);

                if (holder instanceof DayViewHolder) {
                    DayViewHolder dayHolder = (DayViewHolder) holder;

                    // Configura o texto do dia
                    dayHolder.dayText.setText(item.label);

                    // Definir estado inicial
                    dayHolder.trophyIcon.setVisibility(View.GONE);
                    // Holders are recycled, so each property the branches below may change is
                    // reset first. This keeps a row last drawn as completed or locked from keeping
                    // that look.
                    dayHolder.circleBackground.setBackgroundResource(R.drawable.circle);
                    dayHolder.circleBackground.setBackgroundTintList(null);
                    dayHolder.completeButton.setActivated(true);
                    // Reset state
                    MaterialCardView cardView = (MaterialCardView) dayHolder.cardView;

                    // Robustly clear any old animators and tags to prevent conflicts
                    Object animatorTag = cardView.getTag(R.id.animator_tag);
                    // A holder reused mid-blink would keep animating the new row. The running
                    // animator is cancelled and the card color saved before the blink is restored.
                    // That color is restored only when an animator tag exists.
                    if (animatorTag instanceof ValueAnimator) {
                        ValueAnimator animator = (ValueAnimator) animatorTag;
                        if (animator.isRunning()) {
                            animator.cancel();
                        }
                        cardView.setTag(R.id.animator_tag, null); // Clear the tag
                        // Restore the color if the animation was stopped midway
                        Object originalColorTag = cardView.getTag(R.id.original_color_tag);
                        if (originalColorTag instanceof Integer) {
                            cardView.setCardBackgroundColor((Integer) originalColorTag);
                            cardView.setTag(R.id.original_color_tag, null);
                        }
                    }
                    dayHolder.smallIcon.setVisibility(View.GONE);
                    // Default border. The available and completed branches overwrite it, while
                    // locked days keep it.
                    cardView.setStrokeColor(ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_card_borda));
                    if (item.value == 1) {
                        // Disponível para concluir
                        cardView.setStrokeColor(ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluir)); // Borda sempre em btn_concluir
                        dayHolder.trophyIcon.setVisibility(View.INVISIBLE);
                        dayHolder.completeButtonText.setText(R.string.receber);
                        dayHolder.circleBackground.setBackgroundResource(R.drawable.circle_disponivel_jornada_bateria);
                        dayHolder.completeButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((JornadaBateriaActivity) context, dayHolder.concludeColorRes)));
                        // On an available day, the card opens RewardClickListener kind 0 and the
                        // button uses DayClickListener kind 2.
                        cardView.setOnClickListener(new RewardClickListener(dayHolder, item, 0));
                        dayHolder.completeButton.setOnClickListener(new DayClickListener(dayHolder, 2));
                        // Texto preto sobre a cor de concluído, branco nas demais
                        int availableColor = ContextCompat.getColor((JornadaBateriaActivity) context, dayHolder.concludeColorRes);
                        // The text is black only when concludeColorRes resolves to the same ARGB
                        // value as the completed color; otherwise it is white.
                        dayHolder.completeButtonText.setTextColor(availableColor == ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluido) ? Color.BLACK : Color.WHITE);
                        // Animate only if it's in the pending queue
                        if (((Set) ((JornadaBateriaActivity) context).unlockedDays.primary).contains(item.code)) {
                            int startColor = ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_piscar);
                            // Capture the card's original color just before it's changed by the animation.
                            int finalOriginalColor;
                            // The color is read just before the animator changes it. If the card
                            // reports no background list, white is used instead.
                            if (cardView.getCardBackgroundColor() != null) {
                                finalOriginalColor = cardView.getCardBackgroundColor().getDefaultColor();
                            } else {
                                finalOriginalColor = Color.WHITE; // Fallback to a safe default
                            }
                            cardView.setTag(R.id.original_color_tag, finalOriginalColor);
                            // Each pass lasts 1000 ms, and REVERSE with 5 repeats gives 6 passes,
                            // about 6 seconds in all. The sixth pass runs backwards, so the card
                            // ends on its original color.
                            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), finalOriginalColor, startColor);
                            animator.setDuration(1000);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.setRepeatMode(ValueAnimator.REVERSE);
                            animator.setRepeatCount(5);
                            // CardColorAnimator applies each animated color frame to this card
                            // through the holder.
                            animator.addUpdateListener(new CardColorAnimator(dayHolder, cardView));
                            animator.start();

                            // Save a reference to the animator so we can manage it later
                            cardView.setTag(R.id.animator_tag, animator);

                            // IMPORTANT: Remove the code from the pending set so it only animates once per refresh
                            ((Set) ((JornadaBateriaActivity) context).unlockedDays.primary).remove(item.code);
                        }
                    } else if (item.value == 2) {
                        // Concluído
                        cardView.setStrokeColor(ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluido)); // Borda em btn_concluido
                        dayHolder.trophyIcon.setVisibility(View.VISIBLE);
                        dayHolder.trophyIcon.setImageDrawable(ContextCompat.getDrawable((JornadaBateriaActivity) context, R.drawable.trophy_icon));
                        dayHolder.completeButtonText.setText(R.string.concluido);
                        dayHolder.circleBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluido)));
                        dayHolder.completeButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluido)));
                        int completedColor = ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluido);
                        // The color is compared with itself, so completed text is always black.
                        dayHolder.completeButtonText.setTextColor(completedColor == ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluido) ? Color.BLACK : Color.WHITE);
                        // On a completed day, the card uses RewardClickListener kind 1 and the
                        // button uses DayClickListener kind 3.
                        cardView.setOnClickListener(new RewardClickListener(dayHolder, item, 1));
                        dayHolder.completeButton.setOnClickListener(new DayClickListener(dayHolder, 3));
                    } else if (item.value == 0) {
                        // Permanece bloqueado
                        dayHolder.trophyIcon.setVisibility(View.VISIBLE);
                        dayHolder.trophyIcon.setImageDrawable(ContextCompat.getDrawable((JornadaBateriaActivity) context, R.drawable.baseline_lock_24));
                        dayHolder.completeButtonText.setText(R.string.bloqueado);
                        dayHolder.circleBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_bloqueado)));
                        dayHolder.completeButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_bloqueado)));
                        dayHolder.completeButton.setActivated(false);
                        dayHolder.completeButton.setOnClickListener(null);
                        // The card gets DayClickListener kind 0 and the button kind 1, which
                        // replaces the null listener set just before.
                        cardView.setOnClickListener(new DayClickListener(dayHolder, 0));
                        dayHolder.completeButton.setOnClickListener(new DayClickListener(dayHolder, 1));
                        int lockedColor = ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_bloqueado);
                        dayHolder.completeButtonText.setTextColor(
                                lockedColor == ContextCompat.getColor((JornadaBateriaActivity) context, R.color.screen_jornada_cor_btn_concluido)
                                        ? Color.BLACK : Color.WHITE);
                    }
                    // Start and finish markers follow the item's code, not its position. With 30
                    // days, code 0 shows the start icon and code 29 the finish icon. With a single
                    // day, code 0 matches only the first branch.
                    if (item.code == 0) {
                        dayHolder.smallIcon.setVisibility(View.VISIBLE);
                        dayHolder.smallIcon.setImageDrawable(
                                ContextCompat.getDrawable((JornadaBateriaActivity) context, R.drawable.largada_icon)
                        );
                    }
                    else if (item.code == ((JornadaBateriaActivity) context).dayItems.size() - 1) {
                        dayHolder.smallIcon.setVisibility(View.VISIBLE);
                        dayHolder.smallIcon.setImageDrawable(
                                ContextCompat.getDrawable((JornadaBateriaActivity) context, R.drawable.finish_icon)
                        );
                    }
                } else if (holder instanceof MonthSeparatorViewHolder) {
                    MonthSeparatorViewHolder monthHolder = (MonthSeparatorViewHolder) holder;
                    monthHolder.monthLabel.setText(item.label);
                }
                break;
            }
            default: {
                // Mode 1 expects ReadingViewHolder holders and SavedItem items. Each row shows the
                // name, the date formatted by AppUtils and the value as text.
                ReadingViewHolder readingHolder = (ReadingViewHolder) holder;
                String nameStr = ((SavedItem) items.get(position)).getName();
                readingHolder.nameText.setText(nameStr);
                String dateStr = AppUtils.formatDate(context, ((SavedItem) items.get(position)).getDateTime());
                readingHolder.dateText.setText(dateStr);
                // Concatenating with an empty string turns the value into its String.valueOf form.
                String valueStr = ((SavedItem) items.get(position)).getValue() + "";
                readingHolder.valueText.setText(valueStr);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Type 0 inflates a day row, whose holder also keeps this adapter; any other type
                // inflates a month separator.
                if (viewType == 0) {
                    // attachToRoot is false because RecyclerView attaches rows itself. The parent
                    // is passed only so the row gets proper layout parameters.
                    View v = inflater.inflate(R.layout.item_day, parent, false);
                    return new DayViewHolder(this, v);
                } else {
                    View v = inflater.inflate(R.layout.item_month_separator, parent, false);
                    return new MonthSeparatorViewHolder(v);
                }
            }
            default: {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved, parent, false);
                return new ReadingViewHolder(view);
            }
        }
    }
}
