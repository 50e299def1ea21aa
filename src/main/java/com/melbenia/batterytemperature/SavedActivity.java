package com.melbenia.batterytemperature;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melbenia.batterytemperature.Entidades.SavedItem;
import com.melbenia.batterytemperature.databinding.ActivitySavedBinding;
import com.orm.SugarRecord;

import java.util.ArrayList;

import app.history.ActionClickListener;
import app.listeners.ClearSavedListener;
import app.listeners.JourneyAdapter;

/**
 * The readings the user saved with a name (from the main screen or the monitor), newest first.
 * "Clear" asks first, then ClearSavedListener deletes them all and shows the empty text.
 */
public class SavedActivity extends AppCompatActivity {

    public static final int SAVED_ID = 0;

    public ActivitySavedBinding binding;
    public final ArrayList<SavedItem> items = new ArrayList<>();
    public JourneyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySavedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        items.addAll(SugarRecord.findWithQuery(SavedItem.class, "SELECT * FROM SAVED_ITEM ORDER BY DATE_TIME DESC"));
        // Passed as a plain Context, the adapter binds SavedItem rows (mode 1, item_saved).
        adapter = new JourneyAdapter((Context) this, items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        binding.backButton.setOnClickListener(new ActionClickListener(this, 9));
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmClear();
            }
        });
    }

    /** Asks whether to delete every saved reading; ClearSavedListener does it. */
    public final void confirmClear() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
        builder.setTitle(R.string.atencao);
        builder.setMessage(R.string.deseja_apagar_todas_as_leituras_salvas);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.sim, new ClearSavedListener(this, items));
        builder.setNegativeButton(R.string.cancelar, null);
        builder.show();
    }
}
