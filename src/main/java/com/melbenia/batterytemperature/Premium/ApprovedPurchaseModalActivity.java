/*
 * Shows the modal_approved_purchase layout as a plain activity. A tap on its ok button is handled
 * by an ActionClickListener built from this activity and selector 7.
 */
package com.melbenia.batterytemperature.Premium;

import android.os.Bundle;
import android.widget.Button;

import com.melbenia.batterytemperature.R;

import app.history.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class ApprovedPurchaseModalActivity extends AppCompatActivity {

    public static final int initialState = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modal_approved_purchase);

        Button btnDownload = (Button) findViewById(R.id.ok);
        btnDownload.setOnClickListener(new ActionClickListener(this, 7));
    }

}
