/*
 * Maps the radio button id reported by the group to one of four letters and writes it under a
 * single preferences key, so the last selection overwrites the previous one. The ids are compared
 * one by one in an if chain.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.RecursosEspeciaisDevActivity;

/**
 Stores the checked layout option ("A", "B", "C" or "D") under "t_tipo_layout_venda"
 in the activity's preferences.
 */	
public final class LayoutTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final RecursosEspeciaisDevActivity activity;

    public LayoutTypeListener(RecursosEspeciaisDevActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioButtonA) {
            activity.preferences.putString2("t_tipo_layout_venda", "A");
        } else if (checkedId == R.id.radioButtonB) {
            activity.preferences.putString2("t_tipo_layout_venda", "B");
        } else if (checkedId == R.id.radioButtonC) {
            activity.preferences.putString2("t_tipo_layout_venda", "C");
        } else if (checkedId == R.id.radioButtonD) {
            activity.preferences.putString2("t_tipo_layout_venda", "D");
        } else {
			int jobCode = RecursosEspeciaisDevActivity.DEFAULT_CODE;
			activity.getClass();
		}      
    }
}
