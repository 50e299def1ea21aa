package app.core;

import appstate.AppHolder;

import android.content.Context;

import prefs.LogSink;
import prefs.Prefs;
import services.PreferenceSink;

/**
 * {@link PreferenceSink} that passes each value to {@link Prefs#save}
 * together with the context and name given at construction.
 */
public final class PreferenceWriter implements PreferenceSink {

    public final Context context;
    public final String prefName;

    /**
     * Both values are kept as given and passed to every save.
     */
    public PreferenceWriter(final Context context, final String prefName) {
        this.context = context;
        this.prefName = prefName;
    }

    /**
     * Always returns true, whatever Prefs.save does with the context, name and value.
     */
    @Override
    public final boolean writePreference(String value) {
        LogSink logSink = Prefs.logSink;
        Prefs prefs = AppHolder.instance.prefs;
        Prefs.save(context, prefName, value);
        return true;
    }
}
