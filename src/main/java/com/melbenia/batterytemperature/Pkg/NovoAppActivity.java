/*
 * Shows the activity_novo_app layout and gives the click handling of its one button to an
 * ActionClickListener built from this activity and selector 6. Nothing else runs on creation.
 */
package com.melbenia.batterytemperature.Pkg;

import android.os.Bundle;
import android.widget.Button;

import com.melbenia.batterytemperature.R;

import app.history.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class NovoAppActivity extends AppCompatActivity {

    public static final int initialState = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novo_app);

        Button btnDownload = (Button) findViewById(R.id.button);
        btnDownload.setOnClickListener(new ActionClickListener(this, 6));
    }

}
